/*
 * Copies the four views that CommonDialog's layout holds into its fields and clears them again.
 * bind fetches each id from the source view tree with findRequiredView, so a layout missing any of
 * these ids throws here rather than on first use. castView then converts the found View to the
 * field's declared type, Button or TextView. unbind nulls the same four fields so the target no
 * longer holds the views.
 */
package com.velvotia.maibei.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is looked up and assigned in turn, and the string names the field in the error
        // if lookup or cast fails.
        view = finder.findRequiredView(source, R.id.common_dialog_btn_ok, "field 'common_dialog_btn_ok'");
        target.common_dialog_btn_ok = finder.castView(view, R.id.common_dialog_btn_ok, "field 'common_dialog_btn_ok'");
        view = finder.findRequiredView(source, R.id.common_dialog_btn_cancel, "field 'common_dialog_btn_cancel'");
        target.common_dialog_btn_cancel = finder.castView(view, R.id.common_dialog_btn_cancel, "field 'common_dialog_btn_cancel'");
        view = finder.findRequiredView(source, R.id.common_dialog_title, "field 'common_dialog_title'");
        target.common_dialog_title = finder.castView(view, R.id.common_dialog_title, "field 'common_dialog_title'");
        view = finder.findRequiredView(source, R.id.common_dialog_content, "field 'common_dialog_content'");
        target.common_dialog_content = finder.castView(view, R.id.common_dialog_content, "field 'common_dialog_content'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, in the same order.
        target.common_dialog_btn_ok = null;
        target.common_dialog_btn_cancel = null;
        target.common_dialog_title = null;
        target.common_dialog_content = null;
    }
}
