/*
 * Builds the six-piece drag-and-drop puzzle for the letter K. It inflates the shared grafting
 * layout, fills six slice views and six slot hints with pictures, and moves five of the slots with
 * dp margins. Slices get the inherited touch listener. MyDragListener is attached to every slot
 * and to the given root, takes the dragged slice from each drag's local state and toggles slot
 * hints during hovers. On a drop it looks for one of six id pairs: a match calls dropCorect, which
 * reparents and disables the slice and raises the inherited count, and anything else calls
 * dropFail. Completion is reported once count reaches sum.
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

public class GraftingLetterK extends BaseGrafting {

    /**
     * Six pairs must be matched, so completion waits for the sixth correct drop, not the fourth.
     */
    private final int sum = 6;

    /**
     * root catches drops that miss every slot. listenner may be null for the slice callbacks,
     * which check for it.
     */
    public GraftingLetterK(@NonNull Context context, View root, GraftingCorrectListenner listenner){
        super(context);
        // The layout is inflated without a parent, so addView below supplies its layout params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView content0 = (ImageView) contentView.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = (ImageView) contentView.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice2 = (ImageView) contentView.findViewById(R.id.slice2_grafting_imageview);
        ImageView slice3 = (ImageView) contentView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = (ImageView) contentView.findViewById(R.id.slice4_grafting_imageview);
        // slice6 shows image k5 and slice5 shows image k6. The drop rules below use the ids, so
        // slice6 goes to slot 5 and slice5 goes to slot 6.
        ImageView slice6 = (ImageView) contentView.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice5 = (ImageView) contentView.findViewById(R.id.slice5_grafting_imageview);

        // There are six slots, one for each slice. content0 below is only a picture and gets no
        // drag listener.
        FrameLayout content1 = (FrameLayout) contentView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = (FrameLayout) contentView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = (FrameLayout) contentView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = (FrameLayout) contentView.findViewById(R.id.content4_grafting_imageview);
        FrameLayout content5 = (FrameLayout) contentView.findViewById(R.id.content5_grafting_imageview);
        FrameLayout content6 = (FrameLayout) contentView.findViewById(R.id.content6_grafting_imageview);

        slice1.setImageResource(R.drawable.grafting_slice_k1);
        slice2.setImageResource(R.drawable.grafting_slice_k2);
        slice3.setImageResource(R.drawable.grafting_slice_k3);
        slice4.setImageResource(R.drawable.grafting_slice_k4);
        slice6.setImageResource(R.drawable.grafting_slice_k5);
        slice5.setImageResource(R.drawable.grafting_slice_k6);

        // content1 gets its hint picture but no new params, so it keeps the placement from the
        // layout.
        content0.setImageResource(R.drawable.grafting_content_k0);
        ((ImageView)content1.getChildAt(0)).setImageResource(R.drawable.grafting_content_k1);

        ((ImageView)content2.getChildAt(0)).setImageResource(R.drawable.grafting_content_k2);
        // The params names run one behind the slots: p1 places slot 2, 40 dp right and 1 dp down.
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p1.setMargins(Utils.convertDpToPx(40), Utils.convertDpToPx(1), 0,0);
        content2.setLayoutParams(p1);

        ((ImageView) content3.getChildAt(0)).setImageResource(R.drawable.grafting_content_k3);
        FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slot 3 is below slot 2 in the same 40 dp column, 65 dp from the top.
        p2.setMargins(Utils.convertDpToPx(40),Utils.convertDpToPx(65),0,0);
        content3.setLayoutParams(p2);

        ((ImageView) content4.getChildAt(0)).setImageResource(R.drawable.grafting_content_k4);
        FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slot 4 is 140 dp right and 20 dp down.
        p3.setMargins(Utils.convertDpToPx(140),Utils.convertDpToPx(20),0,0);
        content4.setLayoutParams(p3);

        ((ImageView) content5.getChildAt(0)).setImageResource(R.drawable.grafting_content_k5);
        FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slots 5 and 6 share a 175 dp column, at 56 dp and 92 dp from the top.
        p4.setMargins(Utils.convertDpToPx(175),Utils.convertDpToPx(56),0,0);
        content5.setLayoutParams(p4);

        ((ImageView) content6.getChildAt(0)).setImageResource(R.drawable.grafting_content_k6);
        FrameLayout.LayoutParams p5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p5.setMargins(Utils.convertDpToPx(175),Utils.convertDpToPx(92),0,0);
        content6.setLayoutParams(p5);

        // All six slices need a touch listener, or the slice without one can never be dragged and
        // count cannot reach 6.
        slice1.setOnTouchListener(new MyTouchListener());
        slice2.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice5.setOnTouchListener(new MyTouchListener());

        // Every slot needs its own drag listener, since drops are judged in the listener of the
        // view under the drop.
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        content5.setOnDragListener(new MyDragListener());
        content6.setOnDragListener(new MyDragListener());
        // The root's listener handles misses. Its id must be R.id.root_view_grafting for the root
        // branches below to apply.
        root.setOnDragListener(new MyDragListener());

        addView(contentView);
        // Stored in the inherited field read by dropCorect and dropFail.
        this.graftingCorrectListenner = listenner;
    }

    /**
     * "v" is the target slot and "view" is the dragged slice; the slice is reparented into the
     * slot and disabled.
     */
    private void dropCorect(final ViewGroup owner, final View v, View view) {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceCorrect();
        }

        FrameLayout viewContainer = (FrameLayout) v;
        // The slot's hint is hidden because the slice now takes its place.
        View tv = viewContainer.getChildAt(0);
        tv.setVisibility(View.INVISIBLE);

        // The slice is taken from its parent first, because addView rejects a view that still has
        // a parent.
        owner.removeView(view);
        FrameLayout container = (FrameLayout) v;
        container.addView(view);
        // The slice is made visible, like in the other drop branches, and disabled to mark it as
        // placed.
        view.setVisibility(View.VISIBLE);
        view.setEnabled(false);

        // Example: after five correct drops count is 5, below 6. The sixth makes it 6 and
        // onGraftingCorrect fires.
        count++;
        if(count>=sum){
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Reports a wrong drop only. The drag listener restores the slice itself.
     */
    private void dropFail(){
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceFail();
        }
    }

    /**
     * Handles every drag event for slots and root alike. v's id decides between the root branch
     * and the slot-hint branch.
     */
    class MyDragListener implements OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The local state must be the dragged slice. Without it, getParent throws and the
                // catch returns false.
                View view = (View) event.getLocalState();
                // owner is where the slice sits now, and it stays there after a wrong drop.
                ViewGroup owner = (ViewGroup) view.getParent();

                int viewId = view.getId();
                int id = v.getId();

                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        // The root has no hint to show, so only slots react when a slice enters.
                        if (v.getId() == R.id.root_view_grafting) {
                            break;
                        }
                        View tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.VISIBLE);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() == R.id.root_view_grafting) {
                            // When the root stops being shown, the slice
                            // (owner.getChildAt(owner.indexOfChild(view)) is the slice) becomes
                            // visible at once.
                            if (!v.isShown()) {
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        // Leaving a slot hides the hint shown on entry.
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    case DragEvent.ACTION_DROP:
                        // A drop outside every slot is a fail, and the slice reappears under its
                        // parent.
                        if (id == R.id.root_view_grafting) {
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            break;
                        }

                        // The first four rules pair matching numbers. For example, slice2 on slot
                        // 2 succeeds, while slice2 on slot 3 falls through to dropFail.
                        if (viewId == R.id.slice1_grafting_imageview && id == R.id.content1_grafting_imageview) {
                            dropCorect(owner, v, view);
                            break;
                        }
                        if (viewId == R.id.slice2_grafting_imageview && id == R.id.content2_grafting_imageview) {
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
                        // These two checks are crossed: the slice6 id goes to slot 5 and the
                        // slice5 id goes to slot 6.
                        if(viewId == R.id.slice6_grafting_imageview && id == R.id.content5_grafting_imageview){
                            dropCorect(owner, v, view);
                            break;
                        }
                        if(viewId == R.id.slice5_grafting_imageview && id == R.id.content6_grafting_imageview){
                            dropCorect(owner, v, view);
                            break;
                        }
                        // No rule matched: the fail is reported, the slice shows again where it
                        // was and the hover hint is cleared.
                        dropFail();
                        owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    // ACTION_DRAG_ENDED reaches every view that accepted the drag. The root
                    // restores the slice, and each slot hides its hint whatever the outcome.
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
                // Reached when any view or child in the handling is null. Returning false on
                // ACTION_DRAG_STARTED drops this view from that drag.
                e.printStackTrace();
                return false;
            }

            // Returning true at ACTION_DRAG_STARTED keeps this view receiving the drag, and on
            // ACTION_DROP it marks the drop as handled.
            return true;
        }
    }
}
