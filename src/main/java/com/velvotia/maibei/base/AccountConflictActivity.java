/*
 * Shows the forced-logout notice after the account signs in elsewhere. Its OK button asks the
 * application to finish its activities and then opens EntranceActivity, so the user starts again
 * from the entrance screen.
 */
package com.velvotia.maibei.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.main.EntranceActivity;

/**
 * 账号在别处登录，被迫下线的提示
 */
public class AccountConflictActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_conflict);
        setHeaderName(R.string.account_conflict_title, null, false);
        findViewById(R.id.account_conflict_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMBApplication.getInstance().finishAllActivity();
                startActivity(new Intent(AccountConflictActivity.this, EntranceActivity.class));
            }
        });
    }
}
