/*
 * Contract through which an implementing screen hands out its application Context.
 */
package com.abc.learningletter.kidsgames.ui.base;

import android.content.Context;

public interface BaseView {
    Context getCurrentApplicationContext();

}
