/*
 * Wraps ORMLite operations on the account_source table and fetches the DAO from the shared
 * DatabaseHelper on every call; each method passes SQLException on to the caller.
 */
package com.velvotia.maibei.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velvotia.maibei.db.DatabaseHelper;
import com.velvotia.maibei.db.table.AccountSource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 卖家历史账号表操作
 */
public class AccountSourceDao {

    private Context context;

    public AccountSourceDao(Context context) {
        this.context = context;
    }

    private Dao<AccountSource, Integer> getDao() throws SQLException {
        // ORMLite caches DAOs per connection source and class, so repeated calls return the same
        // DAO.
        return DatabaseHelper.getHelper(context).getDao(AccountSource.class);
    }

    public List<AccountSource> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * 按 列名=值 查询，值以参数传入；ORMLite 返回 ArrayList
     */
    public List<AccountSource> query(Map<String, Object> fieldValues) throws SQLException {
        // Entries are combined with AND; for example, {"account": "abc"} returns every row whose
        // account column equals "abc", or an empty list.
        return getDao().queryForFieldValuesArgs(fieldValues);
    }

    public void save(AccountSource accountSource) throws SQLException {
        // Inserts a row, and the generated id is written back into the object.
        getDao().create(accountSource);
    }

    public void update(AccountSource accountSource) throws SQLException {
        // update and delete match on id, so pass an object that was loaded by a query or saved
        // earlier, not one newly built with the constructor.
        getDao().update(accountSource);
    }

    public void delete(AccountSource accountSource) throws SQLException {
        getDao().delete(accountSource);
    }
}
