/*
 * Bottom tab bar built as a horizontal LinearLayout whose tabs are created at runtime from
 * UltimateNavigationItem objects. addItems builds a vertical icon-and-title tab for each item,
 * keeps its icon and title views in lists parallel to the item list, and routes each tab's click
 * to selectItem. selectItem records the new index, recolors every tab through updateColors and
 * then notifies the listener. The color setters only store the value and recolor, so they work
 * before or after items are added.
 */
package com.king.navigationlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每一项显示图标和标题，选中项用accent颜色，其它项用inactive颜色。
 * 初始选中第0项；点击某一项时回调OnTabSelectedListener。
 */
public class UltimateNavigation extends LinearLayout {

    public interface OnTabSelectedListener {
        /**
         * @param position    点击的位置
         * @param wasSelected 点击前是否已经是选中项
         */
        void onTabSelected(int position, boolean wasSelected);
    }

    /**
     * The items, icons and titles lists grow together in addItems, so one index names the same tab
     * in all three; updateColors relies on this when it reads icons and titles by item index.
     */
    private List<UltimateNavigationItem> items = new ArrayList<>();
    private List<ImageView> icons = new ArrayList<>();
    private List<TextView> titles = new ArrayList<>();
    /**
     * Index of the highlighted tab. It starts at 0 even before any item exists, so the first tab
     * added is drawn in the accent color.
     */
    private int currentItem = 0;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private OnTabSelectedListener tabSelectedListener;

    public UltimateNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public UltimateNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 添加导航项并生成对应的视图
     */
    public void addItems(ArrayList<UltimateNavigationItem> items) {
        Context context = getContext();
        int padding = dp(6);
        for (UltimateNavigationItem item : items) {
            // The index is the item count before this add, so a later addItems call continues the
            // numbering: with three tabs already present, the next tab gets position 3.
            final int position = this.items.size();
            this.items.add(item);

            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // The background comes from each item's own color; only the icon and title switch
            // between the accent and inactive colors.
            tab.setBackgroundColor(item.getColor(context));

            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getDrawable(context));
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));

            TextView title = new TextView(context);
            title.setText(item.getTitle(context));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                }
            });
            // Zero width with weight 1 splits the bar's width evenly across all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            titles.add(title);
        }
        // Colors are applied once after the loop, so the new tabs pick up the current selection
        // and colors.
        updateColors();
    }

    /**
     * 选中项的颜色
     */
    public void setAccentColor(int color) {
        accentColor = color;
        updateColors();
    }

    /**
     * 未选中项的颜色
     */
    public void setInactiveColor(int color) {
        inactiveColor = color;
        updateColors();
    }

    /**
     * 是否随内容滚动隐藏。本控件始终固定显示在底部，所以不用处理。
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    private void selectItem(int position) {
        // This is compared before currentItem changes, so tapping the tab that is already
        // highlighted reports wasSelected as true.
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateColors();
        if (tabSelectedListener != null) {
            // The listener runs after recoloring and is called on every tap, including a repeat
            // tap on the current tab.
            tabSelectedListener.onTabSelected(position, wasSelected);
        }
    }

    private void updateColors() {
        for (int i = 0; i < items.size(); i++) {
            int color = i == currentItem ? accentColor : inactiveColor;
            titles.get(i).setTextColor(color);
            Drawable drawable = icons.get(i).getDrawable();
            if (drawable != null) {
                // mutate gives this icon its own drawable state, so the filter does not tint other
                // users of the same resource. SRC_IN paints the color over the icon's opaque
                // pixels only.
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest pixel: 6 dp at density 1.75 gives 10.5 +
        // 0.5 = 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
