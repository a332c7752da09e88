/*
 * Hosts the seller login-password change, starting with SellerSettingAccountPasswordStep1Fragment
 * inside R.id.content of the shared seller content layout.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.SellerSettingAccountPasswordStep1Fragment;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 修改登录密码：先验证原密码，再设置新密码
 */
public class SellerSettingAccountPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_content);
        // The fragment is placed with replace on every onCreate, including when the activity is
        // re-created.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SellerSettingAccountPasswordStep1Fragment()).commit();
    }
}
