/*
 * Maps a logged-in user's profile to user_source, keyed by type instead of a generated id, so
 * saving another login of the same type targets the existing row.
 */
package com.velvotia.maibei.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 当前登录用户，每种类型一行（0 买家，1 卖家）
 */
@DatabaseTable(tableName = "user_source")
public class UserSource {

    /**
     * 类型即主键：同类型再次登录时 update 覆盖原有一行
     */
    @DatabaseField(id = true, columnName = "type")
    private int type;
    @DatabaseField(columnName = "memberid")
    private String memberid;
    @DatabaseField(columnName = "account")
    private String account;
    @DatabaseField(columnName = "password")
    private String password;
    @DatabaseField(columnName = "phone")
    private String phone;
    @DatabaseField(columnName = "email")
    private String email;
    @DatabaseField(columnName = "authcode")
    private String authcode;
    @DatabaseField(columnName = "picpath")
    private String picPath;

    /**
     * Required by ORMLite to build objects from rows.
     */
    public UserSource() {
    }

    /**
     * Because type is the key, set it before save or update; if it is left unset it is 0, which
     * targets the buyer row.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
