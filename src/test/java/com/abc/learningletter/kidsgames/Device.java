package com.abc.learningletter.kidsgames;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.abc.learningletter.kidsgames.core.services.MusicBackgroundSvc;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part under Robolectric: sound files that play, and the music service that
 * bindService reaches.
 */
public final class Device {
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Device() {
    }

    public static MusicBackgroundSvc setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Application app = RuntimeEnvironment.getApplication();
        MusicBackgroundSvc service = Robolectric.setupService(MusicBackgroundSvc.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicBackgroundSvc.class), service.onBind(null));
        return service;
    }

    /** The last player made for the given raw sound, or null. */
    public static ShadowMediaPlayer player(int sound) {
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getSourceResId() == sound) return players.get(i);
        }
        return null;
    }

    /** The raw sound of the last player made. */
    public static int lastSound() {
        return players.get(players.size() - 1).getSourceResId();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
