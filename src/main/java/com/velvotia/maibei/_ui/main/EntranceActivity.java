package com.velvotia.maibei._ui.main;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 入口页：选择采购商或供应商
 */
public class EntranceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);
        setHeaderName(R.string.entrance_title, null, false);
    }
}
