/*
 * Hosts password recovery inside R.id.content, starting with FindPasswordStep1Fragment.
 */
package com.velvotia.maibei._ui.login;

import android.os.Bundle;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 找回密码：第一步验证手机，第二步设置新密码，两步都在 R.id.content 中
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Runs only on first creation; after re-creation the fragment manager restores the current
        // step, and replacing again would reset to step one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new FindPasswordStep1Fragment())
                    .commit();
        }
    }
}
