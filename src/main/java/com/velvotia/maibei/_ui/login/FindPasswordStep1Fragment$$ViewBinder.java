/*
 * Binds the views of the first password-recovery fragment and sends clicks on its send and next
 * controls to the fragment's click method. bind looks up each view by resource id, casts it to the
 * field's declared type and stores it on the target. The send and next views also get a debouncing
 * click listener. unbind clears the same four fields, so it undoes what bind set.
 */
package com.velvotia.maibei._ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class FindPasswordStep1Fragment$$ViewBinder<T extends FindPasswordStep1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes this description when the id is
        // absent from the source, so a layout missing this view fails at bind time.
        view = finder.findRequiredView(source, R.id.find_password_step1_account, "field 'find_password_step1_account'");
        target.find_password_step1_account = finder.castView(view, R.id.find_password_step1_account, "field 'find_password_step1_account'");
        view = finder.findRequiredView(source, R.id.find_password_step1_code, "field 'find_password_step1_code'");
        target.find_password_step1_code = finder.castView(view, R.id.find_password_step1_code, "field 'find_password_step1_code'");
        view = finder.findRequiredView(source, R.id.find_password_step1_send, "field 'find_password_step1_send' and method 'click'");
        target.find_password_step1_send = finder.castView(view, R.id.find_password_step1_send, "field 'find_password_step1_send'");
        // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one
        // has been handled, which limits duplicate code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The field name differs from the id here, and the description strings use the field name
        // so binding errors point to the Java field.
        view = finder.findRequiredView(source, R.id.find_password_step1_next, "field 'findpassword_btn_next' and method 'click'");
        target.findpassword_btn_next = finder.castView(view, R.id.find_password_step1_next, "field 'findpassword_btn_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released once the fragment is unbound.
        target.find_password_step1_account = null;
        target.find_password_step1_code = null;
        target.find_password_step1_send = null;
        target.findpassword_btn_next = null;
    }
}
