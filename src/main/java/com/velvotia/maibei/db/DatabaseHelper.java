/*
 * Opens the local SQLite database through ORMLite and creates the user, account and report-source
 * tables on first open. Access goes through getHelper, which keeps one helper per process until
 * close clears it. Raising DATABASE_VERSION triggers onUpgrade, which drops all three tables and
 * recreates them, discarding every stored row.
 */
package com.velvotia.maibei.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.velvotia.maibei.db.table.AccountSource;
import com.velvotia.maibei.db.table.ReportSource;
import com.velvotia.maibei.db.table.UserSource;

import java.sql.SQLException;

/**
 * 本地数据库（ORMLite），单例
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "maibei.db";
    /**
     * Raising this runs onUpgrade on devices that have an older database, and that deletes all
     * local rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper helper;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            // Holds the application context so the singleton doesn't retain the first caller's
            // activity.
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserSource.class);
            TableUtils.createTable(connectionSource, AccountSource.class);
            TableUtils.createTable(connectionSource, ReportSource.class);
        } catch (SQLException e) {
            // Table-creation failures surface as unchecked exceptions, because this override can't
            // throw SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors such as a missing table, so the upgrade always reaches
            // recreation.
            TableUtils.dropTable(connectionSource, UserSource.class, true);
            TableUtils.dropTable(connectionSource, AccountSource.class, true);
            TableUtils.dropTable(connectionSource, ReportSource.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * 关闭后单例作废，下次 getHelper 重新打开
     */
    @Override
    public void close() {
        // Locks on the class, the same monitor that the static synchronized getHelper uses, so
        // close and getHelper can't interleave.
        synchronized (DatabaseHelper.class) {
            super.close();
            // Clears the singleton only when it is this instance.
            if (helper == this) {
                helper = null;
            }
        }
    }
}
