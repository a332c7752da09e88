/*
 * A LinearLayoutManager with auto-measure on, so a wrap_content RecyclerView sizes itself to all
 * its items.
 */
package com.velvotia.maibei.widget.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在ScrollView里的RecyclerView用：测量时量出全部子项，列表按内容撑开高度
 */
public class SelfAdaptionLinearLayout extends LinearLayoutManager {

    public SelfAdaptionLinearLayout(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
