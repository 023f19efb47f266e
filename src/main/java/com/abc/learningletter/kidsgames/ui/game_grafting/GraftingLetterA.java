/*
 * Runs the letter-A piece-fitting puzzle. The constructor inflates frame_content_grafting, sets
 * letter-A pictures on a base image, five draggable slices and five slot frames, places four slots
 * by margin, and wires touch listeners on the slices and drag listeners on the slots and the
 * passed-in view. MyDragListener shows a slot's hint picture while a slice hovers it, and on drop
 * checks fixed slice-to-slot id pairs. A match goes to dropCorect, which moves the slice into the
 * slot and adds to the inherited count; a miss goes to dropFail and the slice is reshown. When
 * count reaches sum, onGraftingCorrect fires.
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

public class GraftingLetterA extends BaseGrafting {
    /**
     * Correct drops needed to finish, one per accepted slice-to-slot pair in the ACTION_DROP
     * branch.
     */
    private final int sum = 5;

    public GraftingLetterA(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the XML root's own layout params are not applied;
        // addView(root) attaches the tree at the end.
        View root = inflater.inflate(R.layout.frame_content_grafting, null);

        ImageView content0 = root.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = root.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice2 = root.findViewById(R.id.slice2_grafting_imageview);
        ImageView slice3 = root.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = root.findViewById(R.id.slice4_grafting_imageview);
        ImageView slice6 = root.findViewById(R.id.slice6_grafting_imageview);
        FrameLayout content1 = root.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = root.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = root.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = root.findViewById(R.id.content4_grafting_imageview);
        FrameLayout content5 = root.findViewById(R.id.content5_grafting_imageview);

        // Drawable numbers tie slices to slots: slice2 shows grafting_slice_a3 and is accepted
        // only on content3, which shows grafting_content_a3; slice6 (a2) goes to content2, slice3
        // (a5) to content5.
        content0.setImageResource(R.drawable.grafting_content_a0);
        slice1.setImageResource(R.drawable.grafting_slice_a1);
        slice2.setImageResource(R.drawable.grafting_slice_a3);
        slice3.setImageResource(R.drawable.grafting_slice_a5);
        slice4.setImageResource(R.drawable.grafting_slice_a4);
        slice6.setImageResource(R.drawable.grafting_slice_a2);

        // Child 0 of each slot frame is its hint picture; onDrag and dropCorect toggle it, and a
        // placed slice is appended after it, so index 0 stays the hint.
        ImageView image = (ImageView) content1.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_a1);

        image = (ImageView) content2.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_a2);
        // Fresh WRAP_CONTENT params replace content2's XML ones, with only left and top margins,
        // e.g. a left of 63 through Utils.convertDpToPx; content1 keeps its layout placement.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(63), 0, 0, 0);
        content2.setLayoutParams(layoutParams);

        image = (ImageView) content3.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_a3);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(40), Utils.convertDpToPx(84), 0, 0);
        content3.setLayoutParams(layoutParams);

        image = (ImageView) content4.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_a4);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(142), Utils.convertDpToPx(55), 0, 0);
        content4.setLayoutParams(layoutParams);

        image = (ImageView) content5.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_a5);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(197), Utils.convertDpToPx(55), 0, 0);
        content5.setLayoutParams(layoutParams);

        slice1.setOnTouchListener(new MyTouchListener());
        slice2.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());

        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        content5.setOnDragListener(new MyDragListener());
        // Drops outside every slot land on this view; onDrag recognises it only by the id
        // root_view_grafting and casts every other target to a slot FrameLayout.
        view.setOnDragListener(new MyDragListener());

        addView(root);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The dragged slice is read from the drag's local state; its current parent is
                // where it is reshown after a miss or removed from after a hit.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();

                int findLayout = v.getId();
                int findSlice = view.getId();
                switch (action) {
                    // Nothing happens here, but the true returned below keeps this view receiving
                    // the rest of the drag.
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
                        // Leaving a slot hides its hint again; for the root view the slice is
                        // reshown only when v is not currently shown on screen.
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout layout = (FrameLayout) v;
                            ImageView imageView = (ImageView) layout.getChildAt(0);
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            if (!v.isShown()) {
                                // indexOfChild followed by getChildAt on the same parent resolves
                                // to the dragged slice itself.
                                View slide = owner.getChildAt(owner.indexOfChild(view));
                                slide.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        if (v.getId() != R.id.root_view_grafting) {
                            // Each slice id is accepted on exactly one slot id: slice6 on content2
                            // counts, slice6 on content1 falls to the miss branch.
                            if (findSlice == R.id.slice1_grafting_imageview && findLayout == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice6_grafting_imageview && findLayout == R.id.content2_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice2_grafting_imageview && findLayout == R.id.content3_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice4_grafting_imageview && findLayout == R.id.content4_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice3_grafting_imageview && findLayout == R.id.content5_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else {
                                // Wrong slot: report it, reshow the slice in its parent, and hide
                                // the hint that ACTION_DRAG_ENTERED made visible.
                                dropFail();
                                View slide = owner.getChildAt(owner.indexOfChild(view));
                                slide.setVisibility(View.VISIBLE);

                                FrameLayout frameLayout = (FrameLayout) v;
                                ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            dropFail();
                            View slide = owner.getChildAt(owner.indexOfChild(view));
                            slide.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // Every view that accepted the drag gets this: slots hide their hints and
                        // the root view reshows the slice, so it ends visible whatever the
                        // outcome.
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
            // Reached only when a NullPointerException was caught; a false from
            // ACTION_DRAG_STARTED stops this drag's later events from reaching this view.
            return false;
        }
    }

    /**
     * Accepted drop: notify, hide the slot's hint, reparent the slice into the slot and show it
     * there, disable it, then count it.
     */
    private void dropCorect(@NonNull ViewGroup owner, @NonNull View v, @NonNull View view) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();

        FrameLayout frameLayout = (FrameLayout) v;
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        imageView.setVisibility(View.INVISIBLE);

        // move the slice into its matching slot
        owner.removeView(view);
        // removeView must come first, since addView throws for a view that still has a parent.
        frameLayout.addView(view);
        view.setVisibility(View.VISIBLE);

        view.setEnabled(false);
        count++;
        // With >=, the fifth accepted drop (count 5, sum 5) and any later one call
        // onGraftingCorrect.
        if (count >= sum)
            graftingCorrectListenner.onGraftingCorrect();
    }

    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }
}
