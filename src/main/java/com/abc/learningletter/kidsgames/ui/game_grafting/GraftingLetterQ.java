/*
 * Sets up a drag-and-drop puzzle for one letter. It inflates the shared grafting layout, gives
 * four slice images and four target slots their q drawables and positions, and registers drag
 * listeners on the slots and on the supplied root view. On a drop, MyDragListener checks the
 * dragged view's id against the slot's id using a fixed pairing. A match goes to dropCorect, which
 * moves the slice into the slot, disables it and raises the inherited count; anything else goes to
 * dropFail. The listener hears each slice result, and it also hears when count reaches sum.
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

public class GraftingLetterQ extends BaseGrafting {
    /**
     * Number of correct drops that finishes this letter. It equals the four slice-to-slot pairs
     * accepted in the drop handler, so adding or removing a pair means changing this value too.
     */
    private final int sum = 4;

    public GraftingLetterQ(@NonNull Context context, View viewRoot, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        // Because the parent passed to inflate is null, the root's own layout_ attributes from XML
        // are not applied; the view gets default params when it is added with addView below.
        View contentParent = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView imgNen = contentParent.findViewById(R.id.content0_grafting_imageview);
        ImageView imgSlice1 = contentParent.findViewById(R.id.slice1_grafting_imageview);
        // This letter uses slice views 1, 6, 3 and 4; the slice6 view carries the second image
        // (q2) and is paired with slot 2 in the drop check.
        ImageView imgSlice6 = contentParent.findViewById(R.id.slice6_grafting_imageview);

        ImageView imgSlice3 = contentParent.findViewById(R.id.slice3_grafting_imageview);
        ImageView imgSlice4 = contentParent.findViewById(R.id.slice4_grafting_imageview);

        FrameLayout layout1 = contentParent.findViewById(R.id.content1_grafting_imageview);
        FrameLayout layout2 = contentParent.findViewById(R.id.content2_grafting_imageview);
        FrameLayout layout3 = contentParent.findViewById(R.id.content3_grafting_imageview);
        FrameLayout layout4 = contentParent.findViewById(R.id.content4_grafting_imageview);

        imgSlice1.setImageResource(R.drawable.grafting_slice_q1);
        imgSlice6.setImageResource(R.drawable.grafting_slice_q2);
        imgSlice3.setImageResource(R.drawable.grafting_slice_q3);
        imgSlice4.setImageResource(R.drawable.grafting_slice_q4);

        imgNen.setImageResource(R.drawable.grafting_content_q0);
        ((ImageView) layout1.getChildAt(0)).setImageResource(R.drawable.grafting_content_q1);
        // Each slot gets new WRAP_CONTENT params that replace the ones from XML, and is positioned
        // only by left and top margins given in dp and converted to pixels.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(Utils.convertDpToPx(1), 0, 0, 0);
        layout1.setLayoutParams(layoutParams1);

        ((ImageView) layout2.getChildAt(0)).setImageResource(R.drawable.grafting_content_q2);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, slot 2 sits 67 dp from the left and 1 dp from the top, and slots 3 and 4
        // follow at (149, 53) and (206, 54) dp.
        layoutParams2.setMargins(Utils.convertDpToPx(67), Utils.convertDpToPx(1), 0, 0);
        layout2.setLayoutParams(layoutParams2);

        ((ImageView) layout3.getChildAt(0)).setImageResource(R.drawable.grafting_content_q3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(Utils.convertDpToPx(149), Utils.convertDpToPx(53), 0, 0);
        layout3.setLayoutParams(layoutParams3);

        ((ImageView) layout4.getChildAt(0)).setImageResource(R.drawable.grafting_content_q4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(Utils.convertDpToPx(206), Utils.convertDpToPx(54), 0, 0);
        layout4.setLayoutParams(layoutParams4);


        imgSlice1.setOnTouchListener(new MyTouchListener());
        imgSlice6.setOnTouchListener(new MyTouchListener());
        imgSlice3.setOnTouchListener(new MyTouchListener());
        imgSlice4.setOnTouchListener(new MyTouchListener());
        layout1.setOnDragListener(new MyDragListener());
        layout2.setOnDragListener(new MyDragListener());
        layout3.setOnDragListener(new MyDragListener());
        layout4.setOnDragListener(new MyDragListener());
        // The root view gets the same drop handling so that drops outside every slot are caught;
        // its id root_view_grafting is how MyDragListener tells it apart from the slots.
        viewRoot.setOnDragListener(new MyDragListener());

        addView(contentParent);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * Removing the slice from owner must come before adding it to the slot, because Android throws
     * if a view that still has a parent is added to another.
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
        // count is inherited and shared by the whole puzzle. If it starts at 0, the fourth correct
        // drop takes it from 3 to 4 and reports completion.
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
     * One instance is attached to each slot and to the root. Here v is the view receiving the
     * event, and the drag's local state is the slice being dragged.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                // Handles each of the expected events
                int action = event.getAction();
                final View view = (View) event.getLocalState();
                // The parent is read again on every event, so after a correct drop owner is the
                // slot that now holds the slice.
                final ViewGroup owner = (ViewGroup) view.getParent();
                switch (action) {
                    // Nothing is done here. Returning true for this event is what keeps Android
                    // sending the rest of this drag's events to the view.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    // Entering a slot shows its hint image (child 0) as a preview; the root has no
                    // hint and is skipped.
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
                    // Every view that accepted the drag gets this event. Each slot clears its
                    // hint, and the root makes the slice visible in whatever parent holds it now.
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

                            // A drop counts as correct only for these exact (slice id, slot id)
                            // pairs; any other pair, or a drop on the root, counts as a failure.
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
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                // A NullPointerException anywhere above, such as a drag with no local state, is
                // logged and the event is refused by returning false.
                e.printStackTrace();
                return false;
            }
        }
    }
}
