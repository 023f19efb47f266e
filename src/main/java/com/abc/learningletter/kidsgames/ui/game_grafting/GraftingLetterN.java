/*
 * Builds one drag-and-drop puzzle in which five image slices must each be dropped onto one
 * matching target frame laid over a base picture. The constructor inflates the shared grafting
 * layout and gives this puzzle's drawables to the slices, to the base image and to the hint image
 * inside each target. It then places the targets with fixed margins and attaches touch listeners
 * to the slices and drag listeners to the targets and parentView. The drag listener shows a
 * target's hint while a slice hovers over it and sends each drop to dropCorect or dropFail.
 * dropCorect moves the slice into its target and raises the shared count, and onGraftingCorrect
 * fires once count reaches sum.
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

public class GraftingLetterN extends BaseGrafting {

    /**
     * Number of correct drops needed before onGraftingCorrect fires; five, matching the five
     * slice-target pairs accepted in onDrag.
     */
    private final int sum = 5;

    public GraftingLetterN(@NonNull Context context, View parentView, GraftingCorrectListenner graftingCorrectListenner) {
        super(context);

        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // not applied to child.
        View child = LayoutInflater.from(context).inflate(R.layout.frame_content_grafting,null);
        ImageView content0 = child.findViewById(R.id.content0_grafting_imageview);
        ImageView slice1 = child.findViewById(R.id.slice1_grafting_imageview);
        ImageView slice2 = child.findViewById(R.id.slice2_grafting_imageview);
        ImageView slice3 = child.findViewById(R.id.slice3_grafting_imageview);
        ImageView slice4 = child.findViewById(R.id.slice4_grafting_imageview);
        // slice6, not a slice5, holds this puzzle's fifth image (n5) and is accepted only on
        // content5.
        ImageView slice6 = child.findViewById(R.id.slice6_grafting_imageview);
        FrameLayout content1 = child.findViewById(R.id.content1_grafting_imageview);
        FrameLayout content2 = child.findViewById(R.id.content2_grafting_imageview);
        FrameLayout content3 = child.findViewById(R.id.content3_grafting_imageview);
        FrameLayout content4 = child.findViewById(R.id.content4_grafting_imageview);
        FrameLayout content5 = child.findViewById(R.id.content5_grafting_imageview);
        // set image content
        slice1.setImageResource(R.drawable.grafting_slice_n1);
        slice2.setImageResource(R.drawable.grafting_slice_n2);
        slice3.setImageResource(R.drawable.grafting_slice_n3);
        slice4.setImageResource(R.drawable.grafting_slice_n4);
        slice6.setImageResource(R.drawable.grafting_slice_n5);
        content0.setImageResource(R.drawable.grafting_content_n0);

        // Each target frame's first child is its hint image, and onDrag toggles exactly that
        // child, so the cast relies on the layout putting an ImageView at index 0.
        ImageView view = (ImageView) content1.getChildAt(0);

        view.setImageResource(R.drawable.grafting_content_n1);
        // New params replace whatever the layout gave content1, so only the margins set here
        // position it. For example, content2 below sits 40 dp from the left and 10 dp from the
        // top, converted to pixels by Utils.convertDpToPx.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(Utils.convertDpToPx(1),0,0,0);
        content1.setLayoutParams(lp);

        ImageView view2 = (ImageView) content2.getChildAt(0);
        view2.setImageResource(R.drawable.grafting_content_n2);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp2.setMargins(Utils.convertDpToPx(40),Utils.convertDpToPx(10),0,0);
        content2.setLayoutParams(lp2);


        ImageView view3 = (ImageView) content3.getChildAt(0);
        view3.setImageResource(R.drawable.grafting_content_n3);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp3.setMargins(Utils.convertDpToPx(86),0,0,0);
        content3.setLayoutParams(lp3);

        ImageView view4 = (ImageView) content4.getChildAt(0);
        view4.setImageResource(R.drawable.grafting_content_n4);
        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp4.setMargins(Utils.convertDpToPx(147),Utils.convertDpToPx(56),0,0);
        content4.setLayoutParams(lp4);

        ImageView view5 = (ImageView) content5.getChildAt(0);
        view5.setImageResource(R.drawable.grafting_content_n5);
        FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp5.setMargins(Utils.convertDpToPx(180),Utils.convertDpToPx(54),0,0);
        content5.setLayoutParams(lp5);


        // Each slice gets its own listener. onDrag reads the dragged slice from the event's local
        // state, so the drag started here must pass the slice view as that state.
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
        // parentView also listens, so a release outside every target still reaches onDrag. Drops
        // on the view whose id is root_view_grafting count as a miss.
        parentView.setOnDragListener(new MyDragListener());

        this.addView(child);
        // dropCorect and dropFail check this field for null, so a null listener silences the
        // callbacks but slices still move.
        this.graftingCorrectListenner = graftingCorrectListenner;
    }

    /**
     * One drag handler, shared by the five targets and parentView. v is the view receiving the
     * event, and the local state is the slice being dragged.
     */
    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            try{
                int action = event.getAction();
                View view = (View) event.getLocalState();
                // owner is the slice's current parent, so
                // owner.getChildAt(owner.indexOfChild(view)) below is the slice itself.
                ViewGroup owner = (ViewGroup) view.getParent();
                int viewId = view.getId();
                int ownId = v.getId();

                switch (action) {
                    case DragEvent.ACTION_DROP:
                        // A drop on the root is a miss, and the slice is shown again where it was.
                        if(ownId == R.id.root_view_grafting){
                            dropFail();
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);

                        }else {

                            // Only these exact pairs are correct: slice1 on content1, slice2 on
                            // content2, slice3 on content3, slice4 on content4, and slice6 on
                            // content5. For example, slice2 dropped on content3 falls to the else
                            // branch.
                            if (viewId == R.id.slice1_grafting_imageview
                                    && ownId == R.id.content1_grafting_imageview) {
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice2_grafting_imageview
                                    && ownId == R.id.content2_grafting_imageview){
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice3_grafting_imageview
                                    && ownId == R.id.content3_grafting_imageview){
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice4_grafting_imageview
                                    && ownId == R.id.content4_grafting_imageview){
                                dropCorect(owner, v, view);
                            }else if(viewId == R.id.slice6_grafting_imageview
                                    && ownId == R.id.content5_grafting_imageview){
                                dropCorect(owner, v, view);
                            }
                            else {
                                // On a wrong target, the code reports the miss, shows the slice in
                                // its old place and hides this target's hint that DRAG_ENTERED had
                                // shown.
                                dropFail();
                                owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                                View view3 = ((FrameLayout) v).getChildAt(0);
                                view3.setVisibility(View.INVISIBLE);
                            }
                        }

                        break;

                    // Hovering over a target shows its hint image as a preview. The root has no
                    // hint, so it is skipped.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if(ownId != R.id.root_view_grafting){
                            View view2 = ((FrameLayout) v).getChildAt(0);
                            view2.setVisibility(View.VISIBLE);
                        }

                        break;

                    // ENDED reaches every view still listening, so each target hides its hint and
                    // the root restores the slice's visibility, whether or not the drop succeeded.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if(ownId != R.id.root_view_grafting){
                            View view3 = ((FrameLayout) v).getChildAt(0);
                            view3.setVisibility(View.INVISIBLE);

                        }else {
                            owner.getChildAt(owner.indexOfChild(view)).setVisibility(View.VISIBLE);
                        }

                        break;
                    // Leaving a target hides its hint again. Leaving the root restores the slice
                    // only when the root is not currently shown.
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
                // Returning true, including for ACTION_DRAG_STARTED through the default branch,
                // keeps this view receiving the rest of the drag, including DROP and ENDED.
                return true;
            }catch (NullPointerException e){
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Finishes a correct placement by notifying the listener, hiding the target's hint,
     * reparenting the slice into the target, disabling it and counting it. With sum 5, the fifth
     * correct drop brings count to 5 and fires onGraftingCorrect; any later correct drop fires it
     * again because the test is >=.
     */
    private void dropCorect(ViewGroup owner, View viewDrop, View viewDrag) {
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceCorrect();
        }
        ((FrameLayout) viewDrop).getChildAt(0).setVisibility(View.INVISIBLE);
        // A view can have only one parent, so it must leave owner before addView, which would
        // otherwise throw IllegalStateException.
        owner.removeView(viewDrag);//remove the dragged view
        FrameLayout container = (FrameLayout) viewDrop;//the drop target is a FrameLayout
        // Appended after the hint, so the hint stays child 0 and later getChildAt(0) calls still
        // find it.
        container.addView(viewDrag);//Add the dragged view
        viewDrag.setVisibility(View.VISIBLE);//finally set Visibility to VISIBLE
        viewDrag.setEnabled(false);
        count++;
        if (count >= sum && graftingCorrectListenner != null) {
            graftingCorrectListenner.onGraftingCorrect();
        }
    }

    /**
     * Reports a wrong drop only; each caller restores the slice's visibility itself.
     */
    private void dropFail(){
        if (graftingCorrectListenner != null) {
            graftingCorrectListenner.onSliceFail();
        }
    }
}
