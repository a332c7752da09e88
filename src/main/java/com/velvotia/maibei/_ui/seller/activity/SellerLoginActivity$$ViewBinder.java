/*
 * Connects the seller login screen's views to SellerLoginActivity's fields and sends their clicks
 * to its click method. bind looks each view up by id in source through the Finder, casts it into
 * the matching target field, and gives the history toggle, login, forgot-password and register
 * views a DebouncingOnClickListener that forwards to target.click. unbind clears the five field
 * references. The activity calls bind in onCreate right after setContentView, before any of these
 * fields are read.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvotia.maibei.R;

public class SellerLoginActivity$$ViewBinder<T extends SellerLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it.
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted string names the
        // field in that failure message; castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.seller_login_phone, "field 'login_account'");
        target.login_account = finder.castView(view, R.id.seller_login_phone, "field 'login_account'");
        view = finder.findRequiredView(source, R.id.seller_login_password, "field 'login_password'");
        target.login_password = finder.castView(view, R.id.seller_login_password, "field 'login_password'");
        // The history toggle is both stored in a field and wired to click, which is why its lookup
        // message names the field and the method.
        view = finder.findRequiredView(source, R.id.seller_login_show_history, "field 'show_history' and method 'click'");
        target.show_history = finder.castView(view, R.id.seller_login_show_history, "field 'show_history'");
        // The debouncing listener drops taps that come in quick succession, so rapid taps on the
        // toggle or login button do not reach click several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_login_account_list, "field 'login_account_list'");
        target.login_account_list = finder.castView(view, R.id.seller_login_account_list, "field 'login_account_list'");

        view = finder.findRequiredView(source, R.id.seller_login_image, "field 'seller_login_image'");
        target.seller_login_image = finder.castView(view, R.id.seller_login_image, "field 'seller_login_image'");
        // The login, forgot-password and register views are wired to click but kept in no field,
        // so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.seller_login_btn_login, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_login_forgetpassword, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_login_register, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.login_account = null;
        target.login_password = null;
        target.show_history = null;
        target.login_account_list = null;
        target.seller_login_image = null;
    }
}
