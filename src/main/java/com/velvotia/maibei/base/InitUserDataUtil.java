/*
 * Loads the report_source string array and turns each comma-separated entry into a ReportSource
 * for one user id. The whole list is then passed to ReportSourceDao to initialize that user's
 * rows. The context is held weakly, so nothing happens once it is gone.
 */
package com.velvotia.maibei.base;

import android.content.Context;

import com.velvotia.maibei.R;
import com.velvotia.maibei.db.dao.ReportSourceDao;
import com.velvotia.maibei.db.table.ReportSource;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化用户数据的工具类
 * 比如 该用户的来源列表等等
 */
public class InitUserDataUtil {

    private WeakReference<Context> context;

    public InitUserDataUtil(WeakReference<Context> context) {
        this.context = context;
    }

    /**
     * 初始化举报来源
     */
    public void initReportSource(String userId) {
        if (context != null && context.get() != null) {
            String[] reportSource = context.get().getResources().getStringArray(R.array.report_source);
            List<ReportSource> reportSourcesList = new ArrayList<>();
            // Each entry needs at least four comma-separated fields, the last two being integers.
            // For example, "a,b,1,2" becomes ReportSource(userId, "a", "b", 1, 2). Fewer fields
            // throw ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
            for (String r : reportSource) {
                String[] report = r.split(",");
                ReportSource source = new ReportSource(userId, report[0], report[1]
                        , Integer.valueOf(report[2]), Integer.valueOf(report[3]));
                reportSourcesList.add(source);
            }
            ReportSourceDao dao = new ReportSourceDao(context.get());
            // A SQLException is printed and swallowed, so the caller gets no signal that
            // initialization failed.
            try {
                dao.initUserReportSourceByUserId(userId, reportSourcesList);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


}
