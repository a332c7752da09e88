/*
 * Hosts SafeCodeFragment in the seller content container and passes the intent's "type" extra to
 * its constructor.
 */
package com.velvotia.maibei._ui.seller.main;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 安全码：按 type 放入 SafeCodeFragment（0 输入安全码，1 首次设置安全码）
 */
public class SafeCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_content);
        // An intent without a "type" extra yields 0, so a caller that wants first-time setup must
        // put 1 explicitly.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new SafeCodeFragment(getIntent().getIntExtra("type", 0))).commit();
    }
}
