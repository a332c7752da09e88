/*
 * Region tree node whose children are nodes of the same type; a recursive walk must stop wherever
 * children is null or empty.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import java.util.List;

/**
 * 地区
 */
public class CityItem {

    private String name;// 名称
    private List<CityItem> children;// 下一级地区

    public String getName() {
        return name;
    }

    public List<CityItem> getChildren() {
        return children;
    }
}
