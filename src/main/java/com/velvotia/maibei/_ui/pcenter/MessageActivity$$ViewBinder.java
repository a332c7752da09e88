/*
 * Finds the view with id message_list in the source, casts it to the field's type and stores it in
 * the target's mRecyclerView. findRequiredView throws if the layout lacks that id, and unbind sets
 * the field back to null.
 */
package com.velvotia.maibei._ui.pcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class MessageActivity$$ViewBinder<T extends com.velvotia.maibei._ui.pcenter.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.message_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
