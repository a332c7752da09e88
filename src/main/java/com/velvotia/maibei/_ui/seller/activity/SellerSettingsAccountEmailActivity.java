/*
 * Opens the email-change screen by placing a ModifyEmailStep2Fragment into the shared seller
 * content container; replace swaps out whatever the container currently holds.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.ModifyEmailStep2Fragment;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 修改邮箱：由客服办理，页面给出客服电话
 */
public class SellerSettingsAccountEmailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_content);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ModifyEmailStep2Fragment()).commit();
    }
}
