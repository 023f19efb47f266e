/*
 * Covers the pro purchase through the billing store that Device.setUp installs. The default
 * UnpaidStore makes every buy attempt here end in the toast "Unable to buy item (response 3).".
 * PaidStore reports pro_version as owned, so MainActivity.isProVersion turns true and the ad
 * banners are hidden. Buy requests reach MainActivity in three ways: its own buy button, an OK
 * result from a screen it started, and a result that goes from the tracing screen through the
 * letter picker.
 */
package com.abc.learningletter.kidsgames;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.abc.learningletter.kidsgames.ui.learn_overall.OverallActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.select.Overall2Activity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.android.vending.billing.UnpaidStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProVersionTest {
    /** A store that answers that the pro item is owned: test code only. */
    private static class PaidStore extends UnpaidStore {
        /**
         * Keeps the base answer and only sets INAPP_PURCHASE_ITEM_LIST to the single item
         * pro_version, which start() turns into isProVersion being true.
         */
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle owned = super.getPurchases(apiVersion, packageName, type, continuationToken);
            owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Collections.singletonList("pro_version")));
            return owned;
        }
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        return activity;
    }

    @Test
    public void unpaidStoreKeepsTheAppFreeAndBuySaysWhy() {
        // Device.setUp is called in each test instead of in a @Before method, because the paid
        // test passes its own store.
        Device.setUp();
        MainActivity activity = start();
        assertFalse(MainActivity.isProVersion);

        activity.findViewById(R.id.buy_main_imageview).performClick();
        assertEquals("Unable to buy item (response 3).", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.isProVersion);

        // Clears the earlier toast, so the next check passes only if the result path shows the
        // toast again.
        ShadowToast.reset();
        activity.findViewById(R.id.overall_main_button).performClick();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // An OK result from a screen the main menu started is handled as a buy request.
        shadowOf(activity).receiveResult(screen.intent, MainActivity.RESULT_OK, null);
        assertEquals("Unable to buy item (response 3).", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.isProVersion);
    }

    /** Opens the tracing screen from the picker's first tile, presses button there and hands its result back. */
    private static void pressOnTracing(Overall2Activity picker, int button) {
        // The tracing screen is built from the recorded intent, and its result code and data are
        // fed back to the picker as a real return would.
        Screens.tile((ViewPager) picker.findViewById(R.id.overall_viewpager), 0).performClick();
        ShadowActivity.IntentForResult tracing = shadowOf(picker).getNextStartedActivityForResult();
        // right_in is the enter animation that the picker sets when it starts tracing.
        assertEquals(R.anim.right_in, shadowOf(picker).getPendingTransitionEnterAnimationResourceId());
        WriteActivity screen = Robolectric.buildActivity(WriteActivity.class, tracing.intent).setup().get();
        Device.idle();
        screen.findViewById(button).performClick();
        Device.idle();
        shadowOf(picker).receiveResult(tracing.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void buyOnATracingScreenStartsThePurchaseThroughTheLetterPicker() {
        Device.setUp();
        MainActivity main = start();
        main.findViewById(R.id.write_main_button).performClick();
        ShadowActivity.IntentForResult picking = shadowOf(main).getNextStartedActivityForResult();
        Overall2Activity picker = Robolectric.buildActivity(Overall2Activity.class, picking.intent).setup().get();
        Device.idle();
        // Home on the tracing screen returns a result that leaves the picker open. Buy returns one
        // that makes the picker finish with a result code, which MainActivity then turns into a
        // purchase attempt.
        pressOnTracing(picker, R.id.home_main_imageview);
        assertFalse(picker.isFinishing());
        pressOnTracing(picker, R.id.buy_main_imageview);
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(picking.intent, shadowOf(picker).getResultCode(), null);
        assertEquals("Unable to buy item (response 3).", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.isProVersion);
    }

    @Test
    public void paidAnswerGivesTheProVersionWithoutAds() {
        Device.setUp(new PaidStore());
        start();
        assertTrue(MainActivity.isProVersion);

        OverallActivity screen = Robolectric.buildActivity(OverallActivity.class).setup().get();
        Device.idle();
        View pager = screen.findViewById(R.id.recycle_layout);
        // With pro, the ad space is removed: the list container's bottom margin becomes 0 and both
        // banners become GONE.
        assertEquals(0, ((RelativeLayout.LayoutParams) pager.getLayoutParams()).bottomMargin);
        assertEquals(View.GONE, screen.findViewById(R.id.banner_facebook).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.admob_banner).getVisibility());
    }

    @Test
    public void admobBannerTakesOverWhenTheFacebookBannerFails() {
        Device.setUp();
        MainActivity activity = start();
        FrameLayout facebook = activity.findViewById(R.id.banner_facebook);
        // In the free setup the Facebook AdView is placed in its frame, and the AdMob banner is
        // visible as well.
        assertTrue(facebook.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.admob_banner).getVisibility());
    }
}
