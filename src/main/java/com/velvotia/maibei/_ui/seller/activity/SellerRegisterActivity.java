/*
 * Collects a company name, a contact name and a mobile number, and submits them as a request to
 * become a seller. click checks the three trimmed inputs in order and stops at the first failure
 * with a toast. becomeSeller then shows the loading dialog and queues a Volley request whose
 * listeners post code 266, 267 or 0 to mHandler. mHandler dismisses the dialog, shows the server
 * message or the common error text, and closes the screen only on success.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家入住
 */
public class SellerRegisterActivity extends BaseActivity {

    @Bind(R.id.seller_register_company)
    EditText seller_register_company;
    @Bind(R.id.seller_register_name)
    EditText seller_register_name;
    @Bind(R.id.seller_register_phone)
    EditText seller_register_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_register);
        ButterKnife.bind(this);
        setHeaderName("供应商入驻", null, true);
    }

    @OnClick(R.id.seller_register_btn)
    void click(View v) {
        switch (v.getId()) {
            case R.id.seller_register_btn:
                //注册请求
                String company = seller_register_company.getText().toString().trim();
                String name = seller_register_name.getText().toString().trim();
                String phone = seller_register_phone.getText().toString().trim();
                if (StringUtil.isEmpty(company)) {
                    TT.showShort(this, "请填写企业名称");
                    return;
                }
                if (StringUtil.isEmpty(name)) {
                    TT.showShort(this, "请填写联系人名称");
                    return;
                }
                // The phone check runs last, so it is reached only once company and name are
                // filled.
                if (!ValidationUtil.isMobileNum(phone)) {
                    TT.showShort(this, "请填写正确的联系方式");
                    return;
                }
                becomeSeller(phone, company, name);
                break;
        }
    }

    private void becomeSeller(String phone, String company, String name) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // memberid and loingname are sent as empty strings; only phone, linkman and companyname
        // carry user input.
        params.put("memberid", "");
        params.put("loingname", "");
        params.put("phone", phone);//手机
        params.put("linkman", name);//联系人
        params.put("companyname", company);//公司名字
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<>(InterfaceURL.becomeSeller, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message msg = new Message();
                // A result of 1 maps to 266 and any other value to 267; both carry the server's
                // msg for the toast.
                if (response.getResult().equals("1")) {
                    msg.what = 266;
                    msg.obj = response.getMsg();
                } else {
                    msg.what = 267;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error becomes code 0, shown as the common error text.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 266:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    // Only success closes the screen; after 267 or 0 the inputs stay for another
                    // try.
                    finish();
                    break;
                case 267:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 0:
                    TT.showShort(MMBApplication.getInstance(), getResources().getString(R.string.common_error_text));
                    break;
            }
        }
    };
}
