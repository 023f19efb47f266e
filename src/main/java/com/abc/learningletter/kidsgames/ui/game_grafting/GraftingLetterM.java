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
 * Drag-and-drop puzzle for the letter M, with six slice/frame pairs. The flow and rules are the
 * same as the four-piece letter.
 */
public class GraftingLetterM extends BaseGrafting {
    /**
     * Number of correct drops needed before onGraftingCorrect fires. It must equal the six pairs
     * checked in onDrag.
     */
    private final int sum = 6 ;
    public GraftingLetterM(@NonNull Context context, View root, GraftingCorrectListenner listener) {
        super(context);
        // layout chung cho các chữ cái
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent, so its layout params come from addView at the end
        // of the constructor.
        final View viewSlice = inflater.inflate(R.layout.frame_content_grafting, null);
        ImageView mContentMain; // ảnh chính
        ImageView mSlice1,mSlice2,mSlice3,mSlice4,mSlice5,mSlice6; // các miếng ghép
        FrameLayout content1,content2,content3,content4,content5,content6; // nền của miếng ghép
        // view
        mContentMain = viewSlice.findViewById(R.id.content0_grafting_imageview);
        mSlice1 = viewSlice.findViewById(R.id.slice1_grafting_imageview);
        mSlice2 = viewSlice.findViewById(R.id.slice2_grafting_imageview);
        mSlice3 = viewSlice.findViewById(R.id.slice3_grafting_imageview);
        mSlice4 = viewSlice.findViewById(R.id.slice4_grafting_imageview);
        // mSlice6 and mSlice5 are swapped relative to the drawables and drop targets. The slice6
        // view shows image m5 and is accepted on content5. The slice5 view shows image m6 and is
        // accepted on content6.
        mSlice6 = viewSlice.findViewById(R.id.slice6_grafting_imageview);
        mSlice5 = viewSlice.findViewById(R.id.slice5_grafting_imageview);

        content1 = viewSlice.findViewById(R.id.content1_grafting_imageview);
        content2 = viewSlice.findViewById(R.id.content2_grafting_imageview);
        content3 = viewSlice.findViewById(R.id.content3_grafting_imageview);
        content4 = viewSlice.findViewById(R.id.content4_grafting_imageview);
        content5 = viewSlice.findViewById(R.id.content5_grafting_imageview);
        content6 = viewSlice.findViewById(R.id.content6_grafting_imageview);

        // thiết lập bố cục cho chữ cái
        mSlice1.setImageResource(R.drawable.grafting_slice_m1);
        mSlice2.setImageResource(R.drawable.grafting_slice_m2);
        mSlice3.setImageResource(R.drawable.grafting_slice_m3);
        mSlice4.setImageResource(R.drawable.grafting_slice_m4);
        mSlice6.setImageResource(R.drawable.grafting_slice_m5);
        mSlice5.setImageResource(R.drawable.grafting_slice_m6);
        mContentMain.setImageResource(R.drawable.grafting_content_m0);
        // anh cho content long nen
        ImageView contentView1 = (ImageView) content1.getChildAt(0);
        contentView1.setImageResource(R.drawable.grafting_content_m1);
        // The new params override the frame's layout position. The margins lay the six frames left
        // to right across the main image. For example, frames 1 to 3 sit on the top edge at 1, 46
        // and 119dp, while frames 4 to 6 sit about 55dp down.
        FrameLayout.LayoutParams paramsContentView1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView1.setMargins(Utils.convertDpToPx(1),0,0,0);
        content1.setLayoutParams(paramsContentView1);
        ImageView contentView2 = (ImageView) content2.getChildAt(0);
        contentView2.setImageResource(R.drawable.grafting_content_m2);
        FrameLayout.LayoutParams paramsContentView2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView2.setMargins(Utils.convertDpToPx(46),0,0,0);
        content2.setLayoutParams(paramsContentView2);
        ImageView contentView3 = (ImageView) content3.getChildAt(0);
        contentView3.setImageResource(R.drawable.grafting_content_m3);
        FrameLayout.LayoutParams paramsContentView3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView3.setMargins(Utils.convertDpToPx(119),0,0,0);
        content3.setLayoutParams(paramsContentView3);
        ImageView contentView4 = (ImageView) content4.getChildAt(0);
        contentView4.setImageResource(R.drawable.grafting_content_m4);
        FrameLayout.LayoutParams paramsContentView4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView4.setMargins(Utils.convertDpToPx(189),Utils.convertDpToPx(55),0,0);
        content4.setLayoutParams(paramsContentView4);
        ImageView contentView5 = (ImageView) content5.getChildAt(0);
        contentView5.setImageResource(R.drawable.grafting_content_m5);
        FrameLayout.LayoutParams paramsContentView5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView5.setMargins(Utils.convertDpToPx(220),Utils.convertDpToPx(54),0,0);
        content5.setLayoutParams(paramsContentView5);
        ImageView contentView6 = (ImageView) content6.getChildAt(0);
        contentView6.setImageResource(R.drawable.grafting_content_m6);
        FrameLayout.LayoutParams paramsContentView6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView6.setMargins(Utils.convertDpToPx(268),Utils.convertDpToPx(54),0,0);
        content6.setLayoutParams(paramsContentView6);
        // đặt sự kiện cho các mảnh ghép
        mSlice1.setOnTouchListener(new MyTouchListener());
        mSlice2.setOnTouchListener(new MyTouchListener());
        mSlice3.setOnTouchListener(new MyTouchListener());
        mSlice4.setOnTouchListener(new MyTouchListener());
        mSlice6.setOnTouchListener(new MyTouchListener());
        mSlice5.setOnTouchListener(new MyTouchListener());
        // đặt sự kiện thả cho nền
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        content5.setOnDragListener(new MyDragListener());
        content6.setOnDragListener(new MyDragListener());
        // The root listener turns drops outside all frames into dropFail and restores the slice.
        root.setOnDragListener( new MyDragListener());
        addView(viewSlice);
        // The listener is assigned last. dropCorect and dropFail skip it while it is null.
        graftingCorrectListenner = listener;
    }
    /**
     * Shared by the frames and the root. Any target other than root_view_grafting is cast to
     * FrameLayout.
     */
    class MyDragListener implements OnDragListener {
        public boolean onDrag(View vTarget, DragEvent event) {
            try {
                int action = event.getAction();
                View vSlide = (View) event.getLocalState();
                // The owner is re-read on each event. After a correct drop it is the content
                // frame.
                ViewGroup owner = (ViewGroup) vSlide.getParent();
                int slideID = vSlide.getId(); // lấy id của miếng cắt đang bị kéo thả
                int targetID = vTarget.getId(); // lấy id của vùng dùng để kéo thả vào
                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED: // bắt đầu hoạt động kéo
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED: // khi kéo vào vùng kéo thả
                        if (vTarget.getId() != R.id.root_view_grafting) { // nếu đó ko phải là root (có nghĩa là đó là khung ảnh content của miếng cắt) thì hiện ảnh giữ chỗ thả miếng
                            FrameLayout frameLayout = (FrameLayout)vTarget ;
                            ImageView contentTemp = (ImageView) frameLayout.getChildAt(0);
                            contentTemp.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_EXITED: // khi vuốt ra khỏi vùng kéo thả
                        if (vTarget.getId() != R.id.root_view_grafting) { // nếu đó ko phải là root (có nghĩa là đó là khung ảnh content của miếng cắt) thì ẩn ảnh giữ chỗ thả miếng
                            FrameLayout frameLayout = (FrameLayout)vTarget ;
                            ImageView contentTemp = (ImageView) frameLayout.getChildAt(0);
                            contentTemp.setVisibility(View.INVISIBLE);
                        }else {
                            // ra khỏi root mà root không hiển thị thì hiện lại miếng cắt
                            if(!vTarget.isShown()){
                                // getChildAt(indexOfChild(vSlide)) yields vSlide only while it is
                                // owner's child. Otherwise it yields null, and the resulting
                                // NullPointerException is caught.
                                View view = owner.getChildAt(owner.indexOfChild(vSlide));
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DROP: // khi nhả ra ở khu vực kéo thả
                        // khi kéo thả vào nền gốc của bức hình
                        if(targetID == R.id.root_view_grafting){
                            View view = owner.getChildAt(owner.indexOfChild(vSlide));
                            dropFail();
                            view.setVisibility(View.VISIBLE);
                        } else {
                            // Each slice id is accepted only on its single paired content id. Note
                            // that slice6 maps to content5 and slice5 maps to content6.
                            if((slideID == R.id.slice1_grafting_imageview) && (targetID == R.id.content1_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            } else if((slideID == R.id.slice2_grafting_imageview) && (targetID == R.id.content2_grafting_imageview)) {
                                dropCorect(owner,vTarget,vSlide);
                            } else if((slideID == R.id.slice3_grafting_imageview) && (targetID == R.id.content3_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            } else if((slideID == R.id.slice4_grafting_imageview) && (targetID == R.id.content4_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            }else if((slideID == R.id.slice6_grafting_imageview) && (targetID == R.id.content5_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            }else if((slideID == R.id.slice5_grafting_imageview) && (targetID == R.id.content6_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            } else {
                                dropFail();
                                // nếu thả sai, nhưng khi rút tay cẩn thận, có một miếng cắt đang thả dở dang trên đó nên vẫn cho nó hiện lên
                                View view = owner.getChildAt(owner.indexOfChild(vSlide));
                                view.setVisibility(View.VISIBLE);
                                // The placeholder is hidden after a wrong drop, because no
                                // ACTION_DRAG_EXITED follows a drop.
                                FrameLayout frameLayout = (FrameLayout)vTarget ;
                                ImageView contentTemp = (ImageView) frameLayout.getChildAt(0);
                                contentTemp.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED: // khi kết thúc kéo thả
                        if (vTarget.getId() != R.id.root_view_grafting) { // khung ảnh content thì ẩn ảnh giữ chỗ
                            FrameLayout frameLayout = (FrameLayout)vTarget ;
                            ImageView contentTemp = (ImageView) frameLayout.getChildAt(0);
                            contentTemp.setVisibility(View.INVISIBLE);
                        } else {
                            // root thì hiện lại miếng cắt
                            View view = owner.getChildAt(owner.indexOfChild(vSlide));
                            view.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
    /**
     * Notifies per slice, moves the slice into the target frame, and disables it so it cannot be
     * dragged again.
     */
    private void dropCorect(ViewGroup owner,View vTarget,View vSlide){
        if (graftingCorrectListenner != null){
            graftingCorrectListenner.onSliceCorrect();
        }
        FrameLayout frameLayout = (FrameLayout)vTarget ; // lấy vùng thả
        ImageView contentTemp = (ImageView) frameLayout.getChildAt(0);
        contentTemp.setVisibility(View.INVISIBLE);
        // Removal must come before addView, because a view that still has a parent cannot be
        // added.
        owner.removeView(vSlide); // xóa trong layout kéo thả
        frameLayout.addView(vSlide); // rồi thêm miếng cắt vào chính nó
        vSlide.setVisibility(View.VISIBLE);//và hiển thị bức hình
        vSlide.setEnabled(false);
        // count is not reset here.
        count ++;
        // The >= comparison makes onGraftingCorrect fire again on any correct drop beyond six.
        if(count >= sum && graftingCorrectListenner != null){
            graftingCorrectListenner.onGraftingCorrect(); // khi tất cả đã ghép đúng hết thì thông báo cho listenner để vẽ lại hình ảnh mới
        }
    }
    private void dropFail(){
        if(graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }
}
