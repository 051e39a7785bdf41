// Stand-in for the ViewAnimator library (not served by any registry): a running animation built by
// AnimationBuilder, which can be cancelled.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.view.View;

public class ViewAnimator {
    private final Animator animator;

    ViewAnimator(Animator animator) {
        this.animator = animator;
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }

    public void cancel() {
        animator.cancel();
    }
}
