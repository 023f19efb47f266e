/*
 * Builds the four-piece drag-and-drop puzzle for the letter J on the shared grafting layout:
 * slices carry piece pictures and slots carry hint pictures placed by dp margins. The inherited
 * touch listener starts drags from slices. MyDragListener, set on every slot and on the given root
 * view, shows and hides slot hints while a slice hovers and settles each drop. A correct id pair
 * calls dropCorect, which reparents the slice into the slot, disables it and raises the inherited
 * count. Anything else calls dropFail. onGraftingCorrect fires when count reaches sum.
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

public class GraftingLetterJ extends BaseGrafting {

    /**
     * Four pairs must be matched. Each correct drop adds one to count, and the fourth reaches this
     * total.
     */
    private final int sum = 4;

    /**
     * root is the surrounding view. Giving it a drag listener turns drops outside all slots into
     * fails.
     */
    public GraftingLetterJ(@NonNull Context context, View root, GraftingCorrectListenner listenner){
        super(context);
        // The layout has no parent when inflated, so addView below attaches it with default
        // params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView content0 = (ImageView) contentView.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = (ImageView) contentView.findViewById(R.id.slice1_grafting_imageview);
        // slice6 takes the second piece, and the drop rules accept its id only on slot 2.
        ImageView slice6 = (ImageView) contentView.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice3 = (ImageView) contentView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = (ImageView) contentView.findViewById(R.id.slice4_grafting_imageview);
        FrameLayout content1 = (FrameLayout) contentView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = (FrameLayout) contentView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = (FrameLayout) contentView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = (FrameLayout) contentView.findViewById(R.id.content4_grafting_imageview);


        // The pictures are set by position: slice3 shows j4 and slice4 shows j5. The ids alone
        // decide which slot accepts each slice.
        slice1.setImageResource(R.drawable.grafting_slice_j1);
        slice6.setImageResource(R.drawable.grafting_slice_j2);
        slice3.setImageResource(R.drawable.grafting_slice_j4);
        slice4.setImageResource(R.drawable.grafting_slice_j5);

        content0.setImageResource(R.drawable.grafting_content_j0);
        ((ImageView)content1.getChildAt(0)).setImageResource(R.drawable.grafting_content_j1);
        // Each slot gets new WRAP_CONTENT params. Slot 1 is shifted 44 dp right and stays on the
        // top edge.
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p1.setMargins(Utils.convertDpToPx(44),0,0,0);
        content1.setLayoutParams(p1);

        ((ImageView) content2.getChildAt(0)).setImageResource(R.drawable.grafting_content_j2);
        FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slot 2 stays on the left edge, 79 dp down.
        p2.setMargins(0,Utils.convertDpToPx(79),0,0);
        content2.setLayoutParams(p2);

        ((ImageView) content3.getChildAt(0)).setImageResource(R.drawable.grafting_content_j3);
        FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slots 3 and 4 share a 105 dp left margin, at 40 dp and 105 dp from the top.
        p3.setMargins(Utils.convertDpToPx(105),Utils.convertDpToPx(40),0,0);
        content3.setLayoutParams(p3);

        ((ImageView) content4.getChildAt(0)).setImageResource(R.drawable.grafting_content_j4);
        FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p4.setMargins(Utils.convertDpToPx(105),Utils.convertDpToPx(105),0,0);
        content4.setLayoutParams(p4);

        slice1.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());
        // The listeners hold no fields, so one instance for each view behaves the same as a shared
        // one.
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        root.setOnDragListener(new MyDragListener());

        addView(contentView);
        this.graftingCorrectListenner = listenner;
    }

    /**
     * "v" is the target slot FrameLayout and "view" is the dragged slice, the same names as in the
     * caller.
     */
    private void dropCorect(final ViewGroup owner, final View v, View view) {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceCorrect();
        }

        FrameLayout viewContainer = (FrameLayout) v;
        // The slot hint is hidden because the placed slice now covers it.
        View tv = viewContainer.getChildAt(0);
        tv.setVisibility(View.INVISIBLE);

        // removeView must run before addView, because a view that still has a parent cannot be
        // added elsewhere.
        owner.removeView(view);
        FrameLayout container = (FrameLayout) v;
        container.addView(view);
        view.setVisibility(View.VISIBLE);
        // Disabling marks the slice as placed. count counts only correct drops, so wrong tries
        // never bring completion closer.
        view.setEnabled(false);

        count++;
        // Example: three correct drops give count 3, which is below 4, so nothing fires. The
        // fourth gives 4 and completion fires.
        if(count>=sum){
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Only notifies the listener. Putting the slice back is left to the drag listener.
     */
    private void dropFail(){
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceFail();
        }
    }

    /**
     * One class serves both kinds of target. v's id tells the root (R.id.root_view_grafting) apart
     * from a slot, and only slots are cast to FrameLayout.
     */
    class MyDragListener implements OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The dragged slice is taken from the local state, so a drag without one ends in
                // the NullPointerException catch.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();

                int viewId = view.getId();
                int id = v.getId();

                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    // Entering a slot shows child 0, its hint picture. Exiting hides it again.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() == R.id.root_view_grafting) {
                            break;
                        }
                        View tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.VISIBLE);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() == R.id.root_view_grafting) {
                            // If the root is not shown during the drag, the slice (the view
                            // resolved by owner.getChildAt(owner.indexOfChild(view))) is shown
                            // again.
                            if (!v.isShown()) {
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    case DragEvent.ACTION_DROP:
                        // A drop outside every slot fails, and the slice shows again under its old
                        // parent.
                        if (id == R.id.root_view_grafting) {
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            break;
                        }

                        // The four checks pair slice1, slice6, slice3 and slice4 with slots 1 to 4
                        // in that order. Any other pair, such as slice1 on slot 2, reaches
                        // dropFail.
                        if (viewId == R.id.slice1_grafting_imageview && id == R.id.content1_grafting_imageview) {
                            dropCorect(owner, v, view);
                            break;
                        }
                        if (viewId == R.id.slice6_grafting_imageview && id == R.id.content2_grafting_imageview) {
                            dropCorect(owner, v, view);
                            break;
                        }
                        if(viewId == R.id.slice3_grafting_imageview && id == R.id.content3_grafting_imageview){
                            dropCorect(owner, v, view);
                            break;
                        }
                        if(viewId == R.id.slice4_grafting_imageview && id == R.id.content4_grafting_imageview){
                            dropCorect(owner, v, view);
                            break;
                        }
                        // After a wrong pair the slice stays in owner and becomes visible, and
                        // this slot's hover hint is hidden.
                        dropFail();
                        owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    // ACTION_DRAG_ENDED goes to every listener that took the drag, so the root
                    // brings the slice back and each slot hides its hint.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() == R.id.root_view_grafting) {
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            break;
                        }
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            } catch (NullPointerException e) {
                // A null anywhere in the handling, such as a slot without a child, ends here with
                // false.
                e.printStackTrace();
                return false;
            }

            // Returning true at ACTION_DRAG_STARTED keeps this view subscribed to the rest of the
            // drag.
            return true;
        }
    }
}
