/*
 * Shows the release tips; tapping OK saves the checkbox state to SystemInfo as the hide flag and
 * closes. Leaving any other way, such as the back key, keeps the stored flag as it was.
 */
package com.velvotia.maibei.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.SystemInfo;

/**
 * 发布需求的提示；勾选"不再提示"后进入发布需求页不再自动弹出
 */
public class ReleaseTipsDialog extends Dialog {

    public ReleaseTipsDialog(Context context) {
        super(context, R.style.custom_alert_dialog);
        setContentView(R.layout.release_tips_dialog);
        final CheckBox hide = (CheckBox) findViewById(R.id.release_tips_hide);
        findViewById(R.id.release_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is stored too when unchecked, so the flag follows the last OK tap.
                SystemInfo.getInstance(getContext()).setHideReleaseTipsDialog(hide.isChecked());
                dismiss();
            }
        });
    }
}
