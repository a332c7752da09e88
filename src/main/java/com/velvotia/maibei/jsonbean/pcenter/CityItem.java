package com.velvotia.maibei.jsonbean.pcenter;

/**
 * 地区
 */
public class CityItem {

    private String name;// 名称

    public String getName() {
        return name;
    }
}
