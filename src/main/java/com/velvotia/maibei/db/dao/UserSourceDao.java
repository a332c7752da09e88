/*
 * Wraps ORMLite operations on user_source, where type is the primary key, so the table holds at
 * most one row per type.
 */
package com.velvotia.maibei.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velvotia.maibei.db.DatabaseHelper;
import com.velvotia.maibei.db.table.UserSource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 登录用户表操作
 */
public class UserSourceDao {

    private Context context;

    public UserSourceDao(Context context) {
        this.context = context;
    }

    private Dao<UserSource, Integer> getDao() throws SQLException {
        return DatabaseHelper.getHelper(context).getDao(UserSource.class);
    }

    public List<UserSource> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * 按 列名=值 查询，值以参数传入
     */
    public List<UserSource> query(Map<String, Object> fieldValues) throws SQLException {
        // Keys are column names; for example, {"type": 1} returns the single row whose type is 1,
        // or an empty list.
        return getDao().queryForFieldValuesArgs(fieldValues);
    }

    public void save(UserSource userSource) throws SQLException {
        // Inserts with the caller's type as key; creating a second row with an existing type fails
        // with SQLException, so use update once a row for that type exists.
        getDao().create(userSource);
    }

    public void update(UserSource userSource) throws SQLException {
        getDao().update(userSource);
    }

    public void delete(List<UserSource> list) throws SQLException {
        // Deletes rows by key; list entries with no matching row are skipped.
        getDao().delete(list);
    }
}
