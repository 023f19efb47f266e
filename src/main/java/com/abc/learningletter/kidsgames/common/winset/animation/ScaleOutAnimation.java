/*
 * Shrinks a view to zero scale on both axes, then hides it and restores its earlier scale, so that
 * showing it again later displays it at its previous size. The duration, interpolator and listener
 * live in fields that are read whenever getAnimatorSet builds a new set, and animate builds and
 * starts one. The default duration is 300 ms.
 */
package com.abc.learningletter.kidsgames.common.winset.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleOutAnimation extends Animation implements Combinable 
{

    private TimeInterpolator interpolator;
    private long duration;
    private AnimationListener listener;

    public ScaleOutAnimation(View target) 
    {
        this.view = target;
        // Uses accelerate-decelerate easing and no listener until the setters change them.
        interpolator = new AccelerateDecelerateInterpolator();
        duration = 300;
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
        // The scale is captured when the set is built, not when it starts, so any scale change
        // made between those two points is overwritten on restore.
        final float originalScaleX = view.getScaleX();
        final float originalScaleY = view.getScaleY();
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 0),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 0)
        );
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(duration);

        animatorSet.addListener(new AnimatorListenerAdapter() 
        {
            @Override
            public void onAnimationEnd(Animator animation) 
            {
                // INVISIBLE keeps the view's layout space. The scale is restored only after the
                // view is hidden, so the jump back to full size is never seen. This also runs on
                // cancel, so a cancelled shrink still hides the view.
                view.setVisibility(View.INVISIBLE);
                view.setScaleX(originalScaleX);
                view.setScaleY(originalScaleY);
                // Reads the current listener at end time, so a listener set after the set was
                // built is still notified.
                if(getListener() != null) getListener().onAnimationEnd(ScaleOutAnimation.this);
            }
        });

        return animatorSet;
    }

    public TimeInterpolator getInterpolator() 
    {
        return interpolator;
    }

    @Override
    public ScaleOutAnimation setInterpolator(TimeInterpolator interpolator) 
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
    public ScaleOutAnimation setDuration(long duration) 
    {
        this.duration = duration;
        return this;
    }

    public AnimationListener getListener() 
    {
        return listener;
    }

    @Override
    public ScaleOutAnimation setListener(AnimationListener listener) 
    {
        this.listener = listener;
        return this;
    }
}
