package com.zalvalin.tmwalk.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * Base of the enter animations: a subclass fills animatorSet in setAnimation, playOn runs it.
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View target);

    public void playOn(View target) {
        animatorSet = new AnimatorSet();
        setAnimation(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
