/*
 * A GridView that measures to the full height of all its rows.
 */
package com.velvotia.maibei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在ScrollView里的GridView：按全部内容撑开高度，不自己滚动
 */
public class SelfAdaptionGridView extends GridView {

    public SelfAdaptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with MAX_VALUE >> 2, which fits the spec's size bits, lets the grid measure
        // every row and report their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
