/*
 * Starts the safe-code change by placing SellerSettingAccountSafecodeStep1Fragment into the seller
 * content container; the activity holds no state and only sets the layout and the first fragment.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.SellerSettingAccountSafecodeStep1Fragment;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 修改安全码：先验证登录密码，再设置新安全码
 */
public class SellerSettingsAccountSafecodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_content);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SellerSettingAccountSafecodeStep1Fragment()).commit();
    }
}
