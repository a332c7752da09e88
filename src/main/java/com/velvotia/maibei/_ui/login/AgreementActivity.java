/*
 * Shows the static terms-of-service screen with its titled header.
 */
package com.velvotia.maibei._ui.login;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 服务条款
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setHeaderName(R.string.title_agreement, null, true);
    }
}
