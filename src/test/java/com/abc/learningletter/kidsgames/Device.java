package com.abc.learningletter.kidsgames;

import android.app.Application;
import android.content.ComponentName;
import android.media.MediaPlayer;
import android.os.Looper;

import com.abc.learningletter.kidsgames.core.services.MusicBackgroundSvc;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part under Robolectric: sound files that play, and the music service that
 * bindService reaches.
 */
public final class Device {
    private Device() {
    }

    public static MusicBackgroundSvc setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        MusicBackgroundSvc service = Robolectric.setupService(MusicBackgroundSvc.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicBackgroundSvc.class), service.onBind(null));
        return service;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
