/*
 * Maps one report source of a user to report_source; ReportSourceDao replaces a user's rows by
 * matching the userid column.
 */
package com.velvotia.maibei.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户的举报来源，一行对应 R.array.report_source 的一项 "name,code,type,sort"
 */
@DatabaseTable(tableName = "report_source")
public class ReportSource {

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "userid")
    private String userId;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "code")
    private String code;
    @DatabaseField(columnName = "type")
    private int type;
    @DatabaseField(columnName = "sort")
    private int sort;

    /**
     * Used by ORMLite to build objects when it reads rows back.
     */
    public ReportSource() {
    }

    /**
     * id stays 0 so the database generates it; type and sort are stored as given.
     */
    public ReportSource(String userId, String name, String code, int type, int sort) {
        this.userId = userId;
        this.name = name;
        this.code = code;
        this.type = type;
        this.sort = sort;
    }
}
