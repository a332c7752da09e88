/*
 * Hosts seller password recovery as a single SellerFindPasswordFragment inside R.id.content of the
 * shared seller content layout.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.SellerFindPasswordFragment;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 找回登录密码：输入账号，再按绑定的手机或邮箱找回
 */
public class SellerFindPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_content);
        // The fragment is placed with replace on every onCreate, including when the activity is
        // re-created.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SellerFindPasswordFragment()).commit();
    }
}
