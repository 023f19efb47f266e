/*
 * Sets up a four-piece drag-and-drop puzzle on the shared grafting layout, using this puzzle's
 * slice, base and hint drawables. The constructor positions all four target frames by margin and
 * connects touch listeners on the slices and drag listeners on the targets and parentView. While a
 * slice is dragged, onDrag previews the hint of the target it is over, and on release it calls
 * dropCorect for the one accepted pair or dropFail otherwise. dropCorect reparents the slice into
 * its target and bumps the shared count until it reaches sum, which fires onGraftingCorrect.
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

public class GraftingLetterP extends BaseGrafting {

    /**
     * Four correct drops complete this puzzle, one per pair accepted in onDrag.
     */
    private final int sum = 4;

    public GraftingLetterP(@NonNull Context context, View parentView, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);

        // Because the root is null, layout_ attributes on the inflated root element are ignored.
        View child = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting,null);
        ImageView content0 = child.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = child.findViewById(R.id.slice1_grafting_imageview);
        // slice6 holds the second image (p2) and is matched to content2, so slice2 is left unused.
        ImageView slice6 = child.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice3 = child.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = child.findViewById(R.id.slice4_grafting_imageview);
        FrameLayout content1 = child.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = child.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = child.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = child.findViewById(R.id.content4_grafting_imageview);
        // set image content
        slice1.setImageResource(R.drawable.grafting_slice_p1);
        slice6.setImageResource(R.drawable.grafting_slice_p2);
        slice3.setImageResource(R.drawable.grafting_slice_p3);
        slice4.setImageResource(R.drawable.grafting_slice_p4);
        content0.setImageResource(R.drawable.grafting_content_p0);

        // Child 0 of each target frame is its hint image, which onDrag shows and hides.
        ImageView view = (ImageView) content1.getChildAt(0);

        view.setImageResource(R.drawable.grafting_content_p1);
        // The fresh params drop any layout margins, so content1 sits only 1 dp from the left, and
        // content2 below only 38 dp.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(Utils.convertDpToPx(1),0,0,0);
        content1.setLayoutParams(lp);

        ImageView view2 = (ImageView) content2.getChildAt(0);
        view2.setImageResource(R.drawable.grafting_content_p2);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp2.setMargins(Utils.convertDpToPx(38),0,0,0);
        content2.setLayoutParams(lp2);


        ImageView view3 = (ImageView) content3.getChildAt(0);
        view3.setImageResource(R.drawable.grafting_content_p3);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // content3 and content4 move down by 54 and 53 dp, with left margins of 118 and 150 dp.
        lp3.setMargins(Utils.convertDpToPx(118),Utils.convertDpToPx(54),0,0);
        content3.setLayoutParams(lp3);

        ImageView view4 = (ImageView) content4.getChildAt(0);
        view4.setImageResource(R.drawable.grafting_content_p4);
        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp4.setMargins(Utils.convertDpToPx(150),Utils.convertDpToPx(53),0,0);
        content4.setLayoutParams(lp4);

        // The drags these start must carry the slice view as local state, because onDrag casts it
        // to a View and reads its parent.
        slice1.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());

        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        // parentView also gets a listener, so drops outside any target still reach onDrag, which
        // treats the root_view_grafting id as a miss.
        parentView.setOnDragListener(new MyDragListener());

        this.addView(child);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * Handles drag events for the four targets and parentView, where v is the receiver and the
     * local state is the slice.
     */
    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            try{
                int action = event.getAction();
                View view = (View) event.getLocalState();
                // The slice's parent at event time; owner.getChildAt(owner.indexOfChild(view))
                // below is the slice itself.
                ViewGroup owner = (ViewGroup) view.getParent();
                int viewId = view.getId();
                int ownId = v.getId();

                switch (action) {
                    case DragEvent.ACTION_DROP:
                        // Dropping on the root counts as a miss and shows the slice where it was.
                        if(ownId == R.id.root_view_grafting){
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);

                        }else {

                            // Only slice1 on content1, slice6 on content2, slice3 on content3 and
                            // slice4 on content4 count. For example, slice6 on content4 goes to
                            // the else branch.
                            if (viewId == R.id.slice1_grafting_imageview
                                    && ownId == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice6_grafting_imageview
                                    && ownId == R.id.content2_grafting_imageview){
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice3_grafting_imageview
                                    && ownId == R.id.content3_grafting_imageview){
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice4_grafting_imageview
                                    && ownId == R.id.content4_grafting_imageview){
                                dropCorect(owner, v, view);
                            }
                            else {
                                // For a wrong target, the code reports the miss, re-shows the
                                // slice and hides the hint shown on entry.
                                dropFail();
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                                View view3 = ((FrameLayout) v).getChildAt(0);
                                view3.setVisibility(View.INVISIBLE);
                            }
                        }

                        break;

                    // Entering a target previews its hint, which the root does not have.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if(ownId != R.id.root_view_grafting){
                            View view2 = ((FrameLayout) v).getChildAt(0);
                            view2.setVisibility(View.VISIBLE);
                        }

                        break;

                    // ENDED is sent to every listening view, so hints are cleared and the root
                    // restores the slice on both hits and misses.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if(ownId != R.id.root_view_grafting){
                            View view3 = ((FrameLayout) v).getChildAt(0);
                            view3.setVisibility(View.INVISIBLE);

                        }else {
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        }

                        break;
                    // Leaving a target hides its hint, while leaving the root re-shows the slice
                    // only if the root is not shown.
                    case DragEvent.ACTION_DRAG_EXITED:
                        if(ownId == R.id.root_view_grafting){
                            if(!v.isShown()){
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                        }else {
                            View view1 = ((FrameLayout) v).getChildAt(0);
                            view1.setVisibility(View.INVISIBLE);
                        }

                        break;

                    default:
                        break;
                }
                // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
                // receiving DROP and ENDED.
                return true;
            }catch (NullPointerException e){
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Placement for a hit: the code notifies onSliceCorrect, hides the hint, moves the slice into
     * the target, disables it and counts it. With sum 4, count goes from 3 to 4 on the last pair
     * and fires onGraftingCorrect, which any later correct drop fires again because of >=.
     */
    private void dropCorect(ViewGroup owner, View viewDrop, View viewDrag) {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceCorrect();
        }
        ((FrameLayout) viewDrop).getChildAt(0).setVisibility(View.INVISIBLE);
        // The slice must be detached first, since addView throws IllegalStateException for a view
        // that already has a parent.
        owner.removeView(viewDrag);//remove the dragged view
        FrameLayout container = (FrameLayout) viewDrop;//the drop target is a FrameLayout
        // Appending keeps the hint at index 0 for later getChildAt(0) calls.
        container.addView(viewDrag);//Add the dragged view
        viewDrag.setVisibility(View.VISIBLE);//finally set Visibility to VISIBLE
        viewDrag.setEnabled(false);
        count++;
        if (count >= sum && graftingCorrectListenner != null) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Miss callback only; callers restore the slice's visibility themselves.
     */
    private void dropFail(){
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceFail();
        }
    }
}
