/*
 * Builds the drag-and-drop puzzle for one letter from five slices. It inflates the shared grafting
 * layout, gives five slice images and five target slots their r drawables and margins, and
 * registers drag listeners on each slot and on the given root view. MyDragListener previews a
 * slot's hint image while a slice hovers over it. On a drop it compares the dragged slice's id
 * with the slot's id against a fixed five-pair table, calling dropCorect for a match and dropFail
 * otherwise. dropCorect moves the slice into the slot and raises the inherited count, and reaching
 * sum reports the whole letter as done.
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

public class GraftingLetterR extends BaseGrafting {
    /**
     * Five correct drops finish this letter, one for each slice-to-slot pair accepted in the drop
     * handler; keep this in step with that table.
     */
    private final int sum = 5;

    public GraftingLetterR(@NonNull Context context, View viewRoot, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        // The layout is inflated without a parent, so its root's XML layout_ attributes are
        // ignored; addView below gives it default params instead.
        View contentParent = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView imgNen = contentParent.findViewById(R.id.content0_grafting_imageview);
        ImageView imgSlice1 = contentParent.findViewById(R.id.slice1_grafting_imageview);
        ImageView imgSlice6 = contentParent.findViewById(R.id.slice6_grafting_imageview);
        ImageView imgSlice3 = contentParent.findViewById(R.id.slice3_grafting_imageview);
        ImageView imgSlice4 = contentParent.findViewById(R.id.slice4_grafting_imageview);
        // Besides slices 1, 6, 3 and 4, this letter also uses the slice2 view, which carries the
        // fifth image (r5) and is matched to slot 5, not slot 2.
        ImageView imgSlice2 = contentParent.findViewById(R.id.slice2_grafting_imageview);

        FrameLayout layout1 = contentParent.findViewById(R.id.content1_grafting_imageview);
        FrameLayout layout2 = contentParent.findViewById(R.id.content2_grafting_imageview);
        FrameLayout layout3 = contentParent.findViewById(R.id.content3_grafting_imageview);
        FrameLayout layout4 = contentParent.findViewById(R.id.content4_grafting_imageview);
        FrameLayout layout5 = contentParent.findViewById(R.id.content5_grafting_imageview);

        // The image numbers follow the slot each view is paired with: slice6 gets r2 for slot 2
        // and slice2 gets r5 for slot 5.
        imgSlice1.setImageResource(R.drawable.grafting_slice_r1);
        imgSlice6.setImageResource(R.drawable.grafting_slice_r2);
        imgSlice3.setImageResource(R.drawable.grafting_slice_r3);
        imgSlice4.setImageResource(R.drawable.grafting_slice_r4);
        imgSlice2.setImageResource(R.drawable.grafting_slice_r5);

        imgNen.setImageResource(R.drawable.grafting_content_r0);
        ((ImageView) layout1.getChildAt(0)).setImageResource(R.drawable.grafting_content_r1);
        // New WRAP_CONTENT params replace those from XML, and left and top margins in dp,
        // converted to pixels, position each slot. Slot 1 has all margins at 0.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 0, 0, 0);
        layout1.setLayoutParams(layoutParams1);

        ((ImageView) layout2.getChildAt(0)).setImageResource(R.drawable.grafting_content_r2);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(Utils.convertDpToPx(37), 0, 0, 0);
        layout2.setLayoutParams(layoutParams2);

        ((ImageView) layout3.getChildAt(0)).setImageResource(R.drawable.grafting_content_r3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, slot 3 sits 37 dp in and 79 dp down; slots 4 and 5 follow at (121, 57) and
        // (152, 55) dp.
        layoutParams3.setMargins(Utils.convertDpToPx(37), Utils.convertDpToPx(79), 0, 0);
        layout3.setLayoutParams(layoutParams3);

        ((ImageView) layout4.getChildAt(0)).setImageResource(R.drawable.grafting_content_r4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(Utils.convertDpToPx(121), Utils.convertDpToPx(57), 0, 0);
        layout4.setLayoutParams(layoutParams4);

        ((ImageView) layout5.getChildAt(0)).setImageResource(R.drawable.grafting_content_r5);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(Utils.convertDpToPx(152), Utils.convertDpToPx(55), 0, 0);
        layout5.setLayoutParams(layoutParams5);

        imgSlice1.setOnTouchListener(new MyTouchListener());
        imgSlice6.setOnTouchListener(new MyTouchListener());
        imgSlice3.setOnTouchListener(new MyTouchListener());
        imgSlice4.setOnTouchListener(new MyTouchListener());
        imgSlice2.setOnTouchListener(new MyTouchListener());
        layout1.setOnDragListener(new MyDragListener());
        layout2.setOnDragListener(new MyDragListener());
        layout3.setOnDragListener(new MyDragListener());
        layout4.setOnDragListener(new MyDragListener());
        layout5.setOnDragListener(new MyDragListener());
        // Giving the root view the same handler is what turns a drop outside all five slots into a
        // reported failure instead of a silent one.
        viewRoot.setOnDragListener(new MyDragListener());

        addView(contentParent);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * Handles a matching drop. It tells the listener, hides the slot's hint, moves the slice out
     * of its current parent and into the slot, and counts the success. The removal must happen
     * first, because Android throws when a view with a parent is added elsewhere.
     */
    private void dropCorect(ViewGroup owner, View target, View v) {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceCorrect();
        }
        ((FrameLayout) target).getChildAt(0).setVisibility(View.INVISIBLE);
        owner.removeView(v);
        ((FrameLayout) target).addView(v);
        // The slice is shown in its new slot and disabled, which marks it as placed.
        v.setVisibility(View.VISIBLE);
        v.setEnabled(false);
        count++;
        // count is inherited; if it starts at 0, the fifth correct drop takes it from 4 to 5 and
        // completion is reported.
        if (count >= sum) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Only reports a mismatched drop; making the slice visible again is left to the caller.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceFail();
        }
    }

    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                // Handles each of the expected events
                int action = event.getAction();
                final View view = (View) event.getLocalState();
                // The slice's parent is looked up on each event, so once a slice has been placed,
                // owner is the slot that now holds it.
                final ViewGroup owner = (ViewGroup) view.getParent();
                switch (action) {
                    // Returning true below for this event signals interest, so this view keeps
                    // receiving the later events of the same drag.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        // Leaving a slot hides its preview hint. On the root, the slice is shown
                        // again only when the root itself is not currently shown.
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(View.INVISIBLE);
                        } else {
                            if (!v.isShown()) {
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // All views that accepted the drag get this event: each slot hides its hint,
                    // and the root's listener makes the slice visible wherever it now sits.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(View.INVISIBLE);
                        } else {
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        if (v.getId() != R.id.root_view_grafting) {
                            int slice = view.getId();
                            int target = v.getId();
                            // Correct pairs: slice1 with content1, slice6 with content2, slice3
                            // with content3, slice4 with content4 and slice2 with content5.
                            if (slice == R.id.slice1_grafting_imageview && target == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice6_grafting_imageview && target == R.id.content2_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice3_grafting_imageview && target == R.id.content3_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice4_grafting_imageview && target == R.id.content4_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice2_grafting_imageview && target == R.id.content5_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else {
                                // A wrong slot reports failure, shows the slice again in its
                                // original parent and hides this slot's preview hint.
                                dropFail();
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                                ((FrameLayout) v).getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A drop on the root, outside all slots, counts as a failed attempt
                            // and brings the slice back into view.
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                // Any NullPointerException above, such as one from a missing local state, is
                // logged, and the event is refused by returning false.
                e.printStackTrace();
                return false;
            }
        }
    }
}
