package com.abc.learningletter.kidsgames.core.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.abc.learningletter.kidsgames.R;

/**
 * Bound service that plays the background music in a loop. The screens reach it through
 * LocalBinder.getService().
 */
public class MusicBackgroundSvc extends Service {
    private final IBinder mBinder = new LocalBinder();
    private MediaPlayer mPlayer;

    public class LocalBinder extends Binder {
        public MusicBackgroundSvc getService() {
            return MusicBackgroundSvc.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Builds the looping player on first use, or again after stopMusic has released it; calling it
     * while the music plays leaves the music playing.
     */
    public void startMusic() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(this, R.raw.music);
            mPlayer.setLooping(true);
        }
        mPlayer.start();
    }

    /**
     * The player is released and set to null, so a later startMusic builds a new one, and pause
     * and resume do nothing until then.
     */
    public void stopMusic() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void pauseMusic() {
        // Pause and resume do nothing when there is no player, so they can be called at any time.
        if (mPlayer != null && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void resumeMusic() {
        if (mPlayer != null && !mPlayer.isPlaying()) mPlayer.start();
    }

    @Override
    public void onDestroy() {
        // Releases the player when the service goes away.
        stopMusic();
        super.onDestroy();
    }
}
