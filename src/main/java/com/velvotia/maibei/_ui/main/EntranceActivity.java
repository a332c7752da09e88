/*
 * Start screen with two choices: the buyer button opens the buyer main screen directly, while the
 * seller button goes to seller login first. Neither click finishes this screen, so it stays in the
 * back stack.
 */
package com.velvotia.maibei._ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.MainActivity_Buyer;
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
        // 采购商：买家端主界面
        findViewById(R.id.entrance_buyer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EntranceActivity.this, MainActivity_Buyer.class));
            }
        });
        // 供应商：先登录
        findViewById(R.id.entrance_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EntranceActivity.this, SellerLoginActivity.class));
            }
        });
    }
}
