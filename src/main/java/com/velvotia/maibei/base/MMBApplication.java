/*
 * Application singleton that sets up process-wide services and hands them to the rest of the app
 * through getInstance. onCreate builds an image request queue with a disk cache, reads the device
 * id, publishes the instance and a main-thread Handler, and initializes Fresco and the IM client.
 * It also listens for connectivity changes and requests a fresh token whenever the network is
 * available. A second stage, init, takes an activity: it configures logging, installs a
 * restart-on-crash handler outside debug builds, requests a token, and records the screen metrics
 * and version name. API requests go through one lazily created Volley queue and are tagged so
 * callers can cancel them by tag.
 */
package com.velvotia.maibei.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.easemob.chat.EMChat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.raldevex.mmb_baselib.utils.DeviceInfoUtil;
import com.raldevex.mmb_baselib.utils.ExitUtils;
import com.raldevex.mmb_baselib.utils.MemoryCache;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.db.DatabaseHelper;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.im.domain.IMHelper;
import com.velvotia.maibei.jsonbean.app.AppVersionRelease;
import com.velvotia.maibei.jsonbean.app.Token;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

/**
 * 这个类的主要功能是
 * 1.解决框架层第一次加载初始化问题
 */
public class MMBApplication extends MultiDexApplication {

    public final String TAG = "MMBApplication";

    /**
     * Set in onCreate only after the image queue and device id are ready; getInstance returns null
     * before that point.
     */
    private static MMBApplication instance;
    //http请求队列
    private RequestQueue mRequestQueue;
    //图片加载队列
    private RequestQueue mVolleyImageQueue;
    /**
     * Bound to the main looper in onCreate, so post runs its Runnable on the UI thread; before
     * onCreate there is no handler to post to.
     */
    private static Handler mGlobalHandler;

    public AppVersionRelease appVersion;

    //设备标识
    public String imei;
    //百度云推送的 user_id 和 channel_id
    private String baidu_userId = "";
    private String baidu_channelId = "";

    //==================当前屏幕显示的系统属性=================
    public int screenWidth;
    public int screenHeight;
    public float density;
    /**
     * Stays "1.0" unless initSystemParams finds the package info.
     */
    public String engine_version = "1.0";
    //==================当前屏幕显示的系统属性=================

    //一键重启的pendingIntent
    private PendingIntent restartIntent;


    private MyUncaughtExceptionHandler uncaughtExceptionHandler;

    private String packgeName;//包名

    public static MMBApplication getInstance() {
        return instance;
    }

