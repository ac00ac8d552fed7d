/*
 * Plays a jelly-style entrance: the view scales up from 0.3 on both axes while fading in from 0.2
 * opacity.
 */
package com.zalvalin.tmwalk.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Jelly extends BaseAnimatorSet {
    public Jelly() {
        // Replaces the base class's duration for this animation only.
        duration = 700;
    }

    @Override
    public void setAnimation(View target) {
        // Scale climbs to 0.9, dips back to 0.8 and returns to 0.9 before settling at 1, which
        // gives the wobble. Alpha goes straight from 0.2 to 1.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f,0.5f,0.9f,0.8f,0.9f,1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f,0.5f,0.9f,0.8f,0.9f,1f),
                ObjectAnimator.ofFloat(target, "alpha", 0.2f,1f));

    }
}
