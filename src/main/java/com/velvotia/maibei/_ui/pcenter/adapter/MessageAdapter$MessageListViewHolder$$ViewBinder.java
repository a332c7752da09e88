/*
 * Finds the type and content TextViews of a message row by id and stores them in the holder's
 * fields, failing with the quoted field name if either id is missing from the layout. unbind sets
 * both fields back to null so the holder drops its view references.
 */
package com.velvotia.maibei._ui.pcenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class MessageAdapter$MessageListViewHolder$$ViewBinder<T extends MessageAdapter.MessageListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_message_type, "field 'txt_message_type'");
    target.txt_message_type = finder.castView(view, R.id.txt_message_type, "field 'txt_message_type'");
    view = finder.findRequiredView(source, R.id.txt_message_content, "field 'txt_message_content'");
    target.txt_message_content = finder.castView(view, R.id.txt_message_content, "field 'txt_message_content'");
  }

  @Override public void unbind(T target) {
    target.txt_message_type = null;
    target.txt_message_content = null;
  }
}
