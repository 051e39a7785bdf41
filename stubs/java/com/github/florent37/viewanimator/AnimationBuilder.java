// Stand-in for the ViewAnimator library's AnimationBuilder (not served by any registry): collects
// property animations for one view and starts them together with android.animation.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private static final long DEFAULT_DURATION = 3000;

    private final View view;
    private final List<ValueAnimator> animators = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private int repeatMode = ValueAnimator.RESTART;
    private int repeatCount = 0;

    AnimationBuilder(View view) {
        this.view = view;
    }

    /**
     * Jumps up and falls back twice, the second jump half as high (values in px).
     */
    public AnimationBuilder bounce() {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, 0, -30, 0, -15, 0, 0));
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator start() {
        // AnimatorSet cannot repeat, so each animator repeats on its own.
        List<Animator> items = new ArrayList<>();
        for (ValueAnimator animator : animators) {
            animator.setDuration(duration);
            animator.setRepeatMode(repeatMode);
            animator.setRepeatCount(repeatCount);
            items.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(items);
        set.start();
        return new ViewAnimator(set);
    }
}
