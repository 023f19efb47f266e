/*
 * Sets up the drag-and-drop puzzle for one letter with four slices. It inflates the shared
 * grafting layout, assigns s drawables to four slice images and four slot FrameLayouts, and places
 * each slot with margins. It also registers drag listeners on the slots and on the caller's root
 * view. During a drag, MyDragListener shows a slot's hint on hover and hides it on exit or end. A
 * drop is checked against a fixed four-pair table of slice and slot ids: matches go to dropCorect,
 * which moves and disables the slice and raises the inherited count, and anything else goes to
 * dropFail.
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

public class GraftingLetterS extends BaseGrafting {
    /**
     * Correct drops needed for this letter; it equals the four pairs accepted in the drop handler.
     */
    private final int sum = 4;

    public GraftingLetterS(@NonNull Context context, View viewRoot, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        // With a null parent, the inflated root's XML layout_ attributes are dropped; addView
        // later supplies default params.
        View contentParent = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView imgNen = contentParent.findViewById(R.id.content0_grafting_imageview);
        ImageView imgSlice1 = contentParent.findViewById(R.id.slice1_grafting_imageview);
        // The slice6 view is used for the second slice image (s2) and is paired with slot 2 when a
        // drop is checked.
        ImageView imgSlice6 = contentParent.findViewById(R.id.slice6_grafting_imageview);

        ImageView imgSlice3 = contentParent.findViewById(R.id.slice3_grafting_imageview);
        ImageView imgSlice4 = contentParent.findViewById(R.id.slice4_grafting_imageview);

        FrameLayout layout1 = contentParent.findViewById(R.id.content1_grafting_imageview);
        FrameLayout layout2 = contentParent.findViewById(R.id.content2_grafting_imageview);
        FrameLayout layout3 = contentParent.findViewById(R.id.content3_grafting_imageview);
        FrameLayout layout4 = contentParent.findViewById(R.id.content4_grafting_imageview);

        imgSlice1.setImageResource(R.drawable.grafting_slice_s1);
        imgSlice6.setImageResource(R.drawable.grafting_slice_s2);
        imgSlice3.setImageResource(R.drawable.grafting_slice_s3);
        imgSlice4.setImageResource(R.drawable.grafting_slice_s4);

        imgNen.setImageResource(R.drawable.grafting_content_s0);
        ((ImageView) layout1.getChildAt(0)).setImageResource(R.drawable.grafting_content_s1);
        // Each slot's XML params are replaced by WRAP_CONTENT params, and the slot is placed only
        // by left and top margins in dp, converted to pixels.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, Utils.convertDpToPx(1), 0, 0);
        layout1.setLayoutParams(layoutParams1);

        ((ImageView) layout2.getChildAt(0)).setImageResource(R.drawable.grafting_content_s2);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, slot 2 stays at the left edge 58 dp down, while slots 3 and 4 sit at (128,
        // 56) and (126, 91) dp.
        layoutParams2.setMargins(0, Utils.convertDpToPx(58), 0, 0);
        layout2.setLayoutParams(layoutParams2);

        ((ImageView) layout3.getChildAt(0)).setImageResource(R.drawable.grafting_content_s3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(Utils.convertDpToPx(128), Utils.convertDpToPx(56), 0, 0);
        layout3.setLayoutParams(layoutParams3);

        ((ImageView) layout4.getChildAt(0)).setImageResource(R.drawable.grafting_content_s4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(Utils.convertDpToPx(126), Utils.convertDpToPx(91), 0, 0);
        layout4.setLayoutParams(layoutParams4);


        imgSlice1.setOnTouchListener(new MyTouchListener());
        imgSlice6.setOnTouchListener(new MyTouchListener());
        imgSlice3.setOnTouchListener(new MyTouchListener());
        imgSlice4.setOnTouchListener(new MyTouchListener());
        layout1.setOnDragListener(new MyDragListener());
        layout2.setOnDragListener(new MyDragListener());
        layout3.setOnDragListener(new MyDragListener());
        layout4.setOnDragListener(new MyDragListener());
        // The root view, with id root_view_grafting, receives the same handler so that drops
        // outside the slots are reported as failures and the slice reappears.
        viewRoot.setOnDragListener(new MyDragListener());

        addView(contentParent);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * Removing the slice from owner comes before adding it to the target, because Android does not
     * let a view that still has a parent join another one.
     */
    private void dropCorect(ViewGroup owner, View target, View v) {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceCorrect();
        }
        ((FrameLayout) target).getChildAt(0).setVisibility(View.INVISIBLE);
        owner.removeView(v);
        ((FrameLayout) target).addView(v);
        v.setVisibility(View.VISIBLE);
        v.setEnabled(false);
        // count is inherited and shared across the puzzle; starting from 0, the fourth correct
        // drop reaches sum and calls onGraftingCorrect.
        count++;
        if (count >= sum) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    private void dropFail() {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceFail();
        }
    }

    /**
     * Shared by the four slots and the root. v is the view receiving the event, and the drag's
     * local state holds the slice being dragged.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                // Handles each of the expected events
                int action = event.getAction();
                final View view = (View) event.getLocalState();
                // owner is recomputed for each event, so after a successful drop it refers to the
                // slot now holding the slice.
                final ViewGroup owner = (ViewGroup) view.getParent();
                switch (action) {
                    // Returning true for this event registers interest, so the view keeps
                    // receiving the rest of this drag's events.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(View.INVISIBLE);
                        } else {
                            if (!v.isShown()) {
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // Each view that accepted the drag sees this event: slots hide their hints,
                    // and the root's listener makes the slice visible in whatever parent holds it
                    // now.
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

                            // A drop succeeds only for these pairs: slice1 on content1, slice6 on
                            // content2, slice3 on content3 and slice4 on content4.
                            if (slice == R.id.slice1_grafting_imageview && target == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice6_grafting_imageview && target == R.id.content2_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice3_grafting_imageview && target == R.id.content3_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (slice == R.id.slice4_grafting_imageview && target == R.id.content4_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else {
                                dropFail();
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                                ((FrameLayout) v).getChildAt(0).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A drop on the root view counts as a failed attempt and shows the
                            // slice again.
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                // A NullPointerException above, such as one from a drag with no local state, is
                // logged and makes the handler refuse the event by returning false.
                e.printStackTrace();
                return false;
            }
        }
    }
}
