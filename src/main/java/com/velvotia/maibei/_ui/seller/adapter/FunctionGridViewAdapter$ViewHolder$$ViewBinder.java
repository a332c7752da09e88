/*
 * Fills a FunctionGridViewAdapter.ViewHolder from one inflated grid item. The layout, icon and
 * name views are each looked up by id and cast to the holder's field type, and unbind clears the
 * three fields so the holder stops referencing the views.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class FunctionGridViewAdapter$ViewHolder$$ViewBinder<T extends FunctionGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the item layout lacks the id, and castView throws if the view is
    // not of the field's type.
    view = finder.findRequiredView(source, R.id.function_item_layout, "field 'function_item_layout'");
    target.function_item_layout = finder.castView(view, R.id.function_item_layout, "field 'function_item_layout'");
    view = finder.findRequiredView(source, R.id.function_item_icon, "field 'function_item_icon'");
    target.function_item_icon = finder.castView(view, R.id.function_item_icon, "field 'function_item_icon'");
    view = finder.findRequiredView(source, R.id.function_item_name, "field 'function_item_name'");
    target.function_item_name = finder.castView(view, R.id.function_item_name, "field 'function_item_name'");
  }

  @Override
  public void unbind(T target) {
    target.function_item_layout = null;
    target.function_item_icon = null;
    target.function_item_name = null;
  }
}
