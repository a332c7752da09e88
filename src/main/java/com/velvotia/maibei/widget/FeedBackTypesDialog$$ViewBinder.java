/*
 * Copies the radio group and its three radio buttons from FeedBackTypesDialog's layout into its
 * fields and clears them again. bind uses findRequiredView, so a missing id throws during binding,
 * and castView gives each view its field type, RadioGroup or RadioButton. unbind nulls the same
 * four fields.
 */
package com.velvotia.maibei.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class FeedBackTypesDialog$$ViewBinder<T extends FeedBackTypesDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The group is bound first; the buttons follow, and their ids are later compared against
        // the checked id.
        view = finder.findRequiredView(source, R.id.feedback_dialog_radiogroup, "field 'feedback_dialog_radiogroup'");
        target.feedback_dialog_radiogroup = finder.castView(view, R.id.feedback_dialog_radiogroup, "field 'feedback_dialog_radiogroup'");
        view = finder.findRequiredView(source, R.id.rb_operate, "field 'rb_operate'");
        target.rb_operate = finder.castView(view, R.id.rb_operate, "field 'rb_operate'");
        view = finder.findRequiredView(source, R.id.rb_show, "field 'rb_show'");
        target.rb_show = finder.castView(view, R.id.rb_show, "field 'rb_show'");
        view = finder.findRequiredView(source, R.id.rb_other, "field 'rb_other'");
        target.rb_other = finder.castView(view, R.id.rb_other, "field 'rb_other'");
    }

    @Override
    public void unbind(T target) {
        // Clears the four fields bind set.
        target.feedback_dialog_radiogroup = null;
        target.rb_operate = null;
        target.rb_show = null;
        target.rb_other = null;
    }
}
