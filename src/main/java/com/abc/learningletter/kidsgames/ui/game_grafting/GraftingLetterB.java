/*
 * Runs the letter-B piece-fitting puzzle. The constructor inflates frame_content_grafting, sets
 * letter-B pictures on a base image, five draggable slices and five slot frames, positions
 * content2 to content5 by margin, and attaches touch listeners to the slices and drag listeners to
 * the slots and the passed-in view. During a drag MyDragListener shows a hovered slot's hint; on
 * drop it compares slice and slot ids against five fixed pairs. Matches go to dropCorect, which
 * moves the slice into its slot and increments the inherited count; misses go to dropFail and the
 * slice is reshown. At count >= sum, onGraftingCorrect is sent.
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

public class GraftingLetterB extends BaseGrafting {
    /**
     * Five accepted drops complete the letter, one for each slice-to-slot pair checked in
     * ACTION_DROP.
     */
    private final int sum = 5;

    public GraftingLetterB(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is given, so the layout's root params are ignored; the tree joins this view
        // only through addView(root) at the end.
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

        // Slices 1 to 4 show b1 to b4 and match slots content1 to content4; slice6 shows
        // grafting_slice_b5 and matches content5, which shows grafting_content_b5.
        content0.setImageResource(R.drawable.grafting_content_b0);
        slice1.setImageResource(R.drawable.grafting_slice_b1);
        slice2.setImageResource(R.drawable.grafting_slice_b2);
        slice3.setImageResource(R.drawable.grafting_slice_b3);
        slice4.setImageResource(R.drawable.grafting_slice_b4);
        slice6.setImageResource(R.drawable.grafting_slice_b5);

        // Index 0 of each slot frame holds the hint picture that drags show and hide; a placed
        // slice is added after it, so the index stays valid.
        ImageView image = (ImageView) content1.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_b1);

        image = (ImageView) content2.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_b2);
        // New WRAP_CONTENT params replace the XML ones, carrying only left and top margins, e.g.
        // 36 for content2's left via Utils.convertDpToPx; content1 keeps its layout position.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(36), 0, 0, 0);
        content2.setLayoutParams(layoutParams);

        image = (ImageView) content3.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_b3);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(36), Utils.convertDpToPx(63), 0, 0);
        content3.setLayoutParams(layoutParams);

        image = (ImageView) content4.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_b4);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(126), Utils.convertDpToPx(18), 0, 0);
        content4.setLayoutParams(layoutParams);

        image = (ImageView) content5.getChildAt(0);
        image.setImageResource(R.drawable.grafting_content_b5);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.convertDpToPx(157), Utils.convertDpToPx(51), 0, 0);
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
        // The outer view catches drops outside the slots and is told apart only by the id
        // root_view_grafting; any other target is treated as a slot FrameLayout.
        view.setOnDragListener(new MyDragListener());

        addView(root);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                int action = event.getAction();
                // The slice being dragged comes from the drag's local state; its parent, owner, is
                // where a missed slice is reshown and where a matched one is taken from.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();

                int findLayout = v.getId();
                int findSlice = view.getId();
                switch (action) {
                    // Nothing is done here, but returning true below registers this view for the
                    // drag's later events.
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
                        // Exiting a slot hides its hint; for the root view the slice is reshown
                        // only if v is not currently shown.
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout layout = (FrameLayout) v;
                            ImageView imageView = (ImageView) layout.getChildAt(0);
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            if (!v.isShown()) {
                                // getChildAt of the slice's own index in its parent yields the
                                // slice itself.
                                View slide = owner.getChildAt(owner.indexOfChild(view));
                                slide.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        if (v.getId() != R.id.root_view_grafting) {
                            // One slot per slice: slice6 dropped on content5 counts, slice6
                            // dropped on content4 goes to the miss branch.
                            if (findSlice == R.id.slice1_grafting_imageview && findLayout == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice2_grafting_imageview && findLayout == R.id.content2_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice3_grafting_imageview && findLayout == R.id.content3_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice4_grafting_imageview && findLayout == R.id.content4_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else if (findSlice == R.id.slice6_grafting_imageview && findLayout == R.id.content5_grafting_imageview) {
                                dropCorect(owner, v, view);
                            } else {
                                // Miss on a slot: notify, reshow the slice, and hide the hint that
                                // ACTION_DRAG_ENTERED showed.
                                dropFail();
                                View slide = owner.getChildAt(owner.indexOfChild(view));
                                slide.setVisibility(View.VISIBLE);

                                FrameLayout frameLayout = (FrameLayout) v;
                                ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Dropping on the root view, outside every slot, is also reported as a
                            // miss.
                            dropFail();
                            View slide = owner.getChildAt(owner.indexOfChild(view));
                            slide.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // All views that accepted the drag get this: slots hide their hints and
                        // the root reshows the slice, leaving it visible after any result.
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
            // Only reached after a caught NullPointerException; false on ACTION_DRAG_STARTED means
            // this view gets no more events from that drag.
            return false;
        }
    }

    /**
     * Accepted drop: notify onSliceCorrect, hide the slot's hint, move the slice into the slot and
     * show it, disable it, then count it.
     */
    private void dropCorect(@NonNull ViewGroup owner, @NonNull View v, @NonNull View view) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();

        FrameLayout frameLayout = (FrameLayout) v;
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        imageView.setVisibility(View.INVISIBLE);

        // move the slice into its matching slot
        owner.removeView(view);
        // Taking the slice out of owner first is required, as addView rejects a view that already
        // has a parent.
        frameLayout.addView(view);
        view.setVisibility(View.VISIBLE);

        view.setEnabled(false);
        count++;
        // Because of >=, the fifth accepted drop and any after it trigger onGraftingCorrect.
        if (count >= sum)
            graftingCorrectListenner.onGraftingCorrect();
    }

    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }
}
