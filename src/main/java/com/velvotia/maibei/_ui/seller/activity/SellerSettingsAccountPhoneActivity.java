/*
 * Starts the phone-rebinding flow by placing ModifyPhoneStep1Fragment into the seller content
 * container, using the same single-container layout as the other seller settings screens.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.ModifyPhoneStep1Fragment;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 修改绑定手机：先验证原手机，再绑定新手机
 */
public class SellerSettingsAccountPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_content);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ModifyPhoneStep1Fragment()).commit();
    }
}
