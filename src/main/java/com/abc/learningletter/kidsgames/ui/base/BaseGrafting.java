/*
 * Base FrameLayout for drag-and-drop pieces. MyTouchListener starts a drag on touch-down and hides
 * the touched view while it is dragged, and the free version is capped at maxSegments. Once count
 * reaches the cap, a touch reports onLimitedSegments to graftingCorrectListenner instead. This
 * class never changes count, so the cap takes effect only when other code advances it.
 */
package com.abc.learningletter.kidsgames.ui.base;

import android.content.ClipData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.abc.learningletter.kidsgames.common.interfaces.GraftingCorrectListenner;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;

public class BaseGrafting extends FrameLayout {

    protected int maxSegments = 10;
    protected int count = 0;
    protected GraftingCorrectListenner graftingCorrectListenner;

    public BaseGrafting(@NonNull Context context) {
        super(context);
    }

    public final class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Free version only allows a limited number of segments
                if (MainActivity.isProVersion || count < maxSegments) {
                    // The clip data is a placeholder; the dragged view itself is passed as the
                    // local state that drop targets receive.
                    ClipData clipData = ClipData.newPlainText("label", "text");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                    view.startDrag(clipData, shadowBuilder, view, 0);
                    view.setVisibility(View.INVISIBLE);
                } else {
                    // Called without a null check, so graftingCorrectListenner must be set before
                    // the limit can be reached.
                    graftingCorrectListenner.onLimitedSegments();
                }
                // Returning true consumes the down event; every other action returns false and is
                // left to other handlers.
                return true;
            } else {
                return false;
            }
        }
    }
}
