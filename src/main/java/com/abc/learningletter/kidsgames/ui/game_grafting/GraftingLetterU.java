/*
 * Builds the letter-U puzzle board on the same shared grafting layout. Four slice images must be
 * dragged onto four outlined slots over a base picture. The constructor loads the U drawables,
 * repositions all four slots with dp margins, and wires a touch listener to each slice and a
 * MyDragListener to each slot and to the given background view. On ACTION_DROP, MyDragListener
 * compares the dragged view's id with the target's id. A matching pair goes to dropCorect, which
 * moves the slice into its slot and advances the inherited count toward sum. Any other drop goes
 * to dropFail, which only reports the miss.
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

public class GraftingLetterU extends BaseGrafting {

    /**
     * Correct drops required before onGraftingCorrect fires. It matches the four id pairs accepted
     * in onDrag.
     */
    private final int sum = 4;

    /**
     * The passed view acts as the background drop target: onDrag recognises it by the
     * root_view_grafting id. The listener is optional, because every use checks it for null.
     */
    public GraftingLetterU(@NonNull Context context, View view, GraftingCorrectListenner listener) {
        super(context);
        // Inflated without a parent. The tree is attached to this board only by addView at the
        // end.
        View rootlayout = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView imageView0 = (ImageView) rootlayout.findViewById(R.id.content0_grafting_imageview);
        ImageView imageView1 = (ImageView) rootlayout.findViewById(R.id.slice1_grafting_imageview);
        // The slice6 view is paired with slot content2 in onDrag, which is why it gets the u2
        // piece.
        ImageView imageView6 = (ImageView) rootlayout.findViewById(R.id.slice6_grafting_imageview);
        ImageView imageView3 = (ImageView) rootlayout.findViewById(R.id.slice3_grafting_imageview);
        ImageView imageView4 = (ImageView) rootlayout.findViewById(R.id.slice4_grafting_imageview);

        FrameLayout layout1 = (FrameLayout) rootlayout.findViewById(R.id.content1_grafting_imageview);
        FrameLayout layout2 = (FrameLayout) rootlayout.findViewById(R.id.content2_grafting_imageview);
        FrameLayout layout3 = (FrameLayout) rootlayout.findViewById(R.id.content3_grafting_imageview);
        FrameLayout layout4 = (FrameLayout) rootlayout.findViewById(R.id.content4_grafting_imageview);

        // Drawable numbers line up with slot numbers: u1 to content1, u2 (on slice6) to content2,
        // u3 to content3 and u4 to content4.
        imageView1.setImageResource(R.drawable.grafting_slice_u1);
        imageView6.setImageResource(R.drawable.grafting_slice_u2);
        imageView3.setImageResource(R.drawable.grafting_slice_u3);
        imageView4.setImageResource(R.drawable.grafting_slice_u4);


        imageView0.setImageResource(R.drawable.grafting_content_u0);

        // The slot's first child is its hint image. onDrag and dropCorect both address it as
        // getChildAt(0), so it must remain the first child.
        ImageView imageViewContent1 = (ImageView) layout1.getChildAt(0);
        imageViewContent1.setImageResource(R.drawable.grafting_content_u1);
        // New WRAP_CONTENT params discard the ones from the layout, so these margins alone place
        // the slot. Margins run left, top, right, bottom.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(Utils.convertDpToPx(1), 0, 0, 0);
        layout1.setLayoutParams(layoutParams1);

        ImageView imageViewContent2 = (ImageView) layout2.getChildAt(0);
        imageViewContent2.setImageResource(R.drawable.grafting_content_u2);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Slots 1 and 2 sit on the top edge, 1 dp and 61 dp from the left. Slots 3 and 4 below
        // share a 55 dp top offset.
        layoutParams2.setMargins(Utils.convertDpToPx(61), 0, 0, 0);
        layout2.setLayoutParams(layoutParams2);

        ImageView imageViewContent3 = (ImageView) layout3.getChildAt(0);
        imageViewContent3.setImageResource(R.drawable.grafting_content_u3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(Utils.convertDpToPx(147), Utils.convertDpToPx(55), 0, 0);
        layout3.setLayoutParams(layoutParams3);

        ImageView imageViewContent4 = (ImageView) layout4.getChildAt(0);
        imageViewContent4.setImageResource(R.drawable.grafting_content_u4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(Utils.convertDpToPx(184), Utils.convertDpToPx(55), 0, 0);
        layout4.setLayoutParams(layoutParams4);


        // Each slice gets its own MyTouchListener. onDrag reads the drag's local state as a View,
        // so a drag must carry the slice view as local state.
        imageView1.setOnTouchListener(new MyTouchListener());
        imageView6.setOnTouchListener(new MyTouchListener());
        imageView3.setOnTouchListener(new MyTouchListener());
        imageView4.setOnTouchListener(new MyTouchListener());

        // Separate MyDragListener instances per target, all updating the same inherited count and
        // callback.
        layout1.setOnDragListener(new MyDragListener());
        layout2.setOnDragListener(new MyDragListener());
        layout3.setOnDragListener(new MyDragListener());
        layout4.setOnDragListener(new MyDragListener());
        view.setOnDragListener(new MyDragListener());
        addView(rootlayout);
        // Saved in the inherited field that dropCorect and dropFail consult.
        this.graftingCorrectListenner = listener;
    }


    /**
     * Handles an accepted pairing. It notifies the slice callback, hides the slot hint, moves the
     * slice from owner into the slot container, makes it visible and disables it, then checks for
     * board completion.
     */
    private void dropCorect(ViewGroup owner, View v, View dragview) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();
        FrameLayout container = (FrameLayout) v;
        container.getChildAt(0).setVisibility(INVISIBLE);
        // The slice must leave owner first, since Android rejects adding a view that still has a
        // parent.
        owner.removeView(dragview);
        container.addView(dragview);
        dragview.setVisibility(VISIBLE);
        dragview.setEnabled(false);
        // Example: if count starts at 0, four accepted drops take it to 4. Since 4 >= sum,
        // onGraftingCorrect fires on the fourth.
        count++;
        if (count >= sum && graftingCorrectListenner != null) {
            graftingCorrectListenner.onGraftingCorrect();
        }

    }

    /**
     * Reports a miss only. onDrag restores the slice and hint after calling it.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }

    /**
     * Attached to every slot and to the background view. v is the target, and the dragged view
     * comes from the event's local state.
     */
    class MyDragListener implements View.OnDragListener {

        public boolean onDrag(View v, DragEvent event) {
            // A null anywhere below, for example no local state, no parent, or no first child, is
            // caught, logged, and turned into a false return.
            try {
                int action = event.getAction();
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();
                int idView = view.getId();
                int idTarget = v.getId();
                switch (action) {
                    // Returning true at the end for this action keeps the target receiving the
                    // current drag's later events.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    // Hovering over a slot reveals its hint as a highlight. The background has
                    // none.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(INVISIBLE);
                        } else {
                            // owner.getChildAt(owner.indexOfChild(view)) is view itself while
                            // owner still holds it. The slice is re-shown here only if the
                            // background is not on screen.
                            if (!v.isShown()) owner.getChildAt(owner.indexOfChild(view)).setVisibility(VISIBLE);
                        }
                        break;
                    // Example: slice3 on content3 matches the third pair and calls dropCorect.
                    // slice3 on content4 matches none, so dropFail runs and the slice reappears
                    // while content4's hint is hidden.
                    case DragEvent.ACTION_DROP:
                        if (idTarget != R.id.root_view_grafting) {
                            if (idView == R.id.slice1_grafting_imageview && idTarget == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (idView == R.id.slice6_grafting_imageview && idTarget == R.id.content2_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (idView == R.id.slice3_grafting_imageview && idTarget == R.id.content3_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (idView == R.id.slice4_grafting_imageview && idTarget == R.id.content4_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else {
                                dropFail();
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(VISIBLE);
                                ((FrameLayout) v).getChildAt(0).setVisibility(INVISIBLE);
                            }
                        } else {
                            // Any drop on the background is a miss and re-shows the slice where it
                            // started.
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(VISIBLE);
                        }
                        break;
                    // Delivered to every still-registered target at the end of a drag. Slots hide
                    // their hint, and the background re-shows the slice, which after a correct
                    // drop already sits inside its slot.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            ((FrameLayout) v).getChildAt(0).setVisibility(INVISIBLE);
                        } else {
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(VISIBLE);
                        }
                        break;
                }
            }catch (NullPointerException e){
                e.printStackTrace();
                return false;
            }
            // Reached for every event that raised no null, including unlisted actions.
            return true;
        }
    }
}
