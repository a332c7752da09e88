/*
 * Base for the app's activities. On creation it sets a translucent, tinted status bar and
 * registers the activity with ExitUtils. When IS_NEED_SWIPE_BACK is true it also attaches a
 * SwipeBackActivityHelper, which findViewById and the swipe methods then use. initData runs on the
 * first onResume, and on later resumes only when resumeLoadData returns true. Volley requests
 * added through addToRequestQueue are tagged with the concrete class name; onDestroy cancels that
 * tag, removes the activity from ExitUtils and unbinds ButterKnife. On the last remaining
 * activity, back needs two presses within two seconds to exit the app.
 */
package com.velvotia.maibei.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.raldevex.mmb_baselib.utils.ExitUtils;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.IBaseService;
import com.velvotia.maibei.R;
import com.velvotia.maibei.widget.LoadingDialog;
import com.velvotia.maibei.widget.swipeBack.SwipeBackActivityBase;
import com.velvotia.maibei.widget.swipeBack.SwipeBackActivityHelper;
import com.velvotia.maibei.widget.swipeBack.SwipeBackLayout;
import com.velvotia.maibei.widget.swipeBack.Utils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Activity的基类
 *
 */
public class BaseActivity extends AppCompatActivity implements SwipeBackActivityBase {
    protected IBaseService mService;
    /**
     * Set after the first initData call, so later resumes consult resumeLoadData instead of
     * loading unconditionally.
     */
    private boolean isDataLoaded = false;

    private InputMethodManager inputMethodManager;
    private LoadingDialog loadingDialog;

    /**
     * 用户返回关闭app，计算返回时间用的
     */
    private long exitTime = 0;
    protected Message msg;

    /**
     * A subclass must set this true before super.onCreate runs, for example in a field
     * initializer. mHelper is created only in onCreate, and the swipe methods dereference it
     * whenever this flag is true.
     */
    protected boolean IS_NEED_SWIPE_BACK = false;
    private SwipeBackActivityHelper mHelper;

    //修改额状态栏的颜色和显示隐藏
    private SystemBarTintManager tintManager;
    private boolean hasHideSystemUi;//是否隐藏了SystemUi,默认是都显示的
    private View mDecorView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registering here lets onKeyDown count open activities through ExitUtils; onDestroy
        // removes the entry again.
        ExitUtils.getInstance().addActivity(this);

        if (IS_NEED_SWIPE_BACK) {
            mHelper = new SwipeBackActivityHelper(this);
            mHelper.onActivityCreate();
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on mHelper having been created in onCreate under the same flag.
        if (IS_NEED_SWIPE_BACK)
            mHelper.onPostCreate();
    }

