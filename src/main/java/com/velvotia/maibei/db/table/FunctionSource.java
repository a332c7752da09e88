/*
 * Holds an icon resource id and a title for one grid entry; the fields are read only through
 * getters.
 */
package com.velvotia.maibei.db.table;

/**
 * 功能宫格的一项：图标与标题
 */
public class FunctionSource {

    private int imageResourceId;
    private String title;

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getTitle() {
        return title;
    }
}
