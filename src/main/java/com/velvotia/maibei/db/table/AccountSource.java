/*
 * Maps one saved login account to the account_source table: generated row id, owner user id,
 * account, password, avatar path and last-login time. ORMLite fills instances through the
 * no-argument constructor, and the five-argument constructor prepares a new row for insertion.
 */
package com.velvotia.maibei.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 卖家历史登录账号
 */
@DatabaseTable(tableName = "account_source")
public class AccountSource {

    /**
     * Assigned by the database on insert; 0 in a new object means the row is not saved yet, and
     * update and delete use this value to find the row.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "userid")
    private String userId;
    @DatabaseField(columnName = "account")
    private String account;
    @DatabaseField(columnName = "password")
    private String password;
    @DatabaseField(columnName = "picpath")
    private String picPath;
    /**
     * 最后登录时间（毫秒）
     */
    @DatabaseField(columnName = "time")
    private long time;

    /**
     * Required by ORMLite, which instantiates the class reflectively when it reads rows.
     */
    public AccountSource() {
    }

    /**
     * Leaves id at 0 so that create assigns one; time is stored exactly as passed, for example a
     * System.currentTimeMillis() value.
     */
    public AccountSource(String userId, String account, String password, String picPath, long time) {
        this.userId = userId;
        this.account = account;
        this.password = password;
        this.picPath = picPath;
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
