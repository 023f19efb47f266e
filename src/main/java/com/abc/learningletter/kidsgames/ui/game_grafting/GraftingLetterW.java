/*
 * Builds the letter W round of the grafting game. It inflates the shared grafting layout, puts the
 * W pictures on six draggable slices and six target frames, and places the targets with dp
 * margins. Each slice gets a touch listener, and every target plus the outer view passed in gets a
 * drag listener. While a slice hovers over a target, that target is highlighted. On drop, the
 * slice id is compared with the target id: a match goes to dropCorect, which moves the slice into
 * the target and counts it, and anything else goes to dropFail while the slice reappears in place.
 * Both drop paths share the inherited count and listener fields.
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
 * Takes count, graftingCorrectListenner and MyTouchListener from BaseGrafting and only reads and
 * updates them here.
 */
public class GraftingLetterW extends BaseGrafting {
    /**
     * Number of correct drops that completes the puzzle. dropCorect fires onGraftingCorrect once
     * count reaches it.
     */
    private final int sum = 6;

    /**
     * view receives the drag events for drops that miss every target, so it must be non-null. The
     * listener argument is stored at the end, and the drop methods read the field only when a drop
     * happens.
     */
    public GraftingLetterW(@NonNull Context context, View view, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        // addView later gives mView this container's default parameters.
        View mView = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting, null);
        ImageView background = (ImageView) mView.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = (ImageView) mView.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice2 = (ImageView) mView.findViewById(R.id.slice2_grafting_imageview);
        ImageView slice3 = (ImageView) mView.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = (ImageView) mView.findViewById(R.id.slice4_grafting_imageview);
        ImageView slice6 = (ImageView) mView.findViewById(R.id.slice6_grafting_imageview);
        ImageView slice5 = (ImageView) mView.findViewById(R.id.slice5_grafting_imageview);
        FrameLayout content1 = (FrameLayout) mView.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = (FrameLayout) mView.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = (FrameLayout) mView.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = (FrameLayout) mView.findViewById(R.id.content4_grafting_imageview);
        FrameLayout content5 = (FrameLayout) mView.findViewById(R.id.content5_grafting_imageview);
        FrameLayout content6 = (FrameLayout) mView.findViewById(R.id.content6_grafting_imageview);

        slice1.setImageResource(R.drawable.grafting_slice_w1);
        slice2.setImageResource(R.drawable.grafting_slice_w2);
        slice3.setImageResource(R.drawable.grafting_slice_w3);
        slice4.setImageResource(R.drawable.grafting_slice_w4);
        // The view with id slice6 shows the fifth slice picture and slice5 shows the sixth. The
        // ACTION_DROP branches pair slice6 with content5 and slice5 with content6, so picture
        // numbers match target numbers.
        slice6.setImageResource(R.drawable.grafting_slice_w5);
        slice5.setImageResource(R.drawable.grafting_slice_w6);

        // content0 is a plain ImageView background; it has no drag listener and never takes a
        // slice.
        background.setImageResource(R.drawable.grafting_content_w0);
        // Child 0 of each content FrameLayout must be an ImageView. It is the outline that the
        // drag listener shows on enter and hides on exit, drop and end. dropCorect adds the slice
        // after it.
        ImageView imageView1 = (ImageView) content1.getChildAt(0);
        imageView1.setImageResource(R.drawable.grafting_content_w1);
        // The new params replace whatever the layout gave the frame. Margins are left and top
        // offsets in dp, converted to pixels, so content1 sits 1dp in from the left edge on the
        // top row.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(Utils.convertDpToPx(1), 0, 0, 0);
        content1.setLayoutParams(layoutParams1);
        ImageView imageView2 = (ImageView) content2.getChildAt(0);
        imageView2.setImageResource(R.drawable.grafting_content_w2);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(Utils.convertDpToPx(53), 0, 0, 0);
        content2.setLayoutParams(layoutParams2);
        ImageView imageView3 = (ImageView) content3.getChildAt(0);
        imageView3.setImageResource(R.drawable.grafting_content_w3);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(Utils.convertDpToPx(131), 0, 0, 0);
        content3.setLayoutParams(layoutParams3);
        ImageView imageView4 = (ImageView) content4.getChildAt(0);
        imageView4.setImageResource(R.drawable.grafting_content_w4);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // content4 to content6 form a second row 57dp down, at left offsets of 188, 228 and 275
        // dp.
        layoutParams4.setMargins(Utils.convertDpToPx(188), Utils.convertDpToPx(57), 0, 0);
        content4.setLayoutParams(layoutParams4);
        ImageView imageView5 = (ImageView) content5.getChildAt(0);
        imageView5.setImageResource(R.drawable.grafting_content_w5);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(Utils.convertDpToPx(228), Utils.convertDpToPx(57), 0, 0);
        content5.setLayoutParams(layoutParams5);
        ImageView imageView6 = (ImageView) content6.getChildAt(0);
        imageView6.setImageResource(R.drawable.grafting_content_w6);
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.setMargins(Utils.convertDpToPx(275), Utils.convertDpToPx(57), 0, 0);
        content6.setLayoutParams(layoutParams6);

