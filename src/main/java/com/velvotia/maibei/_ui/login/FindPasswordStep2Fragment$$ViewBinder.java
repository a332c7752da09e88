/*
 * Binds the two password fields and the complete button of the second password-recovery fragment,
 * and sends button clicks through a debouncing listener to the fragment's click method. unbind
 * clears the same three fields.
 */
package com.velvotia.maibei._ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class FindPasswordStep2Fragment$$ViewBinder<T extends FindPasswordStep2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The fields and ids use an fp_step3 prefix while the class is step 2; the id and field
        // names must match the layout and the fragment's fields.
        view = finder.findRequiredView(source, R.id.fp_step3_new_password, "field 'fp_step3_new_password'");
        target.fp_step3_new_password = finder.castView(view, R.id.fp_step3_new_password, "field 'fp_step3_new_password'");
        view = finder.findRequiredView(source, R.id.fp_step3_confirm_password, "field 'fp_step3_confirm_password'");
        target.fp_step3_confirm_password = finder.castView(view, R.id.fp_step3_confirm_password, "field 'fp_step3_confirm_password'");
        view = finder.findRequiredView(source, R.id.fp_step3_btn_complete, "field 'fp_step3_btn_complete' and method 'click'");
        target.fp_step3_btn_complete = finder.castView(view, R.id.fp_step3_btn_complete, "field 'fp_step3_btn_complete'");
        // The debouncing listener ignores rapid repeat taps, which limits duplicate reset
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views after unbinding.
        target.fp_step3_new_password = null;
        target.fp_step3_confirm_password = null;
        target.fp_step3_btn_complete = null;
    }
}
