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
 * Drag-and-drop puzzle for the letter L. Four slice images must each be dropped on their matching
 * content frame. The letter counts as complete once the inherited count reaches sum.
 */
public class GraftingLetterL extends BaseGrafting {
    /**
     * Number of correct drops needed before onGraftingCorrect fires. It must equal the number of
     * slice/frame pairs matched in onDrag.
     */
    private final int sum = 4 ;
    public GraftingLetterL(@NonNull Context context, View root, GraftingCorrectListenner listener) {
        super(context);
        // layout chung cho các chữ cái
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent, so its layout params come from addView at the end
        // of the constructor.
        final View viewSlice = inflater.inflate(R.layout.frame_content_grafting, null);
        ImageView mContentMain; // ảnh chính
        ImageView mSlice1,mSlice6,mSlice3,mSlice4; // các miếng ghép
        FrameLayout content1,content2,content3,content4; // nền của miếng ghép
        // view
        mContentMain = viewSlice.findViewById(R.id.content0_grafting_imageview);
        mSlice1 = viewSlice.findViewById(R.id.slice1_grafting_imageview);
        // The second slice is looked up by the slice6 id. The drop check in onDrag pairs slice6
        // with content2, so both places must change together.
        mSlice6 = viewSlice.findViewById(R.id.slice6_grafting_imageview);
        mSlice3 = viewSlice.findViewById(R.id.slice3_grafting_imageview);
        mSlice4 = viewSlice.findViewById(R.id.slice4_grafting_imageview);
        content1 = viewSlice.findViewById(R.id.content1_grafting_imageview);
        content2 = viewSlice.findViewById(R.id.content2_grafting_imageview);
        content3 = viewSlice.findViewById(R.id.content3_grafting_imageview);
        content4 = viewSlice.findViewById(R.id.content4_grafting_imageview);
        // thiết lập bố cục cho chữ cái
        mSlice1.setImageResource(R.drawable.grafting_slice_l1);
        mSlice6.setImageResource(R.drawable.grafting_slice_l2);
        mSlice3.setImageResource(R.drawable.grafting_slice_l3);
        mSlice4.setImageResource(R.drawable.grafting_slice_l4);
        mContentMain.setImageResource(R.drawable.grafting_content_l0);
        // anh cho content long nen
        ImageView contentView1 = (ImageView) content1.getChildAt(0);
        contentView1.setImageResource(R.drawable.grafting_content_l1);
        ImageView contentView2 = (ImageView) content2.getChildAt(0);
        contentView2.setImageResource(R.drawable.grafting_content_l2);
        // These params replace the frame's layout params, including any position from the layout
        // file. The dp margins place each frame over its part of the main image. For example,
        // frame 3 sits 104dp from the left and 19dp from the top.
        FrameLayout.LayoutParams paramsContentView2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView2.setMargins(0,Utils.convertDpToPx(108),0,0);
        content2.setLayoutParams(paramsContentView2);
        ImageView contentView3 = (ImageView) content3.getChildAt(0);
        contentView3.setImageResource(R.drawable.grafting_content_l3);
        FrameLayout.LayoutParams paramsContentView3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView3.setMargins(Utils.convertDpToPx(104),Utils.convertDpToPx(19),0,0);
        content3.setLayoutParams(paramsContentView3);
        ImageView contentView4 = (ImageView) content4.getChildAt(0);
        contentView4.setImageResource(R.drawable.grafting_content_l4);
        FrameLayout.LayoutParams paramsContentView4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContentView4.setMargins(Utils.convertDpToPx(104),Utils.convertDpToPx(79),0,0);
        content4.setLayoutParams(paramsContentView4);
        // đặt sự kiện cho các mảnh ghép
        mSlice1.setOnTouchListener(new MyTouchListener());
        mSlice6.setOnTouchListener(new MyTouchListener());
        mSlice3.setOnTouchListener(new MyTouchListener());
        mSlice4.setOnTouchListener(new MyTouchListener());
        // đặt sự kiện thả cho nền
        content1.setOnDragListener(new MyDragListener());
        content2.setOnDragListener(new MyDragListener());
        content3.setOnDragListener(new MyDragListener());
        content4.setOnDragListener(new MyDragListener());
        // The root also gets a drag listener, so a drop outside every frame still reaches
        // ACTION_DROP and is reported as a failure.
        root.setOnDragListener( new MyDragListener());
        // Listeners are wired before the view is attached. The listener is assigned last, and
        // dropCorect and dropFail skip it while it is null.
        addView(viewSlice);
        graftingCorrectListenner = listener;
    }
    /**
     * Shared by every frame and by the root. Targets are told apart only by id, and any target
     * other than root_view_grafting is cast to FrameLayout.
     */
    class MyDragListener implements OnDragListener {
        public boolean onDrag(View vTarget, DragEvent event) {
            try {
                int action = event.getAction();
                // The local state must be the dragged slice view. Any NullPointerException in the
                // handler is caught, and the method returns false.
                View vSlide = (View) event.getLocalState();
                // The slice's current parent is read on every event. After a correct drop it is
                // the content frame, not the original container.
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
                                // getChildAt(indexOfChild(vSlide)) returns vSlide itself while
                                // vSlide is a child of owner. If it is not a child, the index is
                                // -1 and the result is null. The NullPointerException that follows
                                // is then caught.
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
                            // Each slice id is accepted on exactly one content id. Any other
                            // pairing falls to dropFail.
                            if((slideID == R.id.slice1_grafting_imageview) && (targetID == R.id.content1_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            } else if((slideID == R.id.slice6_grafting_imageview) && (targetID == R.id.content2_grafting_imageview)) {
                                dropCorect(owner,vTarget,vSlide);
                            } else if((slideID == R.id.slice3_grafting_imageview) && (targetID == R.id.content3_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            } else if((slideID == R.id.slice4_grafting_imageview) && (targetID == R.id.content4_grafting_imageview)){
                                dropCorect(owner,vTarget,vSlide);
                            } else {
                                dropFail();
                                // nếu thả sai, nhưng khi rút tay cẩn thận, có một miếng cắt đang thả dở dang trên đó nên vẫn cho nó hiện lên
                                View view = owner.getChildAt(owner.indexOfChild(vSlide));
                                view.setVisibility(View.VISIBLE);
                                // On a wrong drop the target's placeholder is hidden again,
                                // because ACTION_DRAG_EXITED is not delivered after a drop.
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
     * Notifies the listener per slice, then moves the slice from its container into the target
     * frame. The slice is disabled so it cannot be dragged again.
     */
    private void dropCorect(ViewGroup owner,View vTarget,View vSlide){
        if (graftingCorrectListenner != null){
            graftingCorrectListenner.onSliceCorrect();
        }
        FrameLayout frameLayout = (FrameLayout)vTarget ; // lấy vùng thả
        ImageView contentTemp = (ImageView) frameLayout.getChildAt(0);
        contentTemp.setVisibility(View.INVISIBLE);
        // The slice must be removed before it is added to the frame. A view that already has a
        // parent would make addView throw.
        owner.removeView(vSlide); // xóa trong layout kéo thả
        frameLayout.addView(vSlide); // rồi thêm miếng cắt vào chính nó
        vSlide.setVisibility(View.VISIBLE);//và hiển thị bức hình
        vSlide.setEnabled(false);
        // count is not reset here. It is reset only if the base class does so elsewhere.
        count ++;
        // The >= comparison means onGraftingCorrect also fires on any correct drop after the total
        // is reached.
        if(count >= sum && graftingCorrectListenner != null){
            graftingCorrectListenner.onGraftingCorrect(); // khi tất cả đã ghép đúng hết thì thông báo cho listenner để vẽ lại hình ảnh mới
        }
    }
    private void dropFail(){
        if(graftingCorrectListenner != null)
            graftingCorrectListenner.onSliceFail();
    }
}
