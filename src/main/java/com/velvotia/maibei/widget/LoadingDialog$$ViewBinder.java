/*
 * Copies the single ShimmerTextView of LoadingDialog's layout into its field, throwing if the id
 * is absent, and nulls that field on unbind.
 */
package com.velvotia.maibei.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.romainpiel.shimmer.ShimmerTextView;

public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading_dialog_textview, "field 'loading_dialog_textview'");
        target.loading_dialog_textview = finder.castView(view, R.id.loading_dialog_textview, "field 'loading_dialog_textview'");
    }

    @Override
    public void unbind(T target) {
        target.loading_dialog_textview = null;
    }
}
