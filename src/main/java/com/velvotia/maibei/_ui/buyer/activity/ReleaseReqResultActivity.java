/*
 * Shows the fixed result screen shown after a requirement is published: it inflates its layout and
 * sets the header title from a string resource.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 需求发布成功
 */
public class ReleaseReqResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_req_result);
        setHeaderName(R.string.title_release_result, null, true);
    }
}