    public static void post(Runnable r) {
        mGlobalHandler.post(r);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packgeName = getPackageName();
        //创建volleyImageQueue
        File cacheDir = new File(getCacheDir(), "Maibei_v1.0");
        // Three network dispatcher threads serve this queue, and its disk cache lives in a
        // subfolder of the app cache directory. It is started immediately, unlike mRequestQueue,
        // which getRequestQueue builds on first use.
        mVolleyImageQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()), 3);
        new MemoryCache();
        mVolleyImageQueue.start();
        imei = DeviceInfoUtil.getUUID(getApplicationContext());
        System.out.println("IMEI = " + imei);

        instance = this;
        mGlobalHandler = new Handler(Looper.getMainLooper());
        Fresco.initialize(instance);
        // Runs after instance is assigned, so code reached from the IM setup can already call
        // getInstance.
        initEase();
        // Stays registered for the app's lifetime; finishProgram is the only place that
        // unregisters it.
        registerReceiver(checkNetWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 初始化环信
     */
    private void initEase() {
        String easemob_appKey = AppInfoUtil.getEasemobAppKey();
        EMChat.getInstance().setAppkey(easemob_appKey);
        System.out.println("easemob_appKey = " + easemob_appKey);
        IMHelper.getInstance().init(this);
    }

    /**
     * 初始化框架的参数
     *
     * @param activity 进行初始化的Activity ，用于获取PackageManager对象
     * @param handler  初始化结束后的回调handler
     */
    public void init(Activity activity, Handler handler) {
        // The constant is compared first, so a null debug flag counts as non-debug.
        if ("yes".equals(AppInfoUtil.isDebug())) {
            Logger.init("velvotia_android").hideThreadInfo().setMethodCount(2).setLogLevel(LogLevel.FULL);
        } else {
            // Release setup: logging is silenced, and catchException installs the crash handler.
            Logger.init("velvotia_android").hideThreadInfo().setMethodCount(0).setLogLevel(LogLevel.NONE);
            //非调试模式下，崩溃后自动重启
            catchException();
        }
        // The token request is asynchronous, and init does not wait for it before continuing.
        requestToken();
        initSystemParams(activity);
        DatabaseHelper helper = DatabaseHelper.getHelper(getApplicationContext());
        helper.close();

        if (handler != null) {
            // Sends message what 0 two seconds later whatever the token request's state, so the
            // receiver cannot assume a token has been saved yet.
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }


    /**
     * 获取设备一些属性
     */
    public void initSystemParams(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixel sizes of the activity's display. density is the display scale factor; at 2.0, 100
        // dp maps to 200 px.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        try {
            String packName = activity.getPackageName();
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    packName, 0);
            engine_version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * 捕获程序崩溃，并重新启动程序
     */
    private void catchException() {
        Intent intent = new Intent();
        // The restart target is the package name plus a fixed class suffix, so it depends on
        // packgeName, which onCreate sets before init can run.
        intent.setClassName(packgeName, packgeName
                + "._ui.main.LauncherActivity");
        // Request code 0 and no flags; this PendingIntent is created once here and fired by the
        // alarm in the crash handler.
        restartIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, 0);
        uncaughtExceptionHandler = new MyUncaughtExceptionHandler();
        // Replaces the default handler for every thread, so any uncaught throwable in the process
        // takes the restart path.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    /**
     * 结束所有的activity
     */
    public void finishAllActivity() {
        ExitUtils.getInstance().finishAllActivity();
    }

    public void finishProgram() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // empty catch absorbs it so the process kill still happens.
            if (checkNetWorkStateReceiver != null)
                unregisterReceiver(checkNetWorkStateReceiver);
        } catch (Exception ignored) {
        }
        // Ends the process with no further lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 账号异常下线
     */
    public void accountConflict() {
        // Login info is cleared and every stored UserSource row is removed before the conflict
        // screen is shown. A database error is only printed, and the screen still opens.
        SystemInfo.getInstance(getInstance()).clearLoginInfo();
        UserSourceDao dao = new UserSourceDao(getInstance());
        try {
            List<UserSource> currentUserList = dao.queryAll();
            if (currentUserList != null && currentUserList.size() > 0)
                dao.delete(currentUserList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getApplicationContext(), AccountConflictActivity.class);
        // NEW_TASK is required because startActivity is called from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);

    }

    private class MyUncaughtExceptionHandler implements
            Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // An RTC_WAKEUP alarm at now + 500 ms fires restartIntent after the process is killed
            // below; the alarm is held by the system, not by this process.
            mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 500,
                    restartIntent); // 0.5秒后重启应用
            finishAllActivity();
            finishProgram();
        }

    }

    /**
     * 请求Token，并保存下来
     */
    public void requestToken() {
        Logger.e("开始获取Token");
        //初始化请求
        JsonBeanRequest<Token> userRequest = new JsonBeanRequest<Token>(InterfaceURL.getToken, null, Token.class, new Response.Listener<Token>() {

            @Override
            public void onResponse(Token response) {
                // Only a result of "1" stores the token; any other result, or a network error,
                // leaves the token saved in SystemInfo unchanged.
                if (response.getResult().equals("1")) {
                    SystemInfo.getInstance(getApplicationContext())
                            .setToken(response.getToken());
                } else {
                    Logger.e("Token 获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("Token 获取失败");
            }
        });
        // Tagged "MMBApplication", so an activity's onDestroy, which cancels by its own class
        // name, leaves this request running.
        addToRequestQueue(userRequest, "MMBApplication");
    }

    public String getBaidu_userId() {
        return baidu_userId;
    }

    public void setBaidu_userId(String baidu_userId) {
        this.baidu_userId = baidu_userId;
    }

    public String getBaidu_channelId() {
        return baidu_channelId;
    }

    public void setBaidu_channelId(String baidu_channelId) {
        this.baidu_channelId = baidu_channelId;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use; Volley.newRequestQueue also starts the queue's dispatchers.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    // 检测网络问题
    private BroadcastReceiver checkNetWorkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on every connectivity broadcast, so each time the network is available a new
            // token is requested.
            checkNetWorkState();
        }
    };

    /**
     * 检测网络状态
     */
    private void checkNetWorkState() {
        boolean isNetWorkAvailable = AppUtil.isNetworkAvailable(this);
        if (!isNetWorkAvailable) {
            TT.showShort(this, "检测到网络异常");
        } else {
            MMBApplication.getInstance().requestToken();//需要token
        }
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A tag that StringUtil.isEmpty reports as empty is replaced with "MMBApplication", so
        // every request carries a tag that cancelAll can match.
        req.setTag((StringUtil.isEmpty(tag)) ? "MMBApplication" : tag);
        // A 15000 ms timeout with 0 retries means a request fails after one 15 s attempt; the
        // backoff multiplier then has no effect.
        req.setRetryPolicy(new DefaultRetryPolicy(
                15000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no API request has been queued yet, the queue does not exist and there is nothing to
        // cancel. cancelAll removes only the requests whose tag equals the given one.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
