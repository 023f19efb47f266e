/*
 * Builds the letter Y grafting puzzle, in which five draggable slice images must each be dropped
 * onto the content frame whose hint image has the same drawable number. The constructor inflates
 * the shared layout, sets the drawables, positions each content frame with dp margins, and
 * attaches BaseGrafting's touch listener to the slices. It also attaches a MyDragListener to every
 * frame and to the caller's root view. While a slice hovers over a frame, that frame's hint is
 * shown. A drop then either moves the slice into the frame through dropCorect or reports a miss
 * through dropFail, and both notify the listener passed in.
 */
package com.abc.learningletter.kidsgames.ui.game_grafting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.interfaces.GraftingCorrectListenner;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.ui.base.BaseGrafting;

public class GraftingLetterY extends BaseGrafting {

    /**
     * Number of correct drops needed before onGraftingCorrect fires; it equals the five
     * slice-to-frame pairs tested in ACTION_DROP.
     */
    private final int sum = 5;

    public GraftingLetterY(@NonNull Context context, View root, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);

        // Inflated with no parent, so the layout root's layout_ attributes are not applied; the
        // tree is attached by addView near the end of the constructor.
        View contentView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);

        ImageView background = contentView.findViewById(R.id.content0_grafting_imageview);

        // slice5 is not looked up here; slice6 takes the fifth slice drawable, so the five slices
        // pair with content1 to content5.
        ImageView slice1 = contentView.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice2 = contentView.findViewById(R.id.slice2_grafting_imageview);
        ImageView slice3 = contentView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = contentView.findViewById(R.id.slice4_grafting_imageview);
        ImageView slice6 = contentView.findViewById(R.id.slice6_grafting_imageview);

        // In each content frame, the child at index 0 is the hint ImageView that the drag listener
        // shows and hides.
        FrameLayout content1 = contentView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = contentView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = contentView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = contentView.findViewById(R.id.content4_grafting_imageview);
        FrameLayout content5 = contentView.findViewById(R.id.content5_grafting_imageview);



        // Drawable numbers mark the pairs: slice4 (y4) belongs to content5 (y4), and slice6 (y5)
        // belongs to content4 (y5), matching the checks in ACTION_DROP.
        slice1.setImageResource(R.drawable.grafting_slice_y1);
        slice2.setImageResource(R.drawable.grafting_slice_y2);
        slice3.setImageResource(R.drawable.grafting_slice_y3);
        slice4.setImageResource(R.drawable.grafting_slice_y4);
        slice6.setImageResource(R.drawable.grafting_slice_y5);


        background.setImageResource(R.drawable.grafting_content_y0);

        ((ImageView)content1.getChildAt(0)).setImageResource(R.drawable.grafting_content_y1);
        // Each frame gets fresh WRAP_CONTENT params whose left and top margins are given in dp and
        // converted to pixels; for example, content2 sits 45 dp from the left and 38 dp from the
        // top, and its right and bottom margins stay 0.
        FrameLayout.LayoutParams targetLayoutParams1 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams1.setMargins(Utils.convertDpToPx(1), 0, 0, 0);
        content1.setLayoutParams(targetLayoutParams1);

        ((ImageView)content2.getChildAt(0)).setImageResource(R.drawable.grafting_content_y2);
        FrameLayout.LayoutParams targetLayoutParams2 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams2.setMargins(Utils.convertDpToPx(45), Utils.convertDpToPx(38), 0, 0);
        content2.setLayoutParams(targetLayoutParams2);

        ((ImageView)content3.getChildAt(0)).setImageResource(R.drawable.grafting_content_y3);
        FrameLayout.LayoutParams targetLayoutParams3 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams3.setMargins(Utils.convertDpToPx(64), 0, 0, 0);
        content3.setLayoutParams(targetLayoutParams3);

        ((ImageView)content5.getChildAt(0)).setImageResource(R.drawable.grafting_content_y4);
        FrameLayout.LayoutParams targetLayoutParams5 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams5.setMargins(Utils.convertDpToPx(124), Utils.convertDpToPx(65), 0, 0);
        content5.setLayoutParams(targetLayoutParams5);

        ((ImageView)content4.getChildAt(0)).setImageResource(R.drawable.grafting_content_y5);
        FrameLayout.LayoutParams targetLayoutParams4 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams4.setMargins(Utils.convertDpToPx(137), Utils.convertDpToPx(65), 0, 0);
        content4.setLayoutParams(targetLayoutParams4);

        slice1.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice2.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice3.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice4.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice6.setOnTouchListener(new BaseGrafting.MyTouchListener());

        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        content5.setOnDragListener(new MyDragListener());


        // The root receives drags that leave every frame or land outside them. setOnDragListener
        // replaces any listener the root already had, so the last puzzle built on the same root
        // gets its events.
        root.setOnDragListener(new MyDragListener());

        addView(contentView);

        // Assigned last; it is only read from drag callbacks, and dropCorect and dropFail both
        // tolerate null.
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            try {

                int action = event.getAction();
                // The local state is the dragged slice view, as handed to startDrag. If it
                // or its parent is null, the NullPointerException below is caught and false is
                // returned. For ACTION_DRAG_STARTED, that false keeps this view out of the rest of
                // the drag.
                View droppedView = (View) event.getLocalState();
                ViewGroup droppedViewParent = (ViewGroup) droppedView.getParent();
                // Everything below is decided by ID: the root is recognised by
                // R.id.root_view_grafting, and any other view is cast to a content FrameLayout.
                int droppedViewId = droppedView.getId();
                int targetViewId = v.getId();


                switch (action) {
                    // Nothing to do here, but falling through to return true keeps this view in
                    // the rest of the drag.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout targetLayout = (FrameLayout) v;
                            View targetView = targetLayout.getChildAt(0);
                            targetView.setVisibility(View.VISIBLE);
                        }
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout targetLayout = (FrameLayout) v;
                            View targetView = targetLayout.getChildAt(0);
                            targetView.setVisibility(View.INVISIBLE);
                        } else {
                            // isShown is false when the root or an ancestor is not visible or the
                            // view is not attached to a window; only then does leaving the root
                            // make the slice visible again.
                            if (!v.isShown()) {
                                int i = droppedViewParent.indexOfChild(droppedView);
                                View view = droppedViewParent.getChildAt(i);
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    // A drop on a frame is checked against the five pairs; a drop on the root
                    // always counts as a miss.
                    case DragEvent.ACTION_DROP:
                        if (targetViewId != R.id.root_view_grafting) {
                            if (droppedViewId == R.id.slice1_grafting_imageview && targetViewId == R.id.content1_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice2_grafting_imageview && targetViewId == R.id.content2_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice3_grafting_imageview && targetViewId == R.id.content3_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice4_grafting_imageview && targetViewId == R.id.content5_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice6_grafting_imageview && targetViewId == R.id.content4_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else {
                                // Wrong frame: the miss is reported, the slice is made visible
                                // again in its own parent, and this frame's hint is hidden.
                                dropFail();

                    // While droppedView is a child of droppedViewParent, indexOfChild followed by
                    // getChildAt yields droppedView itself; otherwise getChildAt gets -1 and
                    // returns null, and the resulting exception is caught below.
                    int i = droppedViewParent.indexOfChild(droppedView);
                    View view = droppedViewParent.getChildAt(i);
                    view.setVisibility(View.VISIBLE);

                                FrameLayout targetLayout = (FrameLayout) v;
                                View targetView = targetLayout.getChildAt(0);
                                targetView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            dropFail();

                            int i = droppedViewParent.indexOfChild(droppedView);
                            View view = droppedViewParent.getChildAt(i);
                            view.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Sent to every view still in the drag, whatever the outcome. Frames hide
                    // their hint, and the root makes the slice visible, which also covers a
                    // release where no drop was handled.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout targetLayout = (FrameLayout) v;
                            View targetView = targetLayout.getChildAt(0);
                            targetView.setVisibility(View.INVISIBLE);
                        } else {
                            int i = droppedViewParent.indexOfChild(droppedView);
                            View view = droppedViewParent.getChildAt(i);
                            view.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
                // Returning true accepts the drag at ACTION_DRAG_STARTED and marks a drop as
                // consumed.
                return true;

            } catch (NullPointerException e) {
                // A null anywhere along the way (local state, parent, or a frame's child 0) ends
                // this event with false.
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Places a matched slice: it notifies onSliceCorrect, hides the hint, re-parents the slice
     * into the frame, disables it and counts it.
     */
    private void dropCorect(ViewGroup droppedViewParent, View v, View droppedView) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();
        FrameLayout targetLayout = (FrameLayout) v;
        View targetView = targetLayout.getChildAt(0);
        targetView.setVisibility(View.INVISIBLE);
        // The slice is removed from its old parent first because a view can have only one parent.
        // addView appends it after the hint, so the hint stays at index 0 for later getChildAt(0)
        // calls.
        droppedViewParent.removeView(droppedView);
        targetLayout.addView(droppedView);
        droppedView.setVisibility(View.VISIBLE);
        droppedView.setEnabled(false);
        // count is inherited from BaseGrafting; if it starts at 0, the fifth correct drop makes it
        // 5, which meets sum and fires onGraftingCorrect.
        count++;
        if (count >= sum && graftingCorrectListenner != null) graftingCorrectListenner.onGraftingCorrect();
    }

    /**
     * Only reports the miss; onDrag restores the slice and the hint itself.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }
}
