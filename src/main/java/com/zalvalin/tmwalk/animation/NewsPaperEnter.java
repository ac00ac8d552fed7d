/*
 * Spins the view in while it grows from 0.1 scale and fades in from fully transparent. No duration
 * is set here, so the base class decides the timing.
 */
package com.zalvalin.tmwalk.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaperEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.1f,0.5f,1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.1f,0.5f,1f),
                ObjectAnimator.ofFloat(target, "alpha", 0f,1f),
                ObjectAnimator.ofFloat(target, "rotation", 1080f,720f,360f,0f)
        );

    }
}
