/*
 * Second step of password recovery: takes the member id from the fragment arguments, checks that
 * the two password entries are non-empty and equal, then posts the new password with the member
 * id. Result "1" is handled as message 26, which shows a toast and finishes the hosting activity;
 * any other result becomes message 27 with the server text. A network error is handled inside the
 * error listener itself. onResume and onPause report page start and end to Umeng analytics, using
 * a string resource as the page name.
 */
package com.velvotia.maibei._ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码，设置新密码
 *
 */
@SuppressLint("ValidFragment")
public class FindPasswordStep2Fragment extends BaseFragment {

    @Bind(R.id.fp_step3_new_password)
    EditText fp_step3_new_password;
    @Bind(R.id.fp_step3_confirm_password)
    EditText fp_step3_confirm_password;
    @Bind(R.id.fp_step3_btn_complete)
    Button fp_step3_btn_complete;

    /**
     * Read from the arguments in onCreateView and sent as the "memberid" parameter.
     */
    private String memberId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_password_step3, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments holding "memberId", which the one-argument constructor supplies.
        memberId = getArguments().getString("memberId");
        return view;
    }

    /**
     * Android re-creates fragments through the public no-argument constructor, and the arguments
     * bundle is restored with them.
     */
    public FindPasswordStep2Fragment() {
    }

    @SuppressLint("ValidFragment")
    public FindPasswordStep2Fragment(String memberId) {
        Bundle args = new Bundle();
        args.putString("memberId", memberId);
        setArguments(args);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_find_password, null, true);
    }

    @OnClick(R.id.fp_step3_btn_complete)
    void click(View v) {
        switch (v.getId()) {
            case R.id.fp_step3_btn_complete:
                String newPass = fp_step3_new_password.getText().toString().trim();
                String confirmPass = fp_step3_confirm_password.getText().toString().trim();
                // Empty or unequal entries are rejected after trimming, e.g. "abc" and "abd" show
                // the error toast and send nothing.
                if(newPass.equals("") || confirmPass.equals("") || !newPass.equals(confirmPass)){
                    TT.showShort(getActivity(), "请输入正确的密码");
                    return;
                }
                try {
                    setNewPass(newPass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 重置密码
     * @param password
     * @throws Exception
     */
    private void setNewPass(String password) throws Exception {
        // The dialog is closed either by the handler or by the error listener.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberId);
        params.put("newPassWord", password);
        String url = InterfaceURL.setNewPassword;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params,
                BaseBean.class, new Response.Listener<BaseBean>() {
            public void onResponse(BaseBean response) {
                Log.e("TAG", response.getMsg());
                Message msg = new Message();
                // The result is compared as the string "1"; the success message carries the whole
                // bean, and the failure message carries only the server text.
                if(response.getResult().equals("1")){
                    msg.what = 26;
                    msg.obj = response;
                }else{
                    msg.what = 27;
                    msg.obj = response.getMsg();
                }
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Network errors skip the handler, so the dialog is closed and the toast shown
                // here.
                dismissLoadingDialog();
                TT.showShort(getActivity(), getResources().getString(R.string.common_error_text));
            }
        });
        addToRequestQueue(userRequest);
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // When the fragment is no longer attached, the message is dropped before any UI call.
            if (getActivity() == null) {
                return;
            }
            dismissLoadingDialog();
            switch (msg.what) {
                case 26:
                    TT.showShort(getActivity(), "密码设置成功，请牢记您的登录密码");
                    // Finishing the activity ends the recovery flow after a successful reset.
                    getActivity().finish();
                    break;
                case 27:
                    //错误信息
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using the same page name.
        MobclickAgent.onPageStart(getResources().getString(R.string.modify_password2));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.modify_password2));
    }
}
