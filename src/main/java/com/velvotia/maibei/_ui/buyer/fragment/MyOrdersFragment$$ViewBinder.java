/*
 * Wires MyOrdersFragment to its inflated layout. bind looks up each required view by id inside
 * source and stores seven of them in the fragment's fields. It also gives ten of them click
 * listeners: two forward to clickWithoutLogin and eight forward to click. The fragment calls bind
 * right after inflating, and later field access depends on these views being set. unbind reverses
 * only the field part, setting the seven fields back to null.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvotia.maibei.R;

/**
 * T is bounded by MyOrdersFragment so bind can assign its fields and call click and
 * clickWithoutLogin directly, which works only because those members are not private.
 */
public class MyOrdersFragment$$ViewBinder<T extends MyOrdersFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each findRequiredView call fails with its quoted
        // description if the id is absent from source, so a layout missing any of the thirteen ids
        // stops binding at that point.
        View view;
        view = finder.findRequiredView(source, R.id.ll_after_service, "field 'll_after_service' and method 'click'");
        target.ll_after_service = finder.castView(view, R.id.ll_after_service, "field 'll_after_service'");
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a quick double tap reaches target.click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'clickWithoutLogin'");
        target.ll_feedback = finder.castView(view, R.id.ll_feedback, "field 'll_feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWithoutLogin(p0);
            }
        });
        // The three count TextViews are stored without a listener; the fragment only writes text
        // into them.
        view = finder.findRequiredView(source, R.id.b_tab_daifukuan_num, "field 'b_tab_daifukuan_num'");
        target.b_tab_daifukuan_num = finder.castView(view, R.id.b_tab_daifukuan_num, "field 'b_tab_daifukuan_num'");
        view = finder.findRequiredView(source, R.id.b_tab_daishouhuo_num, "field 'b_tab_daishouhuo_num'");
        target.b_tab_daishouhuo_num = finder.castView(view, R.id.b_tab_daishouhuo_num, "field 'b_tab_daishouhuo_num'");
        view = finder.findRequiredView(source, R.id.b_tab_yiwancheng_num, "field 'b_tab_yiwancheng_num'");
        target.b_tab_yiwancheng_num = finder.castView(view, R.id.b_tab_yiwancheng_num, "field 'b_tab_yiwancheng_num'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'click'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'click'");
        target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // From here on the views get listeners only. No field keeps them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.header_more, "method 'clickWithoutLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWithoutLogin(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_address, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.b_tab_daifukuan, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.b_tab_daishouhuo, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.b_tab_yiwancheng, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header_messages, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_after_service = null;
        target.ll_feedback = null;
        target.b_tab_daifukuan_num = null;
        target.b_tab_daishouhuo_num = null;
        target.b_tab_yiwancheng_num = null;
        target.user_name = null;
        target.user_image = null;
    }
}
