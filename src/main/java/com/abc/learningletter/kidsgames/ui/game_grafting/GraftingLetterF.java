/*
 * Builds the letter F puzzle in the same way. The shared grafting layout is inflated, five slices
 * and five slots receive F images, and all five slots are positioned by margins. MyDragListener,
 * attached to each slot and to the root, toggles slot hints during hover and accepts only the
 * slice whose id pairs with the slot. On any other drop it shows the slice again and reports a
 * miss. Accepted slices are moved into their slot by dropCorect, which tells the listener the
 * puzzle is done once count reaches sum.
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

public class GraftingLetterF extends BaseGrafting {
    /**
     * Five slice/slot pairs must be completed, matching the five branches accepted in ACTION_DROP.
     */
    private final int sum=5;

    public GraftingLetterF(@NonNull Context context, View root, GraftingCorrectListenner listenner) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.frame_content_grafting, null);
        ImageView contentImg = content.findViewById(R.id.content0_grafting_imageview);
        ImageView sliceImg1 = content.findViewById(R.id.slice1_grafting_imageview);
        ImageView sliceImg2 = content.findViewById(R.id.slice2_grafting_imageview);
        ImageView sliceImg3 = content.findViewById(R.id.slice3_grafting_imageview);
        ImageView sliceImg4 = content.findViewById(R.id.slice4_grafting_imageview);
        ImageView sliceImg6 = content.findViewById(R.id.slice6_grafting_imageview);
        FrameLayout targetLayout1 = content.findViewById(R.id.content1_grafting_imageview);
        FrameLayout targetLayout2 = content.findViewById(R.id.content2_grafting_imageview);
        FrameLayout targetLayout3 = content.findViewById(R.id.content3_grafting_imageview);
        FrameLayout targetLayout4 = content.findViewById(R.id.content4_grafting_imageview);
        FrameLayout targetLayout5 = content.findViewById(R.id.content5_grafting_imageview);
        // Slices 1 to 4 carry f1 to f4 and slice6 carries f5. The drop check uses the same
        // pairing, with slice6 going to content5.
        sliceImg1.setImageResource(R.drawable.grafting_slice_f1);
        sliceImg2.setImageResource(R.drawable.grafting_slice_f2);
        sliceImg3.setImageResource(R.drawable.grafting_slice_f3);
        sliceImg4.setImageResource(R.drawable.grafting_slice_f4);
        sliceImg6.setImageResource(R.drawable.grafting_slice_f5);
        contentImg.setImageResource(R.drawable.grafting_content_f0);
        ((ImageView) targetLayout1.getChildAt(0)).setImageResource(R.drawable.grafting_content_f1);

        // Each slot gets a fresh WRAP_CONTENT LayoutParams that replaces the inflated one. Only
        // these left/top margins decide where the slot sits; in a FrameLayout parent with no
        // gravity they count from its top-left corner.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0,Utils.convertDpToPx(1), 0, 0);
        targetLayout1.setLayoutParams(params1);

        ((ImageView) targetLayout2.getChildAt(0)).setImageResource(R.drawable.grafting_content_f2);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0,Utils.convertDpToPx(54), 0, 0);
        targetLayout2.setLayoutParams(params2);

        ((ImageView) targetLayout3.getChildAt(0)).setImageResource(R.drawable.grafting_content_f3);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(0,Utils.convertDpToPx(81), 0, 0);
        targetLayout3.setLayoutParams(params3);

        ((ImageView) targetLayout4.getChildAt(0)).setImageResource(R.drawable.grafting_content_f4);
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(Utils.convertDpToPx(99),Utils.convertDpToPx(19), 0, 0);
        targetLayout4.setLayoutParams(params4);
        ((ImageView) targetLayout5.getChildAt(0)).setImageResource(R.drawable.grafting_content_f5);
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params5.setMargins(Utils.convertDpToPx(114),Utils.convertDpToPx(77), 0, 0);
        targetLayout5.setLayoutParams(params5);


        // Every slice gets its own listener. The drag listener treats the drag's local state as
        // the slice view.
        sliceImg1.setOnTouchListener(new MyTouchListener());
        sliceImg2.setOnTouchListener(new MyTouchListener());
        sliceImg3.setOnTouchListener(new MyTouchListener());
        sliceImg4.setOnTouchListener(new MyTouchListener());
        sliceImg6.setOnTouchListener(new MyTouchListener());

        // Slots and root each get a separate instance of the same listener. The root's instance is
        // recognised by the id root_view_grafting.
        targetLayout1.setOnDragListener(new MyDragListener());
        targetLayout2.setOnDragListener(new MyDragListener());
        targetLayout3.setOnDragListener(new MyDragListener());
        targetLayout4.setOnDragListener(new MyDragListener());
        targetLayout5.setOnDragListener(new MyDragListener());
        root.setOnDragListener(new MyDragListener());
        addView(content);
        // Stored after setup. All callbacks null-check it, so a null listener only silences
        // reporting.
        this.graftingCorrectListenner = listenner;
    }

    /**
     * v is the view this instance is attached to. Any v other than the root is cast to
     * FrameLayout, because only slots and the root receive this listener.
     */
    class MyDragListener implements OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                final int action = event.getAction();
                // The dragged slice and its current parent are read for each event, so owner
                // follows the slice after it is moved into a slot.
                View dragView = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) dragView.getParent();
                int src = dragView.getId();
                int dst = v.getId();
                switch (action) {
                    // Returning true here is what lets this view receive the later events of the
                    // drag.
                    case DragEvent.ACTION_DRAG_STARTED:

                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        // show the slot hint while a slice hovers over it
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout frame = (FrameLayout) v;
                            frame.getChildAt(0).setVisibility(VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:

                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout frame = (FrameLayout) v;
                            frame.getChildAt(0).setVisibility(INVISIBLE);
                        } else {
                            // When the slice leaves the root and the root is not shown, the slice
                            // is made visible again in its container.
                            if (!v.isShown()) {
                                int index = owner.indexOfChild(dragView);
                                owner.getChildAt(index).setVisibility(VISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        if (v.getId() != R.id.root_view_grafting) {
                            // A drop is accepted only for slice1 to slice4 on content1 to
                            // content4, or slice6 on content5. For example, slice2 dropped on
                            // content3 reaches the final else.
                            if (src == R.id.slice1_grafting_imageview
                                    && dst == R.id.content1_grafting_imageview
                                    ) {
                                dropCorect(owner, v, dragView);
                            } else if (src == R.id.slice2_grafting_imageview
                                    && dst == R.id.content2_grafting_imageview
                                    ) {
                                dropCorect(owner, v, dragView);
                            } else if (src == R.id.slice3_grafting_imageview
                                    && dst == R.id.content3_grafting_imageview
                                    ) {
                                dropCorect(owner, v, dragView);
                            } else if (src == R.id.slice4_grafting_imageview
                                    && dst == R.id.content4_grafting_imageview
                                    ) {
                                dropCorect(owner, v, dragView);
                            } else if (src == R.id.slice6_grafting_imageview
                                    && dst == R.id.content5_grafting_imageview
                                    ) {
                                dropCorect(owner, v, dragView);
                            } else {
                                // A wrong slot reports a miss, shows the slice again in its
                                // original container, and hides the slot's hint, with count
                                // unchanged.
                                dropFail();
                                int index = owner.indexOfChild(dragView);
                                owner.getChildAt(index).setVisibility(VISIBLE);
                                ((FrameLayout)v).getChildAt(0).setVisibility(INVISIBLE);
                            }
                        } else {
                            // A drop outside every slot, on the root, is a miss as well.
                            dropFail();
                            int index = owner.indexOfChild(dragView);
                            owner.getChildAt(index).setVisibility(VISIBLE);
                        }
                        break;
                    // Every accepting view gets this final event. Slots hide their hint, and the
                    // root shows the slice in its current parent.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(INVISIBLE);
                        } else {
                            int index = owner.indexOfChild(dragView);
                            owner.getChildAt(index).setVisibility(VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                // Reached, for example, when the drag carries no local state. Returning false
                // marks the event as not handled by this view.
                e.printStackTrace();
                return false;
            }
        }

    }

    /**
     * Handles a matched drop: it reports the slice, hides the slot hint, moves the slice into the
     * slot and locks it there.
     */
    private void dropCorect(ViewGroup owner,View target, View dragView) {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceCorrect();
        }
        FrameLayout frame = (FrameLayout) target;
        frame.getChildAt(0).setVisibility(INVISIBLE);
        // Detaching first is required, because adding a view that still has a parent throws
        // IllegalStateException.
        owner.removeView(dragView);
        frame.addView(dragView);
        dragView.setVisibility(VISIBLE);
        // A disabled view no longer passes touches to its OnTouchListener, so the slice stays put
        // and cannot add to count twice.
        dragView.setEnabled(false);
        // With sum = 5, the drop that takes count to 5 also fires onGraftingCorrect.
        count++;
        if(count>=sum && graftingCorrectListenner!=null){
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Only notifies the listener; visibility is restored by the caller.
     */
    private void dropFail() {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceFail();
        }
    }
}
