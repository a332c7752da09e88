/*
 * Base fragment that defers data loading to its first onResume, shows and hides a loading dialog,
 * and fills in a header bar found in its own view or in its activity. It tags Volley requests with
 * its class name so that onDestroy can cancel them.
 */
package com.velvotia.maibei.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.velvotia.maibei.R;
import com.velvotia.maibei.widget.LoadingDialog;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment {

    /**
     * Set per instance and never reset, so later resumes, such as returning from another screen,
     * don't reload.
     */
    private boolean isDataLoaded = false;
    private LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        // 第一次显示时加载数据
        if (!isDataLoaded) {
            // Runs once the view exists; the flag is set only after initData returns, so an
            // exception inside it leaves the flag false and the next resume tries again.
            initData();
            isDataLoaded = true;
        }
    }

    protected void initData() {
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // Each call creates a new dialog and drops the reference to the previous one, so every
        // show needs a matching dismiss before the next show.
        loadingDialog = new LoadingDialog(getActivity());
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
     * 设置标题的名字，标题在Fragment的布局中，没有时在所在的Activity中
     *
     * @param isShowBack 是否要显示返回的按钮
     */
    protected void setHeaderName(String headerNameStr, View.OnClickListener click, boolean isShowBack) {
        // Prefers the fragment's own header when its view contains header_name; otherwise it
        // searches the whole activity window and uses the first header_name found there.
        View root = getView() != null && getView().findViewById(R.id.header_name) != null
                ? getView() : getActivity().getWindow().getDecorView();
        TextView headerNameTV = (TextView) root.findViewById(R.id.header_name);
        ImageView header_back = (ImageView) root.findViewById(R.id.header_back);
        if (header_back != null) {
            if (isShowBack) {
                header_back.setVisibility(View.VISIBLE);
                // When no listener is given, back simply finishes the host activity.
                if (click == null) {
                    header_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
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

    protected void setHeaderName(int headerNameResId, View.OnClickListener click, boolean isShowBack) {
        setHeaderName(getResources().getString(headerNameResId), click, isShowBack);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The tag is the runtime class name, so each subclass gets its own tag and all instances
        // of one class share it.
        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
    }

    /**
     * Passes the same class-name tag that addToRequestQueue used, so pending requests from any
     * instance of this class are cancelled.
     */
    @Override
    public void onDestroy() {
        // 取消访问网络请求
        MMBApplication.getInstance().cancelPendingRequests(getClass().getName());
        super.onDestroy();
    }
}
