/*
 * Sets up the letter D puzzle. It inflates the shared grafting layout, gives four slices and four
 * target slots their D images, and places each slot with margins. Every slice gets a
 * MyTouchListener. A MyDragListener on each slot and on the passed root view shows a slot's hint
 * while something hovers over it, checks each drop against a fixed slice-to-slot pairing, and
 * shows a missed slice again. dropCorect moves a matched slice into its slot and compares count
 * with sum, while dropFail only reports the miss.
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

public class GraftingLetterD extends BaseGrafting {
    /**
     * Number of slices in this letter. dropCorect reports the puzzle solved once count reaches it,
     * so it must equal the number of slice/slot pairs accepted in ACTION_DROP, which is four here.
     */
    private final int sum=4;

    public GraftingLetterD(@NonNull Context context, View root, GraftingCorrectListenner listenner) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent ignores the layout root's own layout_* attributes; the view
        // is attached later by addView(content).
        View content = inflater.inflate(R.layout.frame_content_grafting, null);
        ImageView contentImg = content.findViewById(R.id.content0_grafting_imageview);
        ImageView sliceImg1 = content.findViewById(R.id.slice1_grafting_imageview);
        ImageView sliceImg6 = content.findViewById(R.id.slice6_grafting_imageview);
        ImageView sliceImg3 = content.findViewById(R.id.slice3_grafting_imageview);
        ImageView sliceImg4 = content.findViewById(R.id.slice4_grafting_imageview);
        FrameLayout targetLayout1 = content.findViewById(R.id.content1_grafting_imageview);
        FrameLayout targetLayout2 = content.findViewById(R.id.content2_grafting_imageview);
        FrameLayout targetLayout3 = content.findViewById(R.id.content3_grafting_imageview);
        FrameLayout targetLayout4 = content.findViewById(R.id.content4_grafting_imageview);
        // Slice ids and images do not line up by number: slice3 shows d1, slice6 shows d2, slice1
        // shows d3 and slice4 shows d4. That crossing is exactly the pairing ACTION_DROP accepts
        // for slots content1 to content4.
        sliceImg1.setImageResource(R.drawable.grafting_slice_d3);
        sliceImg6.setImageResource(R.drawable.grafting_slice_d2);
        sliceImg3.setImageResource(R.drawable.grafting_slice_d1);
        sliceImg4.setImageResource(R.drawable.grafting_slice_d4);
        contentImg.setImageResource(R.drawable.grafting_content_d0);
        ((ImageView) targetLayout1.getChildAt(0)).setImageResource(R.drawable.grafting_content_d1);

        // Child 0 of each slot is its hint image. A fresh WRAP_CONTENT LayoutParams replaces the
        // inflated one, so only these margins place the slot; in a FrameLayout parent with no
        // gravity they count from the top-left corner.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(Utils.convertDpToPx(1), 0, 0, 0);
        targetLayout1.setLayoutParams(params1);

        ((ImageView) targetLayout2.getChildAt(0)).setImageResource(R.drawable.grafting_content_d2);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(Utils.convertDpToPx(38), 0, 0, 0);
        targetLayout2.setLayoutParams(params2);

        ((ImageView) targetLayout3.getChildAt(0)).setImageResource(R.drawable.grafting_content_d3);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(Utils.convertDpToPx(139),Utils.convertDpToPx(50), 0, 0);
        targetLayout3.setLayoutParams(params3);

        ((ImageView) targetLayout4.getChildAt(0)).setImageResource(R.drawable.grafting_content_d4);
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(Utils.convertDpToPx(195),Utils.convertDpToPx(16), 0, 0);
        targetLayout4.setLayoutParams(params4);


        // Each slice gets its own listener instance. The drag listener reads the drag's local
        // state as the slice view, taking its id and parent from it.
        sliceImg1.setOnTouchListener(new MyTouchListener());
        sliceImg6.setOnTouchListener(new MyTouchListener());
        sliceImg3.setOnTouchListener(new MyTouchListener());
        sliceImg4.setOnTouchListener(new MyTouchListener());

        // The root's listener is told apart from the slots' by the id root_view_grafting, and it
        // handles drops that land outside every slot.
        targetLayout1.setOnDragListener(new MyDragListener());
        targetLayout2.setOnDragListener(new MyDragListener());
        targetLayout3.setOnDragListener(new MyDragListener());
        targetLayout4.setOnDragListener(new MyDragListener());
        root.setOnDragListener(new MyDragListener());
        addView(content);
        this.graftingCorrectListenner = listenner;
    }

    class MyDragListener implements OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                final int action = event.getAction();
                // Both values are read again on every event, so after a correct drop owner is the
                // slot now holding the slice, not its first container.
                View dragView = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) dragView.getParent();
                int src = dragView.getId();
                int dst = v.getId();
                switch (action) {
                    // Returning true here, even with nothing to do, is what makes the framework
                    // deliver this drag's later events to the view.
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
                            if (!v.isShown()) {
                                int index = owner.indexOfChild(dragView);
                                owner.getChildAt(index).setVisibility(VISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        // Only four id pairs count as correct. For example, slice3 (image d1) on
                        // content1 calls dropCorect, while slice3 on content2 falls to the final
                        // else.
                        if (v.getId() != R.id.root_view_grafting) {
                            if (src == R.id.slice3_grafting_imageview
                                    && dst == R.id.content1_grafting_imageview
                                    ) {
                                dropCorect(owner,v, dragView);
                            } else if (src == R.id.slice6_grafting_imageview
                                    && dst == R.id.content2_grafting_imageview
                                    ) {
                                dropCorect(owner,v, dragView);
                            } else if (src == R.id.slice1_grafting_imageview
                                    && dst == R.id.content3_grafting_imageview
                                    ) {
                                dropCorect(owner, v,dragView);
                            } else if (src == R.id.slice4_grafting_imageview
                                    && dst == R.id.content4_grafting_imageview
                                    ) {
                                dropCorect(owner, v,dragView);
                            } else {
                                // A wrong slot reports the miss, shows the slice again in its
                                // container, and hides the slot's hint; count is left unchanged.
                                // The child looked up by index is dragView itself.
                                dropFail();
                                int index = owner.indexOfChild(dragView);
                                owner.getChildAt(index).setVisibility(VISIBLE);
                                ((FrameLayout)v).getChildAt(0).setVisibility(INVISIBLE);
                            }
                        } else {
                            // A drop on the root outside every slot is also a miss.
                            dropFail();
                            int index = owner.indexOfChild(dragView);
                            owner.getChildAt(index).setVisibility(VISIBLE);
                        }
                        break;
                    // Every listener that accepted the drag gets this event. Slots hide their
                    // hints, and the root shows the slice in whatever parent it has now.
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
                // A NullPointerException, such as from a drag with no local state, makes this view
                // return false; on ACTION_DRAG_STARTED that also stops further events of that drag
                // reaching it.
                e.printStackTrace();
                return false;
            }
        }
    }

    private void dropCorect(ViewGroup owner,View target, View dragView) {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceCorrect();
        }
        FrameLayout frame = (FrameLayout) target;
        frame.getChildAt(0).setVisibility(INVISIBLE);
        // The slice has to leave its old parent first, because adding a view that still has a
        // parent throws IllegalStateException.
        owner.removeView(dragView);
        frame.addView(dragView);
        dragView.setVisibility(VISIBLE);
        // A disabled view does not pass touches to its OnTouchListener, so a placed slice cannot
        // be dragged out and counted again.
        dragView.setEnabled(false);
        // With sum = 4, the drop that brings count to 4 also fires onGraftingCorrect; earlier
        // drops fire only onSliceCorrect.
        count++;
       if(count>=sum && graftingCorrectListenner!=null){
           graftingCorrectListenner.onGraftingCorrect();
       }
    }

    /**
     * Only reports the miss. Showing the slice again and hiding the hint are done by the caller in
     * ACTION_DROP.
     */
    private void dropFail() {
        if(graftingCorrectListenner!=null){
            graftingCorrectListenner.onSliceFail();
        }
    }
}
