/*
 * Loads an animation resource by id through AnimationUtils.loadAnimation and returns it as a plain
 * Animation; any cast is left to the caller.
 */
package com.raldevex.mmb_baselib.widget;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 加载动画资源（对话框的modal_in/modal_out，根节点为set，调用方转成AnimationSet）
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
