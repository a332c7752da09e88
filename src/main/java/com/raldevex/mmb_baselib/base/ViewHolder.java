/*
 * Row holder for CommonAdapter: it inflates the row layout, stores itself in the row's tag and
 * caches child views by id, so repeated binding avoids repeated findViewById searches.
 */
package com.raldevex.mmb_baselib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter的行控件缓存，保存在行View的tag里
 */
public class ViewHolder {

    /**
     * Child views found so far in this row, keyed by view id.
     */
    private SparseArray<View> mViews = new SparseArray<View>();
    private View mConvertView;

    ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent for its layout params but not attached, since the ListView
        // adds the returned row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how CommonAdapter gets this holder back when the row is recycled.
        mConvertView.setTag(this);
    }

    View getConvertView() {
        return mConvertView;
    }

    private View getView(int viewId) {
        View view = mViews.get(viewId);
        // The first lookup of an id searches the row and stores the result; later calls for that
        // id read the cache.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The id must name a TextView in the row layout, or the cast throws ClassCastException.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
