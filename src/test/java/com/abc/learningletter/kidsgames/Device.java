package com.abc.learningletter.kidsgames;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.abc.learningletter.kidsgames.core.services.MusicBackgroundSvc;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.android.vending.billing.UnpaidStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part under Robolectric: sound files that play, and the music and store billing
 * services that bindService reaches. The store answers unpaid unless a test hands in another.
 */
public final class Device {
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Device() {
    }

    public static void setUp() {
        setUp(new UnpaidStore());
    }

    public static void setUp(IBinder store) {
        MainActivity.isProVersion = false;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Application app = RuntimeEnvironment.getApplication();
        MusicBackgroundSvc service = Robolectric.setupService(MusicBackgroundSvc.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicBackgroundSvc.class), service.onBind(null));
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "BillingService"), store);
    }

    /** The last player made for the given raw sound, or null. */
    public static ShadowMediaPlayer player(int sound) {
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getSourceResId() == sound) return players.get(i);
        }
        return null;
    }

    /** The raw sound of the last player made, or 0 when it no longer plays. */
    public static int playing() {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        return last.getState() == ShadowMediaPlayer.State.STARTED ? last.getSourceResId() : 0;
    }

    /**
     * The raw sound of the last player made, whether or not it still plays: for tests whose clock
     * moves on its own, as with animations run by Glide's loads.
     */
    public static int lastSound() {
        return players.get(players.size() - 1).getSourceResId();
    }

    /** How many players have been made. */
    public static int started() {
        return players.size();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
