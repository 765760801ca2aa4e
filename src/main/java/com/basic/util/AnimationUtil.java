/*
 * Helper that animates a view's vertical position and notifies the caller when the animation
 * finishes.
 */
package com.basic.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Holds only static helpers, with no state.
 */
public class AnimationUtil {

    /**
     * Moves the view's Y from fromY to toY over duration ms, then calls callback.
     */
    public static void moveVertical(View view, float fromY, float toY, long duration, final AnimationCallback callback) {
        // The "y" property goes through View.setY, which is the view's position in its parent
        // including translationY.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Callback must not be null; it also runs when the animation is cancelled, because
                // cancel is followed by onAnimationEnd.
                callback.animationEnd();
            }
        });
        animator.start();
    }

    public interface AnimationCallback {
        void animationEnd();
    }
}
