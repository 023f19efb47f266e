/*
 * Declares a single callback that receives the Animation that has just finished.
 */
package com.abc.learningletter.kidsgames.common.winset.animation;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
