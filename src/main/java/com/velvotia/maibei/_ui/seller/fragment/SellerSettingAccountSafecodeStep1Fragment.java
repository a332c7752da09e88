/*
 * Step one of changing the seller safe code: the user enters the current password, which is
 * DES-encrypted and sent with the stored member id to the checkMemberPass endpoint. The Volley
 * callbacks turn the reply into a message code and post it to mHandler: 0 for a network error, 29
 * when the password is accepted and 30 when it is rejected. mHandler dismisses the loading dialog.
 * It then shows a toast, marks the password field with an error, or replaces R.id.content with a
 * SafeCodeFragment. The argument given to getInstance picks which SafeCodeFragment variant
 * follows.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.activity.SellerFindPasswordActivity;
import com.velvotia.maibei._ui.seller.main.SafeCodeFragment;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.utils.DESUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SellerSettingAccountSafecodeStep1Fragment extends BaseFragment {
    @Bind(R.id.seller_safecode_step1_oldpassword)
    EditText seller_safecode_step1_oldpassword;
    @Bind(R.id.seller_safecode_step1_oldpassword_layout)
    TextInputLayout seller_safecode_step1_oldpassword_layout;
    @Bind(R.id.seller_safecode_step1_next)
    Button seller_safecode_step1_next;
    @Bind(R.id.seller_safecode_step1_forget)
    TextView seller_safecode_step1_forget;
    /**
     * Holds the encrypted form of the entered password; it is sent as the password parameter of
     * the request.
     */
    private String password = "";
    /**
     * This Handler is bound to the looper of the thread that constructs the fragment, and all view
     * changes after a network reply happen here. Every message first dismisses the dialog that
     * checkMemberPass opened.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(getActivity(), "服务器异常，请稍候再试");
                    break;
                case 29:
                    // Clears any earlier wrong-password error before this step is replaced.
                    seller_safecode_step1_oldpassword_layout.setErrorEnabled(false);
                    Bundle arguments = getArguments();
                    // nextFragment stays 0 when no arguments were set, and Bundle.getInt also
                    // returns 0 when the key is absent. Either case takes the else branch.
                    int nextFragment = 0;
                    if (arguments != null) {
                        nextFragment = arguments.getInt("FromCode");
                    }

                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // For example, getInstance(1) leads to SafeCodeFragment(3), while
                    // getInstance(2) or a fragment built without getInstance leads to
                    // SafeCodeFragment(4).
                    if (nextFragment == 1) {
                        ft.replace(R.id.content, new SafeCodeFragment(3));
                    } else {
                        ft.replace(R.id.content, new SafeCodeFragment(4));
                    }
                    ft.commit();

                    break;
                case 30:
                    // The rejection appears as an inline error under the password field instead of
                    // a toast. The entered text is left in place so the user can correct it.
                    seller_safecode_step1_oldpassword_layout.setError("密码不正确，请重新输入。");
                    seller_safecode_step1_oldpassword_layout.setErrorEnabled(true);
                    break;
            }

        }
    };

    /**
     * Stores formCode under the FromCode key, which the handler reads after a successful check.
     */
    public static Fragment getInstance(int formCode) {
        SellerSettingAccountSafecodeStep1Fragment fragment = new SellerSettingAccountSafecodeStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FromCode", formCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_setting_account_safecode_step1, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_seller_find_safe_code, null, true);
    }

    /**
     * Both views share this handler and are told apart by id. Forget opens
     * SellerFindPasswordActivity, and next starts the server check.
     */
    @OnClick({R.id.seller_safecode_step1_forget, R.id.seller_safecode_step1_next})
    void click(View v) {
        switch (v.getId()) {
            case R.id.seller_safecode_step1_forget:
                startActivity(new Intent(getActivity(), SellerFindPasswordActivity.class));
                break;
            case R.id.seller_safecode_step1_next:
                checkMemberPass();
                break;
        }
    }

    private void checkMemberPass() {
        try {
            // Reads the text through the EditText held by the TextInputLayout and DES-encrypts it
            // with DESUtil before it is put into the request parameters.
            password = DESUtil.encrypt(seller_safecode_step1_oldpassword_layout.getEditText().getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(getActivity())
                .getMemberid());
        params.put("password", password);

        String url = InterfaceURL.checkMemberPass;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // The callbacks only build a message, and mHandler does the UI work. A
                        // result of "1" maps to code 29 and any other result maps to 30.
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {//验证成功
                            msg.what = 29;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            msg.what = 30;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout, no connection or an error status, becomes
                // code 0. Code 0 shows a fixed toast asking the user to try again later.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        // The loading dialog shown above stays up until mHandler receives one of the three codes.
        addToRequestQueue(userRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // For Umeng page tracking, the onPageStart name here and the onPageEnd name in onPause
        // must be the same so they count as one page visit.
        MobclickAgent.onPageStart("卖家设置安全码1");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("卖家设置安全码1");
    }
}