    @Override
    public View findViewById(@IdRes int id) {
        View v = null;
        // With swipe back on, a view missing from the normal hierarchy is looked up through the
        // helper; while the helper is still null, the plain result is returned.
        if (IS_NEED_SWIPE_BACK) {
            v = super.findViewById(id);
            if (v == null && mHelper != null)
                return mHelper.findViewById(id);
            return v;
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * 影藏软键盘
     */
    public void hideKeyboard() {
        // Does nothing when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first onResume calls initData. Returning later from another screen calls it
        // again only if the subclass overrides resumeLoadData to return true.
        if (!isDataLoaded) {
            initData();
            isDataLoaded = true;
        } else {
            if (resumeLoadData())
                initData();
        }
    }

    /**
     * Empty hook; subclasses put their data loading here.
     */
    protected void initData() {
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        //状态栏相关的设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.common_black));
            tintManager.setStatusBarTintEnabled(true);
        }
        // Captured on every API level so that hideSystemUI and showSystemUI can change the system
        // UI visibility.
        mDecorView = getWindow().getDecorView();
    }

    /**
     * 隐藏系统相关的UI,通常用于全屏的实现
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hideSystemUI() {
        hasHideSystemUi = true;
        // FLAG_FULLSCREEN hides the status bar at the window level, and the decor flags below also
        // let content extend under the navigation bar in immersive mode. The tint view is then
        // disabled so its colored bar does not draw over fullscreen content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mDecorView != null) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE //[4.4] 沉浸式
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN//隐藏 状态栏
            );
        }
        //隐藏 状态栏
        if (tintManager != null)
            tintManager.setStatusBarTintEnabled(false);
    }

    /**
     * 显示系统相关的UI
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showSystemUI() {
        hasHideSystemUi = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout flags stay set, so content keeps its full-screen layout when the bars
        // reappear; only the hiding flags are removed.
        if (mDecorView != null)
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (tintManager != null)
            tintManager.setStatusBarTintEnabled(true);
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // A new dialog is created on every call and replaces the reference, so
        // dismissLoadingDialog only reaches the most recently shown one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * 影藏加载对话框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 设置标题的名字
     *
     * @param isShowBack 是否要显示返回的按钮
     */
    protected void setHeaderName(String headerNameStr,
                                 View.OnClickListener click, boolean isShowBack) {
        // Both views are optional: a layout without header_back or header_name simply skips that
        // part.
        TextView headerNameTV = (TextView) findViewById(R.id.header_name);
        ImageView header_back = (ImageView) findViewById(R.id.header_back);
        if (header_back != null) {
            if (isShowBack) {
                header_back.setVisibility(View.VISIBLE);
                // Without a custom listener, the back button just finishes this activity.
                if (click == null) {
                    header_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    header_back.setOnClickListener(click);
                }
            } else {
                header_back.setVisibility(View.GONE);
            }
        }
        if (headerNameTV != null)
            headerNameTV.setText(headerNameStr);
    }

    /**
     * 设置标题的名字
     *
     * @param isShowBack 是否要显示返回的按钮
     */
    protected void setHeaderName(int headerNameResId,
                                 View.OnClickListener click, boolean isShowBack) {
        String headerNameStr = getResources().getString(headerNameResId);
        setHeaderName(headerNameStr, click, isShowBack);
    }

    /**
     * App从后台切换到前台是否加载Data
     *
     * @return false -不用再次加载 true -需要再次加载数据
     */
    protected boolean resumeLoadData() {
        // Returning false by default keeps data from reloading on every resume.
        return false;
    }

    /**
     * 处理返回点击事件，监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any key other than back goes on to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-press exit applies only when this is the last registered activity; with more
            // activities open, back behaves normally and closes just this one.
            if (ExitUtils.getInstance().getActivityCount() == 1) {
                // exitTime starts at 0, so the first press shows the hint and stores the time, say
                // 10000. A second press at 11500 is 1500 ms later, not over 2000, and exits the
                // app. A press at 12500 instead would be 2500 ms later and show the hint again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    TT.showShort(getApplicationContext(), getResources().getString(R.string.again_back));
                    exitTime = System.currentTimeMillis();
                } else {
                    // The analytics agent is told the process is ending before ExitUtils exits the
                    // app.
                    MobclickAgent.onKillProcess(this);
                    ExitUtils.getInstance().exit();
                }
                // Consuming the event keeps the system from finishing the activity on the first
                // press.
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mService != null) {
        }
        // 取消访问网络请求
        MMBApplication.getInstance().cancelPendingRequests(getClass().getName());

        // Pending Volley requests were cancelled just above by this class's name, the same tag
        // addToRequestQueue sets. Removing the entry from the list drops the count that onKeyDown
        // checks, and all of this happens before super.onDestroy.
        ExitUtils.getInstance().activityList.remove(this);
        ButterKnife.unbind(this);

        super.onDestroy();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The tag is the runtime class name. Two instances of the same activity class therefore
        // share a tag, and one instance's onDestroy cancels requests from both.
        MMBApplication.getInstance().addToRequestQueue(req, getClass()
                .getName());
    }

    /**
     * 获取滑动返回的布局
     *
     * @return the SwipeBackLayout associated with this activity.
     */
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Returns null when swipe back is off; setSwipeBackEnable and scrollToFinishActivity are
        // guarded by the same flag before they use the result.
        if (IS_NEED_SWIPE_BACK)
            return mHelper.getSwipeBackLayout();
        return null;
    }

    /**
     * 设置滑动返回是否可用
     *
     * @param enable
     */
    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (IS_NEED_SWIPE_BACK)
            getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * 滑动返回
     */
    @Override
    public void scrollToFinishActivity() {
        if (IS_NEED_SWIPE_BACK) {
            Utils.convertActivityToTranslucent(this);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }
}
