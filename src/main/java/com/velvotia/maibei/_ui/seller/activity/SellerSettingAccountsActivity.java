/*
 * Shows the seller's account settings screen and opens the password, email, phone or safecode
 * editor when the matching row is tapped. onCreate builds the layout and binds the rows. click
 * maps the tapped row's id to the activity it starts, and onResume and onPause report page time to
 * Umeng analytics.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置帐号
 */
public class SellerSettingAccountsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_setting_accounts);
        setHeaderName(R.string.title_seller_system_account_settings, null, true);
        // Binding must come after setContentView, because the rows are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.settings_account_password, R.id.settings_account_email, R.id.settings_account_phone, R.id.settings_account_safecode})
    void click(View v) {
        // Only the four bound ids reach this switch; any other id falls through and nothing is
        // started.
        switch (v.getId()) {
            case R.id.settings_account_password:
                startActivity(new Intent(SellerSettingAccountsActivity.this,
                        SellerSettingAccountPasswordActivity.class));
                break;
            case R.id.settings_account_email:
                startActivity(new Intent(SellerSettingAccountsActivity.this,
                        SellerSettingsAccountEmailActivity.class));
                break;
            case R.id.settings_account_phone:
                startActivity(new Intent(SellerSettingAccountsActivity.this,
                        SellerSettingsAccountPhoneActivity.class));
                break;
            case R.id.settings_account_safecode:
                startActivity(new Intent(SellerSettingAccountsActivity.this,
                        SellerSettingsAccountSafecodeActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getTitle().toString()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is ended with the same title that was passed to onPageStart, so the start and
        // end calls pair up.
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
