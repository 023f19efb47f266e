/*
 * Builds a drag-and-drop puzzle in which five picture slices must each be dragged onto a matching
 * slot over a background image. The constructor inflates the shared grafting layout, sets the h
 * drawables, moves slots 2 to 5 with margins, and attaches a MyTouchListener to each slice and a
 * MyDragListener to each slot and to the passed-in view. On a drop, MyDragListener checks the
 * slice id against the slot id and calls dropCorect or dropFail, which report to the
 * GraftingCorrectListenner. dropCorect moves the slice into the slot and raises the inherited
 * count until it reaches sum.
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

public class GraftingLetterH extends BaseGrafting {
    /**
     * Five correct drops complete this puzzle, one for each slice that gets a touch listener
     * below.
     */
    private final int sum = 5;


    public GraftingLetterH(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        // Inflated without a parent, then attached to this view by addView once all slices and
        // slots are wired.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView background = viewRoot.findViewById(R.id.content0_grafting_imageview);
        final ImageView the1 = viewRoot.findViewById(R.id.slice1_grafting_imageview);
        final ImageView the2 = viewRoot.findViewById(R.id.slice2_grafting_imageview);
        final ImageView the3 = viewRoot.findViewById(R.id.slice3_grafting_imageview);
        final ImageView the4 = viewRoot.findViewById(R.id.slice4_grafting_imageview);
        // slice6 carries the h5 drawable and is matched to content5 in MyDragListener. The slice5
        // view and the content6 slot get no image or listener in this class.
        final ImageView the6 = viewRoot.findViewById(R.id.slice6_grafting_imageview);
        final FrameLayout fr1 = viewRoot.findViewById(R.id.content1_grafting_imageview);
        final FrameLayout fr2 = viewRoot.findViewById(R.id.content2_grafting_imageview);
        final FrameLayout fr3 = viewRoot.findViewById(R.id.content3_grafting_imageview);
        final FrameLayout fr4 = viewRoot.findViewById(R.id.content4_grafting_imageview);
        final FrameLayout fr5 = viewRoot.findViewById(R.id.content5_grafting_imageview);
        the1.setImageResource(R.drawable.grafting_slice_h1);
        the2.setImageResource(R.drawable.grafting_slice_h2);
        the3.setImageResource(R.drawable.grafting_slice_h3);
        the4.setImageResource(R.drawable.grafting_slice_h4);
        the6.setImageResource(R.drawable.grafting_slice_h5);
        background.setImageResource(R.drawable.grafting_content_h0);
        // Child 0 of each slot frame is its hint image. It is shown while a slice hovers, and it
        // stays at index 0 after dropCorect appends a slice.
        ImageView image1 = (ImageView) fr1.getChildAt(0);
        image1.setImageResource(R.drawable.grafting_content_h1);
        ImageView image2 = (ImageView) fr2.getChildAt(0);
        image2.setImageResource(R.drawable.grafting_content_h2);
        // New WRAP_CONTENT params replace the layout's params for slots 2 to 5, with left and top
        // margins passed through Utils.convertDpToPx; slot 1 keeps its layout position.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(Utils.convertDpToPx(40), Utils.convertDpToPx(56), 0, 0);
        fr2.setLayoutParams(layoutParams2);
        ImageView image3 = (ImageView) fr3.getChildAt(0);
        image3.setImageResource(R.drawable.grafting_content_h3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Slot 3 gets a zero top margin, so it is moved only sideways.
        layoutParams3.setMargins(Utils.convertDpToPx(88), 0, 0, 0);
        fr3.setLayoutParams(layoutParams3);
        ImageView image4 = (ImageView) fr4.getChildAt(0);
        image4.setImageResource(R.drawable.grafting_content_h4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(Utils.convertDpToPx(147), Utils.convertDpToPx(20), 0, 0);
        fr4.setLayoutParams(layoutParams4);
        ImageView image5 = (ImageView) fr5.getChildAt(0);
        image5.setImageResource(R.drawable.grafting_content_h5);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(Utils.convertDpToPx(180), Utils.convertDpToPx(54), 0, 0);
        fr5.setLayoutParams(layoutParams5);

        // Only these five slices get touch listeners, which matches sum.
        the1.setOnTouchListener(new MyTouchListener());
        the2.setOnTouchListener(new MyTouchListener());
        the3.setOnTouchListener(new MyTouchListener());
        the4.setOnTouchListener(new MyTouchListener());
        the6.setOnTouchListener(new MyTouchListener());


        fr1.setOnDragListener(new MyDragListener());
        fr2.setOnDragListener(new MyDragListener());
        fr3.setOnDragListener(new MyDragListener());
        fr4.setOnDragListener(new MyDragListener());
        fr5.setOnDragListener(new MyDragListener());
        // Drops that miss every slot reach this listener. It takes the root branches only when
        // this view's id is R.id.root_view_grafting.
        view.setOnDragListener(new MyDragListener());
        addView(viewRoot);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * One stateless instance serves each slot and the passed-in view. All decisions come from the
     * listening view's id and the dragged slice's id.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The dragged slice comes from the drag's local state. If that is null, getParent
                // throws, and the catch returns false.
                View view = (View) event.getLocalState();
                ViewGroup viewgroup = (ViewGroup) view.getParent();
                int value_id_view = view.getId();
                int value_id_view_first = v.getId();
                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // do nothing
                        break;
                    // Hovering over a slot shows its hint image; the root has none.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout fl = (FrameLayout) v;
                            fl.getChildAt(0).setVisibility(View.VISIBLE);
                        }
                        break;
                    // Leaving the root sets the slice visible only when the root is not shown.
                    // Leaving a slot hides its hint.
                    case DragEvent.ACTION_DRAG_EXITED:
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
                        // A drop on the root reports a failure and sets the slice visible in the
                        // parent it came from.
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
                        } else {
                            dropFail();
                            viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                            FrameLayout fr = (FrameLayout) v;
                            fr.getChildAt(0).setVisibility(View.INVISIBLE);
                        }
                        break;

                    // Sent to each listener that accepted the drag. The root sets the slice
                    // visible in its current parent, and each slot hides its hint.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() == R.id.root_view_grafting) {
                            viewgroup.getChildAt(viewgroup.indexOfChild(view)).setVisibility(View.VISIBLE);
                        } else {
                            FrameLayout fl = (FrameLayout) v;
                            fl.getChildAt(0).setVisibility(View.INVISIBLE);
                        }
                        break;

                }
                // true keeps this view receiving the drag's later events.
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Reached only after a NullPointerException. false for DRAG_STARTED makes Android stop
            // sending this drag's events to the view.
            return false;
        }
    }


    /**
     * Reports the hit, hides the slot's hint and moves the slice into the slot, removing it from
     * its old parent first because a view can have only one parent. Disabling the slice stops its
     * touch listener, so it cannot be counted twice. Starting from 0, the fifth correct drop takes
     * count from 4 to 5 and fires onGraftingCorrect.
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
     * Only reports the miss; the callers restore the slice and the hint.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceFail();

        }
    }
}
