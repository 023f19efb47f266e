/*
 * Grows a view from zero to full scale on both axes together, making it visible first. The
 * duration, interpolator and listener live in fields and are read each time getAnimatorSet builds
 * a fresh AnimatorSet, so setter calls affect only sets built afterwards. The setters return this,
 * so callers can chain them before animate, which builds and starts a set.
 */
package com.abc.learningletter.kidsgames.common.winset.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleInAnimation extends Animation implements Combinable 
{
    TimeInterpolator interpolator;
    long duration;
    AnimationListener listener;

    public ScaleInAnimation(View target) 
    {
        this.view = target;
        // The defaults are 500 ms with accelerate-decelerate easing and no listener.
        interpolator = new AccelerateDecelerateInterpolator();
        duration = 500;
        listener = null;
    }

    @Override
    public void animate() 
    {
        getAnimatorSet().start();
    }

    @Override
    public AnimatorSet getAnimatorSet() 
    {
        // The view is reset to zero scale and made visible when the set is built, not when it
        // starts. As a result, each build restarts the growth from nothing even if the view is
        // already at full scale.
        view.setScaleX(0);
        view.setScaleY(0);
        view.setVisibility(View.VISIBLE);
        
        AnimatorSet animatorSet = new AnimatorSet();
        // The targets are an absolute scale of 1, so the view always ends at scale 1, whatever
        // scale it had before.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1)
        );
        
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(duration);
        
        animatorSet.addListener(new AnimatorListenerAdapter() 
        {
            @Override
            public void onAnimationEnd(Animator animation) 
            {
                // The listener is looked up when the animation ends, so one set after building is
                // still called. This also runs on cancel, because Animator calls onAnimationEnd
                // after onAnimationCancel.
                if(getListener() != null) getListener().onAnimationEnd(ScaleInAnimation.this);
            }
        });
        
        return animatorSet;
    }

    public TimeInterpolator getInterpolator() 
    {
        return interpolator;
    }

    @Override
    public ScaleInAnimation setInterpolator(TimeInterpolator interpolator) 
    {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public long getDuration() 
    {
        return duration;
    }

    @Override
    public ScaleInAnimation setDuration(long duration) 
    {
        this.duration = duration;
        return this;
    }

    public AnimationListener getListener() 
    {
        return listener;
    }

    @Override
    public ScaleInAnimation setListener(AnimationListener listener) 
    {
        this.listener = listener;
        return this;
    }
}
