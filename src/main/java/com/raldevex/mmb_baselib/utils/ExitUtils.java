/*
 * Process-wide singleton list of open activities. Activities add themselves, finishAllActivity
 * finishes and forgets every entry, and exit does the same and then kills the app's own process.
 */
package com.raldevex.mmb_baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开的Activity，用于退出程序
 */
public class ExitUtils {

    private static ExitUtils instance;

    /**
     * 打开中的Activity，销毁时由Activity自己移除
     */
    public List<Activity> activityList = new LinkedList<Activity>();

    private ExitUtils() {
    }

    /**
     * synchronized keeps two threads from creating separate instances on first use.
     */
    public static synchronized ExitUtils getInstance() {
        if (instance == null) {
            instance = new ExitUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same activity twice keeps two entries.
        activityList.add(activity);
    }

    public int getActivityCount() {
        return activityList.size();
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy, so the list can change while the finish calls run without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 退出程序
     */
    public void exit() {
        finishAllActivity();
        // Kills this app's own process right after the finish requests.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
