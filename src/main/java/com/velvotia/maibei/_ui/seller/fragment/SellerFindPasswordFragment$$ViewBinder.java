/*
 * Connects the find-password fragment's seven view fields to their layout views by id. Taps on the
 * next button and on the clear button go to the fragment's click method through ButterKnife's
 * debouncing listener, which guards against rapid repeated clicks. unbind nulls each field that
 * bind set.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerFindPasswordFragment$$ViewBinder<T extends SellerFindPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_step1_edt_account, "field 'find_step1_edt_account'");
        target.find_step1_edt_account = finder.castView(view, R.id.find_step1_edt_account, "field 'find_step1_edt_account'");
        // The description names both the field and the click method, so the error for a missing
        // view mentions both uses.
        view = finder.findRequiredView(source, R.id.find_step1_btn_next, "field 'find_step1_btn_next' and method 'click'");
        target.find_step1_btn_next = finder.castView(view, R.id.find_step1_btn_next, "field 'find_step1_btn_next'");
        // Both listeners call the same click method, which tells the two buttons apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edittext_clear, "field 'edittext_clear' and method 'click'");
        target.edittext_clear = finder.castView(view, R.id.edittext_clear, "field 'edittext_clear'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.find_step1_error_text, "field 'find_step1_error_text'");
        target.find_step1_error_text = finder.castView(view, R.id.find_step1_error_text, "field 'find_step1_error_text'");
        view = finder.findRequiredView(source, R.id.find_step1_edt_account_layout, "field 'find_step1_edt_account_layout'");
        target.find_step1_edt_account_layout = finder.castView(view, R.id.find_step1_edt_account_layout, "field 'find_step1_edt_account_layout'");
        view = finder.findRequiredView(source, R.id.img_account_show_no, "field 'img_account_show_no'");
        target.img_account_show_no = finder.castView(view, R.id.img_account_show_no, "field 'img_account_show_no'");
        view = finder.findRequiredView(source, R.id.img_account_show_yes, "field 'img_account_show_yes'");
        target.img_account_show_yes = finder.castView(view, R.id.img_account_show_yes, "field 'img_account_show_yes'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.find_step1_edt_account = null;
        target.find_step1_btn_next = null;
        target.edittext_clear = null;
        target.find_step1_error_text = null;
        target.find_step1_edt_account_layout = null;
        target.img_account_show_no = null;
        target.img_account_show_yes = null;
    }
}
