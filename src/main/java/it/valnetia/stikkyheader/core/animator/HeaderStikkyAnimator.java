/*
 * Builds the subclass's AnimatorBuilder lazily on the first onScroll, when the header is already
 * set, and reuses it for every later collapse ratio.
 */
package it.valnetia.stikkyheader.core.animator;

/**
 * 子类给出 AnimatorBuilder（头部设好后第一次滚动时取），滚动时按收起比例执行其中的动画
 */
public abstract class HeaderStikkyAnimator extends BaseStickyHeaderAnimator {

    private AnimatorBuilder animatorBuilder;

    public abstract AnimatorBuilder getAnimatorBuilder();

    @Override
    public void onScroll(float ratio) {
        if (animatorBuilder == null) {
            animatorBuilder = getAnimatorBuilder();
        }
        animatorBuilder.animate(ratio);
    }
}
