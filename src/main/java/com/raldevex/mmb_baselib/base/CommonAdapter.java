/*
 * Generic BaseAdapter for a ListView in which every row inflates one layout and a subclass fills
 * it in convert. getView creates a ViewHolder for a new row, or takes the one stored in a recycled
 * row's tag. It then passes the holder and the item to convert and returns the holder's row view.
 */
package com.raldevex.mmb_baselib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的ListView适配器：每一行用同一个布局，子类只需在convert里绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list is kept as given, not copied, so changes to it show after
     * notifyDataSetChanged. It must not be null, because getCount calls size on it.
     */
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a fresh holder. A recycled row already carries its holder in the tag that
        // the ViewHolder constructor set.
        if (convertView == null) {
            holder = new ViewHolder(mContext, parent, mLayoutId);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // convert runs for new and recycled rows alike, so it must set every field or old values
        // stay on screen.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 把数据绑定到这一行的控件上
     */
    public abstract void convert(ViewHolder holder, T t);
}
