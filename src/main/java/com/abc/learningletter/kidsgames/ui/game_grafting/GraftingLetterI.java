/*
 * Sets up a drag-and-drop puzzle for the letter I. It inflates the shared grafting layout, gives
 * four slice views and four slot hint images their pictures, and places each slot with dp margins.
 * Each slice gets the inherited touch listener. Each slot, and the root view passed in, gets a
 * MyDragListener that reads the dragged slice from the drag's local state and, on a drop, compares
 * the slice id with the slot id. A matching pair goes through dropCorect, which moves the slice
 * into its slot and raises the inherited count. Any other drop goes through dropFail. When count
 * reaches sum, the listener gets onGraftingCorrect.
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

public class GraftingLetterI extends BaseGrafting {

    /**
     * Correct drops needed to finish, one for each slice-slot pair. If count starts at 0, the
     * fourth correct drop makes it 4 and triggers completion.
     */
    private final int sum = 4;

    /**
     * root receives drops that land outside every slot and reports them as fails. The slice
     * callbacks are skipped when listenner is null.
     */
    public GraftingLetterI(@NonNull Context context, View root, GraftingCorrectListenner listenner){
        super(context);
        // The layout is inflated with no parent, so its root's layout_* attributes are dropped,
        // and addView at the end gives it this frame's default params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView content0 = (ImageView) contentView.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = (ImageView) contentView.findViewById(R.id.slice1_grafting_imageview);
        // slice6 is used in place of slice2, and the drop rules pair its id with slot 2.
        ImageView slice6 = (ImageView) contentView.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice3 = (ImageView) contentView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = (ImageView) contentView.findViewById(R.id.slice4_grafting_imageview);
        FrameLayout content1 = (FrameLayout) contentView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = (FrameLayout) contentView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = (FrameLayout) contentView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = (FrameLayout) contentView.findViewById(R.id.content4_grafting_imageview);

        slice1.setImageResource(R.drawable.grafting_slice_i1);
        slice6.setImageResource(R.drawable.grafting_slice_i2);
        slice3.setImageResource(R.drawable.grafting_slice_i3);
        slice4.setImageResource(R.drawable.grafting_slice_i4);

        // content0 only shows a picture. It gets no drag listener, so it is never a drop target.
        content0.setImageResource(R.drawable.grafting_content_i0);
        ((ImageView)content1.getChildAt(0)).setImageResource(R.drawable.grafting_content_i1);
        // Child 0 of each slot is the hint image that the drag listener shows during a hover.
        // Fresh WRAP_CONTENT params with left and top margins place the slot, here 1 dp from the
        // top.
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p1.setMargins(0,Utils.convertDpToPx(1),0,0);
        content1.setLayoutParams(p1);

        ((ImageView) content2.getChildAt(0)).setImageResource(R.drawable.grafting_content_i2);
        FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slot 2 sits on the left edge, 67 dp down.
        p2.setMargins(0,Utils.convertDpToPx(67),0,0);
        content2.setLayoutParams(p2);

        ((ImageView) content3.getChildAt(0)).setImageResource(R.drawable.grafting_content_i3);
        FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slots 3 and 4 share a 59 dp left margin, at 31 dp and 92 dp from the top.
        p3.setMargins(Utils.convertDpToPx(59),Utils.convertDpToPx(31),0,0);
        content3.setLayoutParams(p3);

        ((ImageView) content4.getChildAt(0)).setImageResource(R.drawable.grafting_content_i4);
        FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p4.setMargins(Utils.convertDpToPx(59),Utils.convertDpToPx(92),0,0);
        content4.setLayoutParams(p4);

        // MyDragListener expects each drag's local state to be the touched slice view.
        slice1.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        // The root's id must be R.id.root_view_grafting for MyDragListener to treat a drop here as
        // a drop outside the slots.
        root.setOnDragListener(new MyDragListener());
        addView(contentView);
        this.graftingCorrectListenner = listenner;
    }

    /**
     * As in the caller, "v" is the target slot FrameLayout and "view" is the dragged slice. Moves
     * the slice into the slot, disables it so it can't be dragged again, and counts the success.
     */
    private void dropCorect(final ViewGroup owner, final View v, View view) {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceCorrect();
        }

        FrameLayout viewContainer = (FrameLayout) v;
        // The hint is hidden because the real slice now fills that spot.
        View tv = viewContainer.getChildAt(0);
        tv.setVisibility(View.INVISIBLE);

        // The slice must leave its old parent before addView, because adding a view that still has
        // a parent throws IllegalStateException.
        owner.removeView(view);
        FrameLayout container = (FrameLayout) v;
        container.addView(view);
        view.setVisibility(View.VISIBLE);
        view.setEnabled(false);

        // With sum 4, correct drops three and four give count 3, then 4, and only the fourth meets
        // count >= sum.
        count++;
        if(count>=sum){
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Nothing is moved or counted here. The caller makes the slice visible again.
     */
    private void dropFail(){
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceFail();
        }
    }

    class MyDragListener implements OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // If the local state is missing, getParent throws NullPointerException, and the
                // catch below returns false.
                View view = (View) event.getLocalState();
                // owner is the slice's current parent, which keeps the slice when a drop is wrong.
                ViewGroup owner = (ViewGroup) view.getParent();

                int viewId = view.getId();
                int id = v.getId();

                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    // Hovering over a slot shows its hint. The root is skipped so that it is never
                    // cast to FrameLayout.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() == R.id.root_view_grafting) {
                            break;
                        }
                        View tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.VISIBLE);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() == R.id.root_view_grafting) {
                            // Once the root is no longer shown, the slice is made visible right
                            // away. The expression below resolves to the slice itself.
                            if (!v.isShown()) {
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    case DragEvent.ACTION_DROP:
                        // A drop on the root counts as a fail, and the slice reappears in its own
                        // parent.
                        if (id == R.id.root_view_grafting) {
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                            break;
                        }

                        // A drop scores only for these exact id pairs. For example, slice6 on slot
                        // 2 succeeds, while slice6 on slot 3 falls through to the fail path.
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
                        // For a wrong pair, this reports the fail, shows the slice again and
                        // clears the hint left by the hover.
                        dropFail();
                        owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        tv = ((FrameLayout) v).getChildAt(0);
                        tv.setVisibility(View.INVISIBLE);
                        break;
                    // ACTION_DRAG_ENDED reaches every listener that returned true at the start of
                    // the drag, so the slice and all hints are reset whatever the result.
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
                // Returning false on ACTION_DRAG_STARTED stops this view from getting any more
                // events for that drag.
                e.printStackTrace();
                return false;
            }

            // Returning true on ACTION_DRAG_STARTED keeps this view listening for the rest of the
            // drag. On ACTION_DROP it marks the drop as handled.
            return true;
        }
    }
}
