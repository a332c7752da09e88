/*
 * About screen that shows MMBApplication's engine_version with a "V" prefix added in front.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;

/**
 * 关于买呗
 */
public class SellerAboutMaibeiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_about);
        setHeaderName(R.string.title_seller_about, null, true);
        ((TextView) findViewById(R.id.about_version)).setText("V" + MMBApplication.getInstance().engine_version);
    }
}
