/*
 * Builds a drag-and-drop puzzle in which six picture slices must each be dragged onto their own
 * slot over a background image. The constructor inflates the shared grafting layout, assigns the
 * slice and slot drawables, moves five of the six slots with margins, and attaches a
 * MyTouchListener to each slice and a MyDragListener to each slot and to the passed-in view. On a
 * drop, MyDragListener compares the dragged slice's id with the slot's id and calls dropCorect or
 * dropFail, which report to the GraftingCorrectListenner. dropCorect moves the slice into its slot
 * and raises the inherited count until it reaches sum.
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

public class GraftingLetterG extends BaseGrafting {

    /**
     * Number of correct drops that completes the puzzle; it equals the six slices wired below, so
     * onGraftingCorrect fires once every slice sits in its slot.
     */
    private final int sum = 6;

    /**
     * The view argument also gets a drag listener, so drops that miss every slot still reach
     * MyDragListener.
     */
    public GraftingLetterG(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        // Inflated without a parent, then attached as this view's child by addView at the end of
        // the constructor.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView background = viewRoot.findViewById(R.id.content0_grafting_imageview);
        final ImageView the1 = viewRoot.findViewById(R.id.slice1_grafting_imageview);
        final ImageView the2 = viewRoot.findViewById(R.id.slice2_grafting_imageview);
        final ImageView the3 = viewRoot.findViewById(R.id.slice3_grafting_imageview);
        final ImageView the4 = viewRoot.findViewById(R.id.slice4_grafting_imageview);
        // the6 and the5 are paired crosswise with their drawables: slice6 shows g5 and slice5
        // shows g6. MyDragListener matches slice6 to content5 and slice5 to content6, so each
        // drawable still goes to the slot with the same number.
        final ImageView the6 = viewRoot.findViewById(R.id.slice6_grafting_imageview);
        final ImageView the5 = viewRoot.findViewById(R.id.slice5_grafting_imageview);
        final FrameLayout fr1 = viewRoot.findViewById(R.id.content1_grafting_imageview);
        final FrameLayout fr2 = viewRoot.findViewById(R.id.content2_grafting_imageview);
        final FrameLayout fr3 = viewRoot.findViewById(R.id.content3_grafting_imageview);
        final FrameLayout fr4 = viewRoot.findViewById(R.id.content4_grafting_imageview);
        final FrameLayout fr5 = viewRoot.findViewById(R.id.content5_grafting_imageview);
        final FrameLayout fr6 = viewRoot.findViewById(R.id.content6_grafting_imageview);
        the1.setImageResource(R.drawable.grafting_slice_g1);
        the2.setImageResource(R.drawable.grafting_slice_g2);
        the3.setImageResource(R.drawable.grafting_slice_g3);
        the4.setImageResource(R.drawable.grafting_slice_g4);
        the6.setImageResource(R.drawable.grafting_slice_g5);
        the5.setImageResource(R.drawable.grafting_slice_g6);
        background.setImageResource(R.drawable.grafting_content_g0);
        // Child 0 of each slot frame is its hint image. MyDragListener shows and hides it while a
        // slice hovers, and it stays at index 0 because dropCorect appends the slice after it.
        ImageView image1 = (ImageView) fr1.getChildAt(0);
        image1.setImageResource(R.drawable.grafting_content_g1);
        ImageView image2 = (ImageView) fr2.getChildAt(0);
        image2.setImageResource(R.drawable.grafting_content_g2);
        // Each moved slot gets new WRAP_CONTENT params with left and top margins passed through
        // Utils.convertDpToPx, replacing its params from the layout file; fr1 keeps the layout's
        // params. For example, slot 2 is placed with convertDpToPx(1) on the left and
        // convertDpToPx(84) on top.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(Utils.convertDpToPx(1), Utils.convertDpToPx(84), 0, 0);
        fr2.setLayoutParams(layoutParams2);
        ImageView image3 = (ImageView) fr3.getChildAt(0);
        image3.setImageResource(R.drawable.grafting_content_g3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(Utils.convertDpToPx(65), Utils.convertDpToPx(58), 0, 0);
        fr3.setLayoutParams(layoutParams3);
        ImageView image4 = (ImageView) fr4.getChildAt(0);
        image4.setImageResource(R.drawable.grafting_content_g4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(Utils.convertDpToPx(150), Utils.convertDpToPx(56), 0, 0);
        fr4.setLayoutParams(layoutParams4);
        ImageView image5 = (ImageView) fr5.getChildAt(0);
        image5.setImageResource(R.drawable.grafting_content_g5);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(Utils.convertDpToPx(205), Utils.convertDpToPx(57), 0, 0);
        fr5.setLayoutParams(layoutParams5);
        ImageView image6 = (ImageView) fr6.getChildAt(0);
        image6.setImageResource(R.drawable.grafting_content_g6);

        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.setMargins(Utils.convertDpToPx(151), Utils.convertDpToPx(138), 0, 0);
        fr6.setLayoutParams(layoutParams6);

        // Each slice gets its own listener object; MyDragListener later reads the dragged slice
        // from the drag's local state.
        the1.setOnTouchListener(new MyTouchListener());
        the2.setOnTouchListener(new MyTouchListener());
        the3.setOnTouchListener(new MyTouchListener());
        the4.setOnTouchListener(new MyTouchListener());
        the6.setOnTouchListener(new MyTouchListener());
        the5.setOnTouchListener(new MyTouchListener());


        fr1.setOnDragListener(new MyDragListener());
        fr2.setOnDragListener(new MyDragListener());
        fr3.setOnDragListener(new MyDragListener());
        fr4.setOnDragListener(new MyDragListener());
        fr5.setOnDragListener(new MyDragListener());
        fr6.setOnDragListener(new MyDragListener());
        // Drops outside every slot land here. MyDragListener treats this view as the root only
        // when its id is R.id.root_view_grafting.
        view.setOnDragListener(new MyDragListener());
        addView(viewRoot);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * One instance serves each slot and the passed-in view. It keeps no state, so every decision
     * comes from the id of the listening view v and the id of the dragged slice.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The local state is taken as the dragged slice, and its current parent as the
                // group that shows it. A null local state makes getParent throw, and the catch
                // below turns that into a false return.
                View view = (View) event.getLocalState();
                ViewGroup viewgroup = (ViewGroup) view.getParent();
                int value_id_view = view.getId();
                int value_id_view_first = v.getId();
                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // do nothing
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        // Entering a slot shows its hint image as feedback; the root has no hint.
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout fl = (FrameLayout) v;
                            fl.getChildAt(0).setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        // Leaving the root makes the slice visible only if the root is not
                        // currently shown. Leaving a slot hides its hint again.
                        if (v.getId() == R.id.root_view_grafting) {
                            if (!v.isShown()) {
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                        } else {
                            FrameLayout fl = (FrameLayout) v;
                            fl.getChildAt(0).setVisibility(View.INVISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        // A drop on the root is always a miss: the failure is reported and the
                        // slice is set visible in the parent it came from.
                        if (value_id_view_first == R.id.root_view_grafting) {
                            dropFail();
                            viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);

                        } else if (value_id_view == R.id.slice1_grafting_imageview) {
                            if (value_id_view_first == R.id.content1_grafting_imageview) {
                                dropCorect(viewgroup, v, view);
                            } else {
                                dropFail();
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                                FrameLayout fr = (FrameLayout) v;
                                fr.getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else if (value_id_view == R.id.slice2_grafting_imageview) {
                            if (value_id_view_first == R.id.content2_grafting_imageview) {
                                dropCorect(viewgroup, v, view);
                            } else {
                                dropFail();
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                                FrameLayout fr = (FrameLayout) v;
                                fr.getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else if (value_id_view == R.id.slice3_grafting_imageview) {
                            if (value_id_view_first == R.id.content3_grafting_imageview) {
                                dropCorect(viewgroup, v, view);
                            } else {
                                dropFail();
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                                FrameLayout fr = (FrameLayout) v;
                                fr.getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else if (value_id_view == R.id.slice4_grafting_imageview) {
                            if (value_id_view_first == R.id.content4_grafting_imageview) {
                                dropCorect(viewgroup, v, view);
                            } else {
                                dropFail();
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                                FrameLayout fr = (FrameLayout) v;
                                fr.getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else if (value_id_view == R.id.slice6_grafting_imageview) {
                            if (value_id_view_first == R.id.content5_grafting_imageview) {
                                dropCorect(viewgroup, v, view);
                            } else {
                                dropFail();
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                                FrameLayout fr = (FrameLayout) v;
                                fr.getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else if (value_id_view == R.id.slice5_grafting_imageview) {
                            if (value_id_view_first == R.id.content6_grafting_imageview) {
                                dropCorect(viewgroup, v, view);
                            } else {
                                dropFail();
                                viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                                FrameLayout fr = (FrameLayout) v;
                                fr.getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            dropFail();
                            viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                            FrameLayout fr = (FrameLayout) v;
                            fr.getChildAt(0).setVisibility(View.INVISIBLE);
                        }
                        break;

                    // Sent to each listener that accepted the drag. The root sets the slice
                    // visible in whatever parent it now has, which is the slot after a correct
                    // drop. Each slot hides its hint so none stays lit.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() == R.id.root_view_grafting) {
                            viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                        } else {
                            FrameLayout fl = (FrameLayout) v;
                            fl.getChildAt(0).setVisibility(View.INVISIBLE);
                        }
                        break;

                }
                // Returning true, including for DRAG_STARTED, keeps this view receiving the rest
                // of the drag's events.
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Reached only after a NullPointerException. A false result for DRAG_STARTED tells
            // Android to stop sending this drag's events to the view.
            return false;
        }
    }
    /**
     * Reports the hit first, then hides the slot's hint and moves the slice into the slot.
     * removeView must come before addView because a view that still has a parent cannot be added
     * to another. Disabling the slice stops its touch listener from firing, so it cannot be
     * dragged and counted again. Starting from 0, the sixth correct drop takes count from 5 to 6
     * and triggers onGraftingCorrect.
     */
    private void dropCorect(ViewGroup viewgroup, View v, View view) {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceCorrect();
        }
        FrameLayout frameTemp = (FrameLayout) v;
        frameTemp.getChildAt(0).setVisibility(View.INVISIBLE);
        viewgroup.removeView(view);
        frameTemp.addView(view);
        view.setVisibility(View.VISIBLE);
        view.setEnabled(false);
        count++;
        if (count >= sum) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Only reports the miss; the callers restore the slice and the hint themselves.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceFail();
        }
    }
}
