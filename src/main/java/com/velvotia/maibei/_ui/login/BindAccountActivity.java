/*
 * Links a third-party sign-in to an existing account. The caller passes the platform data and the
 * platform type as extras. The button checks that the account and password are non-empty, then
 * posts the openId, the platform type, the username and the DES-encrypted password to the bind
 * endpoint. When the result is "1", the returned login bean goes back to the caller with result
 * code 5 and the screen closes; any other result shows the server message.
 */
package com.velvotia.maibei._ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.jsonbean.pcenter.LoginReturnBean;
import com.velvotia.maibei.jsonbean.pcenter.Sso3PlatForm;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.utils.DESUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号尚未绑定时，绑定到已有账号；成功后把登录信息以 resultCode 5 交回登录页
 */
public class BindAccountActivity extends BaseActivity {

    private EditText bind_account;
    private EditText bind_password;
    private Sso3PlatForm platForm;
    private int platFormType;// 1 QQ, 2 微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        setHeaderName(R.string.title_bind_account, null, true);
        // The "platForm" extra must be present, because bindOldAccount reads its openId without a
        // null check.
        platForm = (Sso3PlatForm) getIntent().getSerializableExtra("platForm");
        // When the type extra is missing it defaults to 1, the QQ value according to the field
        // note.
        platFormType = getIntent().getIntExtra("platFormType", 1);
        bind_account = (EditText) findViewById(R.id.bind_account);
        bind_password = (EditText) findViewById(R.id.bind_password);
        findViewById(R.id.bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = bind_account.getText().toString().trim();
                String password = bind_password.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces is reported as
                // empty.
                if (StringUtil.isEmpty(account)) {
                    TT.showShort(BindAccountActivity.this, "请输入账号或手机号码");
                } else if (StringUtil.isEmpty(password)) {
                    TT.showShort(BindAccountActivity.this, "请输入6-12位密码");
                } else {
                    bindOldAccount(account, password);
                }
            }
        });
    }

    /**
     * 绑定老用户
     */
    private void bindOldAccount(String username, String password) {
        // The loading dialog opened here is closed in both the response listener and the error
        // listener.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("openId", platForm.getOpenId());
        params.put("platForm", String.valueOf(platFormType));
        params.put("username", username);
        // Only the DESUtil-encrypted password is sent, together with the openId and platform type
        // that identify the third-party login.
        params.put("password", DESUtil.encrypt(password));

        JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(InterfaceURL.bindOldAccount,
                params,
                LoginReturnBean.class,
                new Response.Listener<LoginReturnBean>() {
                    @Override
                    public void onResponse(LoginReturnBean response) {
                        dismissLoadingDialog();
                        // Only the string "1" counts as success; any other result code shows the
                        // server's msg.
                        if (response.getResult().equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("ssoMember", response);
                            // Result code 5 with the extra "ssoMember" is the pair the calling
                            // screen must check for to complete sign-in.
                            setResult(5, intent);
                            finish();
                        } else {
                            TT.showShort(BindAccountActivity.this, response.getMsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        // Network or parse failures show a generic error string rather than a
                        // server message.
                        TT.showShort(BindAccountActivity.this, getResources().getString(R.string.common_error_text));
                    }
                });

        addToRequestQueue(userRequest);
    }
}
