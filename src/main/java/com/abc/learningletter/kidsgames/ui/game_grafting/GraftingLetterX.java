/*
 * Builds the letter X round of the grafting game on the same layout and drag rules as the other
 * letters, but uses only four slices and four targets. The constructor loads the X pictures,
 * places content1 to content4 with dp margins and wires the slice touch and target drag listeners.
 * MyDragListener highlights the hovered target and sends each drop to dropCorect when the slice id
 * matches its paired target, or to dropFail otherwise. dropCorect moves the slice into the target
 * and advances the inherited count until it reaches sum.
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

/**
 * The layout also holds slice2, slice5, content5 and content6. This round never looks them up, so
 * they keep whatever the layout gives them and get no listeners.
 */
public class GraftingLetterX extends BaseGrafting {
    /**
     * Number of correct drops that completes the puzzle. dropCorect checks count against it.
     */
    private final int sum = 4;

    /**
     * The outer view must be non-null because it receives a drag listener. It catches drops that
     * miss the four targets.
     */
    public GraftingLetterX(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView background = (ImageView) mView.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = (ImageView) mView.findViewById(R.id.slice1_grafting_imageview);
        // The view with id slice6 carries the second X picture and pairs with content2 in
        // ACTION_DROP. slice2 is not used.
        ImageView slice6 = (ImageView) mView.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice3 = (ImageView) mView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = (ImageView) mView.findViewById(R.id.slice4_grafting_imageview);
        FrameLayout content1 = (FrameLayout) mView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = (FrameLayout) mView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = (FrameLayout) mView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = (FrameLayout) mView.findViewById(R.id.content4_grafting_imageview);

        slice1.setImageResource(R.drawable.grafting_slice_x1);
        slice6.setImageResource(R.drawable.grafting_slice_x2);
        slice3.setImageResource(R.drawable.grafting_slice_x3);
        slice4.setImageResource(R.drawable.grafting_slice_x4);

        background.setImageResource(R.drawable.grafting_content_x0);
        // Each target's child 0 must be the ImageView outline that the drag listener toggles.
        ImageView imageView1 = (ImageView) content1.getChildAt(0);
        imageView1.setImageResource(R.drawable.grafting_content_x1);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(Utils.convertDpToPx(8), 0, 0, 0);
        content1.setLayoutParams(layoutParams1);
        ImageView imageView2 = (ImageView) content2.getChildAt(0);
        imageView2.setImageResource(R.drawable.grafting_content_x2);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // content2 hugs the left edge and sits 64dp down. content1 sits on the top row, 8dp in.
        layoutParams2.setMargins(0, Utils.convertDpToPx(64), 0, 0);
        content2.setLayoutParams(layoutParams2);
        ImageView imageView3 = (ImageView) content3.getChildAt(0);
        imageView3.setImageResource(R.drawable.grafting_content_x3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(Utils.convertDpToPx(142), Utils.convertDpToPx(55), 0, 0);
        content3.setLayoutParams(layoutParams3);
        ImageView imageView4 = (ImageView) content4.getChildAt(0);
        imageView4.setImageResource(R.drawable.grafting_content_x4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // content4 sits just under content3: 94dp down versus 55dp, at nearly the same left offset
        // (139dp versus 142dp).
        layoutParams4.setMargins(Utils.convertDpToPx(139), Utils.convertDpToPx(94), 0, 0);
        content4.setLayoutParams(layoutParams4);

        slice1.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());

        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        // Needed for misses and for restoring the slice's visibility when the drag ends.
        view.setOnDragListener(new MyDragListener());

        addView(mView);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * Removes the slice from its current parent before adding it to the target, since a view
     * cannot have two parents. count is then checked against sum: the fourth correct drop takes it
     * from 3 to 4 and fires onGraftingCorrect.
     */
    private void dropCorect(ViewGroup owner, View itemContent, View itemSlice) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();
        FrameLayout contentSlice = (FrameLayout) itemContent;
        View frame = contentSlice.getChildAt(0);
        frame.setVisibility(View.INVISIBLE);
        owner.removeView(itemSlice);
        contentSlice.addView(itemSlice);
        itemSlice.setVisibility(View.VISIBLE);
        // The slice stays in the target disabled; it is not put back in the tray.
        itemSlice.setEnabled(false);
        count++;
        if (count >= sum) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Only notifies the listener. The caller restores the slice and the outline.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }


    /**
     * Stateless listener; its behaviour depends only on the receiving view's id and the dragged
     * view.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            try {
                final int action = event.getAction();
                View tempView = (View) event.getLocalState();
                // The dragged slice comes from the drag's local state, and owner is its parent at
                // the time of this event.
                ViewGroup owner = (ViewGroup) tempView.getParent();

                final int tempViewId = tempView.getId();
                final int vId = v.getId();
                switch (action) {
                    // Falls through to return true, so this view keeps receiving the rest of the
                    // drag's events.
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout contentSlice = (FrameLayout) v;
                            View frame = contentSlice.getChildAt(0);
                            frame.setVisibility(View.VISIBLE);
                        }
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout contentSlice = (FrameLayout) v;
                            View frame = contentSlice.getChildAt(0);
                            frame.setVisibility(View.INVISIBLE);
                        } else {
                            // On the outer view, the slice is made visible on exit only when that
                            // view is not shown.
                            if (!v.isShown()) {
                                int index = owner.indexOfChild(tempView);
                                View itemSlice = owner.getChildAt(index);
                                itemSlice.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    // Every listening view sees this event once per drag. Targets clear their
                    // outline, and the outer view makes the slice visible in its current parent.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout contentSlice = (FrameLayout) v;
                            View frame = contentSlice.getChildAt(0);
                            frame.setVisibility(View.INVISIBLE);
                        } else {
                            int index = owner.indexOfChild(tempView);
                            View itemSlice = owner.getChildAt(index);
                            itemSlice.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Valid pairs are slice1 with content1, slice6 with content2, slice3 with
                    // content3 and slice4 with content4. A slice dropped on any other target
                    // fails: it is shown again and that target's outline is hidden.
                    case DragEvent.ACTION_DROP:
                        if (v.getId() != R.id.root_view_grafting) {
                            if (tempViewId == R.id.slice1_grafting_imageview) {
                                if (vId == R.id.content1_grafting_imageview) {
                                    dropCorect(owner, v, tempView);
                                } else {
                                    dropFail();
                                    int index = owner.indexOfChild(tempView);
                                    View itemSlice = owner.getChildAt(index);
                                    itemSlice.setVisibility(View.VISIBLE);
                                    FrameLayout contentSlice = (FrameLayout) v;
                                    View frame = contentSlice.getChildAt(0);
                                    frame.setVisibility(View.INVISIBLE);
                                }
                            } else if (tempViewId == R.id.slice6_grafting_imageview) {
                                if (vId == R.id.content2_grafting_imageview) {
                                    dropCorect(owner, v, tempView);
                                } else {
                                    dropFail();
                                    int index = owner.indexOfChild(tempView);
                                    View itemSlice = owner.getChildAt(index);
                                    itemSlice.setVisibility(View.VISIBLE);
                                    FrameLayout contentSlice = (FrameLayout) v;
                                    View frame = contentSlice.getChildAt(0);
                                    frame.setVisibility(View.INVISIBLE);
                                }
                            } else if (tempViewId == R.id.slice3_grafting_imageview) {
                                if (vId == R.id.content3_grafting_imageview) {
                                    dropCorect(owner, v, tempView);
                                } else {
                                    dropFail();
                                    int index = owner.indexOfChild(tempView);
                                    View itemSlice = owner.getChildAt(index);
                                    itemSlice.setVisibility(View.VISIBLE);
                                    FrameLayout contentSlice = (FrameLayout) v;
                                    View frame = contentSlice.getChildAt(0);
                                    frame.setVisibility(View.INVISIBLE);
                                }
                            } else if (tempViewId == R.id.slice4_grafting_imageview) {
                                if (vId == R.id.content4_grafting_imageview) {
                                    dropCorect(owner, v, tempView);
                                } else {
                                    dropFail();
                                    int index = owner.indexOfChild(tempView);
                                    View itemSlice = owner.getChildAt(index);
                                    itemSlice.setVisibility(View.VISIBLE);
                                    FrameLayout contentSlice = (FrameLayout) v;
                                    View frame = contentSlice.getChildAt(0);
                                    frame.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                dropFail();
                                int index = owner.indexOfChild(tempView);
                                View itemSlice = owner.getChildAt(index);
                                itemSlice.setVisibility(View.VISIBLE);
                                FrameLayout contentSlice = (FrameLayout) v;
                                View frame = contentSlice.getChildAt(0);
                                frame.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            dropFail();
                            int index = owner.indexOfChild(tempView);
                            View itemSlice = owner.getChildAt(index);
                            itemSlice.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return false;
        }
    }
}
