package com.abc.learningletter.kidsgames;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.abc.learningletter.kidsgames.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens a screen from the main menu as a user would, and records the sounds the app plays.
 */
final class Screens {
    private static final List<MediaPlayer> players = new ArrayList<>();

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, int menuEntry) {
        Device.setUp();
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        main.findViewById(menuEntry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Device.idle();
        return activity;
    }

    /** The raw resource of the last sound started, or 0 when it no longer plays. */
    static int playing() {
        MediaPlayer player = players.get(players.size() - 1);
        ShadowMediaPlayer shadow = shadowOf(player);
        return shadow.getState() == ShadowMediaPlayer.State.STARTED ? shadow.getSourceResId() : 0;
    }

    static int started() {
        return players.size();
    }

    static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
