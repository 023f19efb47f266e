/*
 * Builds the letter Z grafting puzzle, in which six draggable slice images must each land on the
 * content frame whose hint image has the same drawable number. The constructor inflates the shared
 * frame_content_grafting layout, sets the slice, hint and background drawables, and places each of
 * the six content frames with left and top dp margins. It wires one MyDragListener to every frame
 * and one to the externally supplied root. Hovering shows a frame's hint. A matching drop
 * re-parents the slice into the frame and counts it, a mismatched drop or a drop on the root
 * reports a miss, and reaching six correct drops signals completion to the given listener.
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

public class GraftingLetterZ extends BaseGrafting {

    /**
     * Six correct drops complete this letter, one for each pair tested in ACTION_DROP.
     */
    private final int sum = 6;

    public GraftingLetterZ(@NonNull Context context, View root, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);

        // No parent is passed to inflate, so the layout's root params are dropped; the inflated
        // tree is added to this view by addView below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);

        ImageView background = contentView.findViewById(R.id.content0_grafting_imageview);

        ImageView slice1 = contentView.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice2 = contentView.findViewById(R.id.slice2_grafting_imageview);
        ImageView slice3 = contentView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = contentView.findViewById(R.id.slice4_grafting_imageview);
        ImageView slice6 = contentView.findViewById(R.id.slice6_grafting_imageview);
        // slice5 and slice6 are both used here, but crosswise: slice6 shows drawable z5 and slice5
        // shows z6.
        ImageView slice5 = contentView.findViewById(R.id.slice5_grafting_imageview);

        // The hint ImageView at child index 0 of each frame is what the drag handling toggles.
        FrameLayout content1 = contentView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = contentView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = contentView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = contentView.findViewById(R.id.content4_grafting_imageview);
        FrameLayout content5 = contentView.findViewById(R.id.content5_grafting_imageview);
        FrameLayout content6 = contentView.findViewById(R.id.content6_grafting_imageview);


        // Slice and hint drawables share numbers. This is why ACTION_DROP pairs slice6 with
        // content5 (both 5) and slice5 with content6 (both 6).
        slice1.setImageResource(R.drawable.grafting_slice_z1);
        slice2.setImageResource(R.drawable.grafting_slice_z2);
        slice3.setImageResource(R.drawable.grafting_slice_z3);
        slice4.setImageResource(R.drawable.grafting_slice_z4);
        slice6.setImageResource(R.drawable.grafting_slice_z5);
        slice5.setImageResource(R.drawable.grafting_slice_z6);

        background.setImageResource(R.drawable.grafting_content_z0);

        ((ImageView)content1.getChildAt(0)).setImageResource(R.drawable.grafting_content_z1);
        // Replacing the params discards any margins from the layout and keeps only the left and
        // top offsets set here, in dp converted to pixels; for example, content3 has no left
        // offset and sits 110 dp from the top.
        FrameLayout.LayoutParams targetLayoutParams1 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams1.setMargins(Utils.convertDpToPx(2), 0, 0, 0);
        content1.setLayoutParams(targetLayoutParams1);

        ((ImageView)content2.getChildAt(0)).setImageResource(R.drawable.grafting_content_z2);
        FrameLayout.LayoutParams targetLayoutParams2 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams2.setMargins(Utils.convertDpToPx(5), Utils.convertDpToPx(26), 0, 0);
        content2.setLayoutParams(targetLayoutParams2);

        ((ImageView)content3.getChildAt(0)).setImageResource(R.drawable.grafting_content_z3);
        FrameLayout.LayoutParams targetLayoutParams3 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams3.setMargins(0, Utils.convertDpToPx(110), 0, 0);
        content3.setLayoutParams(targetLayoutParams3);

        ((ImageView)content4.getChildAt(0)).setImageResource(R.drawable.grafting_content_z4);
        FrameLayout.LayoutParams targetLayoutParams4 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams4.setMargins(Utils.convertDpToPx(141), Utils.convertDpToPx(55), 0, 0);
        content4.setLayoutParams(targetLayoutParams4);

        ((ImageView)content5.getChildAt(0)).setImageResource(R.drawable.grafting_content_z5);
        FrameLayout.LayoutParams targetLayoutParams5 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams5.setMargins(Utils.convertDpToPx(148), Utils.convertDpToPx(77), 0, 0);
        content5.setLayoutParams(targetLayoutParams5);

        ((ImageView)content6.getChildAt(0)).setImageResource(R.drawable.grafting_content_z6);
        FrameLayout.LayoutParams targetLayoutParams6 = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        targetLayoutParams6.setMargins(Utils.convertDpToPx(140), Utils.convertDpToPx(114), 0, 0);
        content6.setLayoutParams(targetLayoutParams6);

        slice1.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice2.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice3.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice4.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice6.setOnTouchListener(new BaseGrafting.MyTouchListener());
        slice5.setOnTouchListener(new BaseGrafting.MyTouchListener());

        // Every frame gets its own MyDragListener instance; the class keeps no fields, so each
        // instance behaves the same.
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        content5.setOnDragListener(new MyDragListener());
        content6.setOnDragListener(new MyDragListener());

        // Drops and exits outside every frame reach this root listener. Setting it replaces
        // whatever drag listener the root had before.
        root.setOnDragListener(new MyDragListener());

        addView(contentView);

        // Set after wiring; the listener is only used inside drag callbacks, and every use checks
        // for null.
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            try {

                int action = event.getAction();
                // Whatever object the drag was started with arrives here and is cast to View. If
                // it is missing, the getParent call throws, and the catch below returns false.
                View droppedView = (View) event.getLocalState();
                ViewGroup droppedViewParent = (ViewGroup) droppedView.getParent();
                int droppedViewId = droppedView.getId();
                int targetViewId = v.getId();


                switch (action) {
                    // Returning true below for this event is what keeps this view receiving the
                    // rest of the drag.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;

                    // While the slice hovers over a frame, that frame's hint becomes visible.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout targetLayout = (FrameLayout) v;
                            View targetView = targetLayout.getChildAt(0);
                            targetView.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Leaving a frame hides its hint again.
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout targetLayout = (FrameLayout) v;
                            View targetView = targetLayout.getChildAt(0);
                            targetView.setVisibility(View.INVISIBLE);
                        } else {
                            // isShown also checks ancestors and window attachment; the slice is
                            // made visible here only when the root fails that check.
                            if (!v.isShown()) {
                                int i = droppedViewParent.indexOfChild(droppedView);
                                View view = droppedViewParent.getChildAt(i);
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    // Only a frame can accept a slice; anything dropped on the root is a miss.
                    case DragEvent.ACTION_DROP:
                        if (targetViewId != R.id.root_view_grafting) {
                            // Six pairs are accepted, each slice ID with exactly one frame ID;
                            // every other combination falls to the final else.
                            if (droppedViewId == R.id.slice1_grafting_imageview && targetViewId == R.id.content1_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice2_grafting_imageview && targetViewId == R.id.content2_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice3_grafting_imageview && targetViewId == R.id.content3_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice4_grafting_imageview && targetViewId == R.id.content4_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice6_grafting_imageview  && targetViewId == R.id.content5_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else if (droppedViewId == R.id.slice5_grafting_imageview && targetViewId == R.id.content6_grafting_imageview) {
                                dropCorect(droppedViewParent, v, droppedView);
                            } else {
                                // On a mismatch, the miss is reported, the slice is made visible
                                // again in place, and the hint of the frame it was dropped on is
                                // hidden.
                                dropFail();

                    // getChildAt(indexOfChild(droppedView)) returns droppedView itself while it is
                    // still a child of droppedViewParent; if it is not, the index is -1, null
                    // comes back, and the exception is caught below.
                    int i = droppedViewParent.indexOfChild(droppedView);
                    View view = droppedViewParent.getChildAt(i);
                    view.setVisibility(View.VISIBLE);

                                FrameLayout targetLayout = (FrameLayout) v;
                                View targetView = targetLayout.getChildAt(0);
                                targetView.setVisibility(View.INVISIBLE);
                            }
                        } else {

                            // Dropped on the root: the miss is reported and the slice is made
                            // visible again.
                            dropFail();

                            int i = droppedViewParent.indexOfChild(droppedView);
                            View view = droppedViewParent.getChildAt(i);
                            view.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Every view taking part in the drag gets this event, after a drop or a
                    // release elsewhere. Frames hide their hint, and the root makes the slice
                    // visible.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout targetLayout = (FrameLayout) v;
                            View targetView = targetLayout.getChildAt(0);
                            targetView.setVisibility(View.INVISIBLE);
                        } else {
                            // This runs even after a correct drop, so a slice placed by dropCorect
                            // is set visible again inside its new frame.
                            int i = droppedViewParent.indexOfChild(droppedView);
                            View view = droppedViewParent.getChildAt(i);
                            view.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
                // Returning true accepts the drag at ACTION_DRAG_STARTED and reports drops as
                // handled.
                return true;

            } catch (NullPointerException e) {
                // Any null dereference while handling an event is printed, and the event is
                // declined with false.
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Handles a matched drop: it notifies onSliceCorrect, hides the frame's hint, moves the slice
     * into the frame, and counts toward completion.
     */
    private void dropCorect(ViewGroup droppedViewParent, View v, View droppedView) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();
        FrameLayout targetLayout = (FrameLayout) v;
        View targetView = targetLayout.getChildAt(0);
        targetView.setVisibility(View.INVISIBLE);
        // Removing the slice first is required, since a view with a parent cannot be added
        // elsewhere. Appending keeps the hint at index 0, so later getChildAt(0) calls still reach
        // the hint.
        droppedViewParent.removeView(droppedView);
        targetLayout.addView(droppedView);
        droppedView.setVisibility(View.VISIBLE);
        // The placed slice is disabled but stays visible in the frame.
        droppedView.setEnabled(false);
        count++;
        // If the inherited count starts at 0, the sixth correct drop brings it to 6, which
        // satisfies count >= sum and fires onGraftingCorrect once a listener is set.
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
