package com.abc.learningletter.kidsgames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.select.Overall2Activity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's way through the letter screens: the main menu, the screen a tap starts, the sound that
 * plays, and a finger dragging a grafting slice.
 */
final class Screens {
    private Screens() {
    }

    /** Starts the app, taps a main-menu entry and opens the screen it asks for. */
    static <T extends Activity> T open(int menuEntry, Class<T> screen) {
        Device.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        main.findViewById(menuEntry).performClick();
        shadowOf(main).getNextStartedActivityForResult();
        return follow(main, screen);
    }

    /** Opens the letter picker from a main-menu entry and taps the tile at page, tile. */
    static Overall2Activity pick(int menuEntry, int page, int tile) {
        Overall2Activity picker = open(menuEntry, Overall2Activity.class);
        for (int i = 0; i < page; i++) {
            picker.findViewById(R.id.next_overall_imageview).performClick();
            Device.idle();
        }
        tile((ViewPager) picker.findViewById(R.id.overall_viewpager), tile).performClick();
        return picker;
    }

    /** Opens the screen that the last tap on from started. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Device.idle();
        return activity;
    }

    /** The tile at index on the pager's current page of letters. */
    static View tile(ViewPager pager, int index) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) {
                    return ((ViewGroup) page.findViewById(R.id.recyclerview_item)).getChildAt(index);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no current page");
    }

    /** Taps a button once BaseActivity.blockClickButton's one-second block has passed. */
    static void press(Activity screen, int button) throws Exception {
        Field canClickButton = BaseActivity.class.getDeclaredField("canClickButton");
        canClickButton.setAccessible(true);
        for (int i = 0; i < 1000 && !canClickButton.getBoolean(screen); i++) {
            Thread.sleep(10);
        }
        screen.findViewById(button).performClick();
        Device.idle();
    }

    /** A finger stroke along the given x, y points of view, in steps of at most 5 px. */
    static void trace(View view, float... xy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            float dx = xy[i] - xy[i - 2];
            float dy = xy[i + 1] - xy[i - 1];
            int steps = (int) Math.ceil(Math.hypot(dx, dy) / 5);
            for (int step = 1; step <= steps; step++) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                        xy[i - 2] + dx * step / steps, xy[i - 1] + dy * step / steps, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /**
     * What a tracing view shows, as Robolectric's canvas describes it. The first call also lets
     * BaseWriteImageView read its size, which it does in onDraw.
     */
    static String drawing(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return shadowOf(bitmap).getDescription();
    }

    /**
     * Touches the slice, which starts its drag, and drops it on target, or beside every slot when
     * target is null, through the window's drag dispatch from the grafting screen's root.
     */
    static void drag(View slice, View target) {
        slice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View root = slice.getRootView().findViewById(R.id.root_view_grafting);
        int[] origin = new int[2];
        int[] at = new int[]{1, root.getHeight() - 1};
        root.getLocationInWindow(origin);
        if (target != null) {
            target.getLocationInWindow(at);
            at[0] += target.getWidth() / 2 - origin[0];
            at[1] += target.getHeight() / 2 - origin[1];
        }
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, 0, 0, slice));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, at[0], at[1], slice));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, 0, 0, slice));
        Device.idle();
    }

    /** DragEvent.obtain is hidden; its widest form takes the action first and x, y next. */
    private static DragEvent dragEvent(int action, float x, float y, Object localState) {
        for (Method obtain : DragEvent.class.getMethods()) {
            Class<?>[] types = obtain.getParameterTypes();
            if (!obtain.getName().equals("obtain") || types.length < 6) continue;
            Object[] args = new Object[types.length];
            float[] floats = {x, y, 0, 0};
            int nextFloat = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == int.class) args[i] = i == 0 ? action : 0;
                else if (types[i] == float.class) args[i] = floats[nextFloat++];
                else if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == Object.class) args[i] = localState;
            }
            try {
                return (DragEvent) obtain.invoke(null, args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }
}
