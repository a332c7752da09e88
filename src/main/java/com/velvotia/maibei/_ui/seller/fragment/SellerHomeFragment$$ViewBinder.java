/*
 * Binds the seller home layout's views to the fragment's fields and sends clicks on four of them
 * to the fragment's one click method. bind finds each id with findRequiredView, casts it to the
 * field's type and, for clickable views, attaches a listener. unbind nulls the same five fields,
 * so the fragment stops holding the views.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerHomeFragment$$ViewBinder<T extends SellerHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the layout passed as source, so every id
     * here must exist in that layout. The quoted text names the field or method in the failure
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_company, "field 'user_company'");
        target.user_company = finder.castView(view, R.id.user_company, "field 'user_company'");
        view = finder.findRequiredView(source, R.id.seller_home_num_list, "field 'seller_home_num_list'");
        target.seller_home_num_list = finder.castView(view, R.id.seller_home_num_list, "field 'seller_home_num_list'");
        view = finder.findRequiredView(source, R.id.seller_home_quotemanager, "field 'seller_home_quotemanager' and method 'click'");
        target.seller_home_quotemanager = finder.castView(view, R.id.seller_home_quotemanager, "field 'seller_home_quotemanager'");
        // Each listener passes the clicked view on to target.click, which tells the ids apart with
        // getId. DebouncingOnClickListener drops quick repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_home_trade, "field 'seller_home_trade' and method 'click'");
        target.seller_home_trade = finder.castView(view, R.id.seller_home_trade, "field 'seller_home_trade'");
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
        // header_messages is bound only for its click, so it has no field and unbind does not
        // clear it.
        view = finder.findRequiredView(source, R.id.header_messages, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears every field that bind set. The click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.user_company = null;
        target.seller_home_num_list = null;
        target.seller_home_quotemanager = null;
        target.seller_home_trade = null;
        target.user_image = null;
    }
}
