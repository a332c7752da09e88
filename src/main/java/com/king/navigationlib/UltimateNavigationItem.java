/*
 * Holds a navigation item's title, icon and color, each either as a direct value or as an Android
 * resource id. Each getter takes a Context and resolves the resource id when it is nonzero,
 * otherwise it returns the direct value. Each setter stores one form and clears the other, so the
 * form set last is the one used.
 */
package com.king.navigationlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

public class UltimateNavigationItem
{
    private Drawable drawable;
    private String title = "";
    private int color = Color.GRAY;

    /**
     * Zero means no resource id is set, and the getter falls back to the direct value; the same
     * holds for drawableRes and colorRes.
     */
    @StringRes
    private int titleRes = 0;
    @DrawableRes
    private int drawableRes = 0;
    @ColorRes
    private int colorRes = 0;

    public UltimateNavigationItem()
    {
    }

    /**
     * Title, drawable and color keep their defaults, but the nonzero ids take precedence over them
     * in the getters.
     */
    public UltimateNavigationItem(@StringRes int titleRes, @DrawableRes int drawableRes, @ColorRes int colorRes)
    {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    /**
     * 构造函数
     * @param title 展示标题
     * @param icon 展示Drawable
     */
    public UltimateNavigationItem(String title, int icon)
    {
        // icon is stored as a drawable resource id, so getDrawable loads it; color keeps its gray
        // default.
        this.title = title;
        this.drawableRes = icon;
    }

    /**
     * 构造函数，废弃
     * @param title 展示标题
     * @param icon 展示Drawable
     */
    @Deprecated
    public UltimateNavigationItem(String title, int icon, int color)
    {
        this.title = title;
        this.drawableRes = icon;
        // Unlike setColorRes, this stores color as a color value, not as a resource id.
        this.color = color;
    }

    /**
     * 构造函数
     * @param title 展示标题
     * @param drawable 展示Drawable
     * @param color 展示颜色
     */
    public UltimateNavigationItem(String title, Drawable drawable, @ColorInt int color)
    {
        this.title = title;
        this.drawable = drawable;
        this.color = color;
    }

    public String getTitle(Context context)
    {
        if(titleRes != 0){
            return context.getString(titleRes);
        }
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
        titleRes = 0;
    }

    public void setTitle(@StringRes int titleRes){
        this.titleRes = titleRes;
        title = "";
    }

    /**
     * 获得颜色
     * @return
     */
    public int getColor(Context context)
    {
        if(colorRes != 0){
            return ContextCompat.getColor(context, colorRes);
        }
        return color;
    }

    /**
     * 设置颜色
     * @param color
     */
    public void setColor(@ColorInt int color)
    {
        this.color = color;
        colorRes = 0;
    }

    public void setColorRes(@ColorRes int colorRes)
    {
        this.colorRes = colorRes;
        // The direct color is cleared to 0, so calling this with 0 makes getColor return 0.
        color = 0;
    }

    public Drawable getDrawable(Context context)
    {
        if(drawableRes != 0){
            // Resolves through ContextCompat on every call; the result is not cached in drawable.
            return ContextCompat.getDrawable(context, drawableRes);
        }

        return drawable;
    }

    public void setDrawable(@DrawableRes int drawableRes)
    {
        this.drawableRes = drawableRes;
        drawable = null;
    }

    public void setDrawable(Drawable drawable)
    {
        this.drawable = drawable;
        drawableRes = 0;
    }
}
