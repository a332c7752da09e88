/*
 * A small popup with delete and re-record entries that both go to one caller-supplied click
 * listener, which must tell them apart by the clicked view. The content is measured once in the
 * constructor, so callers can read its size and position the popup before showing it.
 */
package com.velvotia.maibei.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvotia.maibei.R;

/**
 * 录音条上方的小菜单：删除、重新录制（点击交给调用方的 listener）
 */
public class RecordSelectPopupWindow extends PopupWindow {

    private int popWidth;
    private int popHeight;

    public RecordSelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.record_select_popup, null);
        view.findViewById(R.id.tv_delete).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_re_record).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点外面关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup; transparent
        // keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // UNSPECIFIED lets the content take its natural size, matching what WRAP_CONTENT will give
        // once shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popWidth = view.getMeasuredWidth();
        popHeight = view.getMeasuredHeight();
    }

    public int getPopWidth() {
        return popWidth;
    }

    public int getPopHeight() {
        return popHeight;
    }
}
