/*
 * Maintains report_source rows per user, replacing one user's set as a whole.
 */
package com.velvotia.maibei.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.velvotia.maibei.db.DatabaseHelper;
import com.velvotia.maibei.db.table.ReportSource;

import java.sql.SQLException;
import java.util.List;

/**
 * 举报来源表操作
 */
public class ReportSourceDao {

    private Context context;

    public ReportSourceDao(Context context) {
        this.context = context;
    }

    /**
     * 用 list 替换该用户已有的举报来源
     */
    public void initUserReportSourceByUserId(String userId, List<ReportSource> list) throws SQLException {
        Dao<ReportSource, Integer> dao = DatabaseHelper.getHelper(context).getDao(ReportSource.class);
        DeleteBuilder<ReportSource, Integer> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("userid", new SelectArg(userId));
        // Old rows go first, then each item is inserted with its own statement; an exception
        // partway leaves the old rows deleted and only the earlier items saved.
        deleteBuilder.delete();
        // userId is not set on the items here, so callers must build each ReportSource with the
        // matching userId; an empty list simply clears that user's rows.
        for (ReportSource source : list) {
            dao.create(source);
        }
    }
}
