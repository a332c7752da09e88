/*
 * Records pairs of view and target alpha, and sets each view's alpha by linear interpolation on
 * the collapse ratio.
 */
package it.valnetia.stikkyheader.core.animator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集头部里各View的渐变：头部收起时透明度从 1 渐变到给定值
 */
public class AnimatorBuilder {

    private List<View> views = new ArrayList<View>();
    private List<Float> alphas = new ArrayList<Float>();

    public static AnimatorBuilder create() {
        return new AnimatorBuilder();
    }

    public AnimatorBuilder applyFade(View view, float alpha) {
        views.add(view);
        alphas.add(alpha);
        return this;
    }

    void animate(float ratio) {
        for (int i = 0; i < views.size(); i++) {
            // Example: target 0.2 at ratio 0.5 gives 1 - 0.8 * 0.5 = 0.6; ratio 0 gives 1 and
            // ratio 1 gives the target.
            views.get(i).setAlpha(1 - (1 - alphas.get(i)) * ratio);
        }
    }
}
