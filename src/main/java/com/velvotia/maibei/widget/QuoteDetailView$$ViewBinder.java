/*
 * Copies the ten views of QuoteDetailView's row layout into its fields and clears them again. bind
 * looks up each id with findRequiredView, which throws when the layout lacks it, then castView
 * turns the found View into the field's type. Most fields are TextViews, quote_view_main is a
 * RelativeLayout and quote_view_price is an EditText, so the layout must declare those views with
 * matching types or the cast fails while binding. unbind sets all ten fields to null in the same
 * order bind filled them. The strings passed on each call only name the field in the error raised
 * when lookup or cast fails.
 */
package com.velvotia.maibei.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuoteDetailView$$ViewBinder<T extends QuoteDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row's root layout is bound so QuoteDetailView can change its background for
        // inquiry-only rows.
        view = finder.findRequiredView(source, R.id.quote_view_main, "field 'quote_view_main'");
        target.quote_view_main = finder.castView(view, R.id.quote_view_main, "field 'quote_view_main'");
        view = finder.findRequiredView(source, R.id.quote_view_index, "field 'quote_view_index'");
        target.quote_view_index = finder.castView(view, R.id.quote_view_index, "field 'quote_view_index'");
        view = finder.findRequiredView(source, R.id.quote_view_model, "field 'quote_view_model'");
        target.quote_view_model = finder.castView(view, R.id.quote_view_model, "field 'quote_view_model'");
        view = finder.findRequiredView(source, R.id.quote_view_require, "field 'quote_view_require'");
        target.quote_view_require = finder.castView(view, R.id.quote_view_require, "field 'quote_view_require'");
        view = finder.findRequiredView(source, R.id.quote_view_deliverDate, "field 'quote_view_deliverDate'");
        target.quote_view_deliverDate = finder.castView(view, R.id.quote_view_deliverDate, "field 'quote_view_deliverDate'");
        view = finder.findRequiredView(source, R.id.quote_view_num, "field 'quote_view_num'");
        target.quote_view_num = finder.castView(view, R.id.quote_view_num, "field 'quote_view_num'");
        view = finder.findRequiredView(source, R.id.quote_view_unit, "field 'quote_view_unit'");
        target.quote_view_unit = finder.castView(view, R.id.quote_view_unit, "field 'quote_view_unit'");
        // The price field is cast to EditText because the user types the unit price there and a
        // text watcher reads it.
        view = finder.findRequiredView(source, R.id.quote_view_price, "field 'quote_view_price'");
        target.quote_view_price = finder.castView(view, R.id.quote_view_price, "field 'quote_view_price'");
        view = finder.findRequiredView(source, R.id.quote_view_subprice, "field 'quote_view_subprice'");
        target.quote_view_subprice = finder.castView(view, R.id.quote_view_subprice, "field 'quote_view_subprice'");
        // The last of the ten ids; each lookup and cast is independent, so adding a field means
        // adding one more pair here and one more null in unbind.
        view = finder.findRequiredView(source, R.id.quote_view_glass, "field 'quote_view_glass'");
        target.quote_view_glass = finder.castView(view, R.id.quote_view_glass, "field 'quote_view_glass'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all ten fields lets the view objects be released once the target is unbound.
        target.quote_view_main = null;
        target.quote_view_index = null;
        target.quote_view_model = null;
        target.quote_view_require = null;
        target.quote_view_deliverDate = null;
        target.quote_view_num = null;
        target.quote_view_unit = null;
        target.quote_view_price = null;
        target.quote_view_subprice = null;
        target.quote_view_glass = null;
    }
}
