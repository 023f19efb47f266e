/*
 * Declares the contract for configurable animations. Its fluent setters return the Animation for
 * chaining, and callers can either build an AnimatorSet to combine or start the animation
 * directly.
 */
package com.abc.learningletter.kidsgames.common.winset.animation;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public interface Combinable {
    public AnimatorSet getAnimatorSet();
    public void animate();
    public Animation setDuration(long duration);
    public long getDuration();
    public Animation setInterpolator(TimeInterpolator interpolator);
    public Animation setListener(AnimationListener listener);
}
