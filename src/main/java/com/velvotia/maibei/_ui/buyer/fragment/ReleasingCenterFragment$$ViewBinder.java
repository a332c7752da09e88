/*
 * Connects the fragment's layout to its fields and sends taps on seven views to its single click
 * method. bind looks up each id in the source view through the finder and casts five of the found
 * views into the fragment's fields. It gives each of the seven clickable views a debouncing
 * listener that forwards to target.click. unbind later clears the five fields that bind filled.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvotia.maibei.R;

/**
 *  发布中心
 */
public class ReleasingCenterFragment$$ViewBinder<T extends ReleasingCenterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The last argument to findRequiredView names what the view is for; the finder puts it in the
     * error it raises when the id is absent, so a layout lacking any of these ids fails here at
     * bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.b_tab_baojiazhong_num, "field 'b_tab_baojiazhong_num'");
        target.b_tab_baojiazhong_num = finder.castView(view, R.id.b_tab_baojiazhong_num, "field 'b_tab_baojiazhong_num'");

        view = finder.findRequiredView(source, R.id.b_tab_yibaojia_num, "field 'b_tab_yibaojia_num'");
        target.b_tab_yibaojia_num = finder.castView(view, R.id.b_tab_yibaojia_num, "field 'b_tab_yibaojia_num'");

        view = finder.findRequiredView(source, R.id.b_tab_liubiao_num, "field 'b_tab_liubiao_num'");
        target.b_tab_liubiao_num = finder.castView(view, R.id.b_tab_liubiao_num, "field 'b_tab_liubiao_num'");

        // This view is both stored in a field and given a listener: it is cast into user_name
        // first, then the same view object gets the click handler.
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'click'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        // Debouncing listeners drop a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches click once.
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

        // This id only needs a click handler, so no field keeps the view after bind returns.
        view = finder.findRequiredView(source, R.id.header_messages, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.header_more, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.b_tab_baojiazhong, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.b_tab_yibaojia, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.b_tab_liubiao, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the five fields that bind assigned are set to null; the click listeners stay on the
     * views themselves.
     */
    @Override
    public void unbind(T target) {

        target.b_tab_baojiazhong_num = null;
        target.b_tab_yibaojia_num = null;
        target.b_tab_liubiao_num = null;
        target.user_name = null;
        target.user_image = null;
    }
}
