/*
 * Guide screen whose start button opens the entrance screen.
 */
package com.velvotia.maibei._ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 第一次打开时的引导页，结束后进入入口页
 */
public class GuidanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
        findViewById(R.id.guidance_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuidanceActivity.this, EntranceActivity.class));
                // Finishing removes the guide from the back stack, so pressing Back on the
                // entrance screen does not return here.
                finish();
            }
        });
    }
}
