/*
 * Runs the letter-C piece-fitting puzzle with four pieces. The constructor inflates
 * frame_content_grafting, sets letter-C pictures on a base image, four draggable slices and four
 * slot frames, positions three slots by margin, and wires touch listeners on the slices and drag
 * listeners on the slots and the passed-in view. MyDragListener shows a slot's hint while a slice
 * hovers it and, on drop, checks four fixed slice-to-slot id pairs. A match goes to dropCorect,
 * which moves the slice into its slot and increments the inherited count; a miss goes to dropFail
 * and the slice is reshown. At count >= sum, onGraftingCorrect fires.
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

public class GraftingLetterC extends BaseGrafting {
    /**
     * Four accepted drops finish this letter, matching the four pairs checked in ACTION_DROP.
     */
    private final int sum = 4;

    public GraftingLetterC(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the XML root's params are not applied; addView(root)
        // attaches the tree afterwards.
        View root = inflater.inflate(R.layout.frame_content_grafting, null);

        // Only slice1, slice3, slice4 and slice6 and slots content1 to content4 are looked up and
        // wired here.
        ImageView content0 = root.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = root.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice6 = root.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice3 = root.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = root.findViewById(R.id.slice4_grafting_imageview);
        FrameLayout content1 = root.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = root.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = root.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = root.findViewById(R.id.content4_grafting_imageview);

        // Drawable numbers pair slices with slots: slice4 shows grafting_slice_c2 and fits
        // content2, slice6 (c3) fits content3, slice3 (c4) fits content4.
        slice1.setImageResource(R.drawable.grafting_slice_c1);
        slice6.setImageResource(R.drawable.grafting_slice_c3);
        slice3.setImageResource(R.drawable.grafting_slice_c4);
        slice4.setImageResource(R.drawable.grafting_slice_c2);
        content0.setImageResource(R.drawable.grafting_content_c0);

        // Child 0 of each slot is its hint picture, shown and hidden during drags; placed slices
        // are appended after it.
        ImageView image = (ImageView) content1.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_c1);

        image = (ImageView) content2.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_c2);
        // Fresh WRAP_CONTENT params replace the XML ones with only left and top margins, e.g. left
        // 0 and top 66 via Utils.convertDpToPx for content2.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utils.convertDpToPx(66), 0, 0);
        content2.setLayoutParams(layoutParams);

        image = (ImageView) content3.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_c3);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(131), Utils.convertDpToPx(55), 0, 0);
        content3.setLayoutParams(layoutParams);

        image = (ImageView) content4.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_c4);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(131), Utils.convertDpToPx(98), 0, 0);
        content4.setLayoutParams(layoutParams);

        slice1.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());

        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        // The outer view takes drops outside the slots and is identified only by the id
        // root_view_grafting.
        view.setOnDragListener(new MyDragListener());

        addView(root);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The dragged slice is the drag's local state; its parent, owner, is where it
                // reappears after a miss and where it is removed from after a hit.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();

                int findLayout = v.getId();
                int findSlice = view.getId();
                switch (action) {
                    // No work here, but the true returned below keeps this view receiving the rest
                    // of the drag.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout layout = (FrameLayout) v;
                            ImageView imageView = (ImageView) layout.getChildAt(0);
                            imageView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        // Leaving a slot hides its hint; for the root view the slice is reshown
                        // only if v is not currently shown.
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout layout = (FrameLayout) v;
                            ImageView imageView = (ImageView) layout.getChildAt(0);
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            if (!v.isShown()) {
                                // The index lookup on the slice's own parent returns the slice
                                // itself.
                                View slide = owner.getChildAt(owner.indexOfChild(view));
                                slide.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        if (v.getId() != R.id.root_view_grafting) {
                            // Each slice id is accepted on one slot only: slice4 on content2
                            // counts, slice4 on content1 is a miss.
                            if (findSlice == R.id.slice1_grafting_imageview && findLayout == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice4_grafting_imageview && findLayout == R.id.content2_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice6_grafting_imageview && findLayout == R.id.content3_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice3_grafting_imageview && findLayout == R.id.content4_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else {
                                // Wrong slot: report it, reshow the slice, and hide the hint left
                                // visible by ACTION_DRAG_ENTERED.
                                dropFail();
                                View slide = owner.getChildAt(owner.indexOfChild(view));
                                slide.setVisibility(View.VISIBLE);

                                FrameLayout frameLayout = (FrameLayout) v;
                                ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A drop on the root view, outside every slot, is reported as a miss
                            // as well.
                            dropFail();
                            View slide = owner.getChildAt(owner.indexOfChild(view));
                            slide.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // Every view that accepted the drag gets this, so slots hide their hints
                        // and the root reshows the slice, leaving it visible in every outcome.
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout frameLayout = (FrameLayout) v;
                            ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            View slide = owner.getChildAt(owner.indexOfChild(view));
                            slide.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Only reached after a caught NullPointerException; false on ACTION_DRAG_STARTED drops
            // this view from the rest of that drag.
            return false;
        }
    }

    /**
     * Accepted drop: notify, hide the slot's hint, move the slice into the slot and show it,
     * disable it, then count it.
     */
    private void dropCorect(@NonNull ViewGroup owner, @NonNull View v, @NonNull View view) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();

        FrameLayout frameLayout = (FrameLayout) v;
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        imageView.setVisibility(View.INVISIBLE);

        // move the slice into its matching slot
        owner.removeView(view);
        // The slice must leave owner first, since addView throws for a view that still has a
        // parent.
        frameLayout.addView(view);
        view.setVisibility(View.VISIBLE);

        view.setEnabled(false);
        count++;
        // The fourth accepted drop (count 4, sum 4) and any later one call onGraftingCorrect.
        if (count >= sum)
            graftingCorrectListenner.onGraftingCorrect();
    }

    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }
}
