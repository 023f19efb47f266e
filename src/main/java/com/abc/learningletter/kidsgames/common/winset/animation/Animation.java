package com.abc.learningletter.kidsgames.common.winset.animation;

import android.view.View;

/**
 * Base of the view animations: holds the view that the animation runs on.
 */
public abstract class Animation {
    protected View view;
}