        // The drag listener expects the drag's local state to be the slice view itself, because it
        // reads that view's id and parent.
        slice1.setOnTouchListener(new MyTouchListener());
        slice2.setOnTouchListener(new MyTouchListener());
        slice3.setOnTouchListener(new MyTouchListener());
        slice4.setOnTouchListener(new MyTouchListener());
        slice6.setOnTouchListener(new MyTouchListener());
        slice5.setOnTouchListener(new MyTouchListener());

        // MyDragListener has no fields, so giving each view its own instance behaves the same as
        // sharing one.
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        content5.setOnDragListener(new MyDragListener());
        content6.setOnDragListener(new MyDragListener());
        // Drops outside every target land here and count as failures. ACTION_DRAG_ENDED on this
        // view also makes the dragged slice visible again.
        view.setOnDragListener(new MyDragListener());

        addView(mView);
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * Order matters here. The slice is removed from its current parent before addView, because
     * Android rejects adding a view that already has a parent. Then it is shown and disabled
     * inside the target. count is compared with sum only after the increment: on the sixth correct
     * drop count goes from 5 to 6, 6 >= 6, and onGraftingCorrect fires.
     */
    private void dropCorect(ViewGroup owner, View itemContent, View itemSlice) {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceCorrect();
        FrameLayout contentSlice = (FrameLayout) itemContent;
        View frame = contentSlice.getChildAt(0);
        // The outline is hidden because the slice now fills the target.
        frame.setVisibility(View.INVISIBLE);
        owner.removeView(itemSlice);
        contentSlice.addView(itemSlice);
        itemSlice.setVisibility(View.VISIBLE);
        itemSlice.setEnabled(false);
        count++;
        if (count >= sum) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Only reports the miss. The caller makes the slice visible again and clears the target
     * outline.
     */
    private void dropFail() {
        if (graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }

    /**
     * Handles every target and the outer view with one set of rules. A view whose id is
     * root_view_grafting is treated as the background. Every other view is cast to FrameLayout and
     * its child 0 is used as the outline.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // If the local state is null, or the slice has no parent, the dereference throws. The
            // catch below then turns that into a false return.
            try {
                final int action = event.getAction();
                View tempView = (View) event.getLocalState();
                // owner is read fresh on every event. After a correct drop it is the target frame
                // the slice was moved into.
                ViewGroup owner = (ViewGroup) tempView.getParent();

                int tempViewId = tempView.getId();
                int vId = v.getId();
                switch (action) {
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
                            // The outer view restores the slice on exit only when the outer view
                            // itself is not currently shown.
                            if (!v.isShown()) {
                                int index = owner.indexOfChild(tempView);
                                View itemSlice = owner.getChildAt(index);
                                itemSlice.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    // ACTION_DRAG_ENDED reaches every listening view, whether the drop hit or
                    // missed. Targets clear their outline, and the outer view makes the slice
                    // visible again wherever it now sits.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (v.getId() != R.id.root_view_grafting) {
                            FrameLayout contentSlice = (FrameLayout) v;
                            View frame = contentSlice.getChildAt(0);
                            frame.setVisibility(View.INVISIBLE);
                        } else {
                            // indexOfChild followed by getChildAt resolves back to tempView
                            // itself. If tempView is not a child, index is -1, getChildAt gives
                            // null, and the resulting exception is caught.
                            int index = owner.indexOfChild(tempView);
                            View itemSlice = owner.getChildAt(index);
                            itemSlice.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Each slice id is accepted only by its own target. For example, slice3
                    // dropped on content3 calls dropCorect, while slice3 dropped on content4 calls
                    // dropFail, shows slice3 again and hides content4's outline.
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
                            } else if (tempViewId == R.id.slice2_grafting_imageview) {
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
                            } else if (tempViewId == R.id.slice6_grafting_imageview) {
                                if (vId == R.id.content5_grafting_imageview) {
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
                            } else if (tempViewId == R.id.slice5_grafting_imageview) {
                                if (vId == R.id.content6_grafting_imageview) {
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
