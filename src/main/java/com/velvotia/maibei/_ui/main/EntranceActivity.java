package com.velvotia.maibei._ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.activity.SellerLoginActivity;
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
        findViewById(R.id.entrance_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EntranceActivity.this, SellerLoginActivity.class));
            }
        });
    }
}
