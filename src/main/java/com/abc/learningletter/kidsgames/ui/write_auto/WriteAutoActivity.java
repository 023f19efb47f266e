/*
 * Steps through the 26 letter images in dataImage, showing each through Glide and playing the
 * entry of soundLetters at the same index. Next, skip and back clicks reach onClick, which calls
 * nextLetter or backLetter to move currentPosition by one. For non-pro users, every third slot
 * shows an ad first: the move is undone, showedAdmob is set and hideControl swaps the content for
 * the skip button. The next move into that slot finds the flag set and shows the letter. playSound
 * and onCompletion share the mediaPlayer field, and onCompletion releases it.
 */
package com.abc.learningletter.kidsgames.ui.write_auto;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

public class WriteAutoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Starts at -1 so the first nextLetter call from initView advances to index 0.
     */
    private int currentPosition = -1;
    private MediaPlayer mediaPlayer;
    private GlideDrawableImageViewTarget imgGifThumb;
    private View viewContent;
    private NativeExpressAdView adView;
    /**
     * Set while an ad holds the current slot, so the next move into that same slot shows the
     * letter instead of another ad.
     */
    private boolean showedAdmob = false;
    private View viewSkipAdButton;
    private View viewNextButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_auto);
        initView();
    }

    private void initView() {
        viewContent = findViewById(R.id.letter_content_layout);
        findViewById(R.id.next_write_auto_imageview).setOnClickListener(this);
        findViewById(R.id.back_write_auto_imageview).setOnClickListener(this);
        findViewById(R.id.skipAd_write_auto_imageview).setOnClickListener(this);

        viewSkipAdButton = findViewById(R.id.skipAd_write_auto_imageview);
        viewNextButton = findViewById(R.id.next_write_auto_imageview);
        ImageView imgThumb = (ImageView) findViewById(R.id.content_write_auto_image);
        adView = (NativeExpressAdView) findViewById(R.id.admob_native_large);
        // When the native ad finishes loading, it is made visible and hideControl hides the letter
        // and Next button, leaving only the skip button to move on.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                hideControl();
            }
        });
        imgGifThumb = new GlideDrawableImageViewTarget(imgThumb);
        // Shows the first letter; every view lookup above needs the layout set in onCreate first.
        nextLetter();
    }

    private void hideControl() {
        viewContent.setVisibility(View.INVISIBLE);
        viewSkipAdButton.setVisibility(View.VISIBLE);
        viewNextButton.setVisibility(View.GONE);
        hideBannerAd();
    }

    private void showControl() {
        viewContent.setVisibility(View.VISIBLE);
        viewSkipAdButton.setVisibility(View.GONE);
        viewNextButton.setVisibility(View.VISIBLE);
        showBannerAd();
    }

    private void nextLetter() {
        // At the last index (25 for 26 images) the call returns without change, so currentPosition
        // never runs past the array.
        if (currentPosition < dataImage.length - 1) {
            currentPosition++;
        } else {
            return;
        }

        if (!MainActivity.isProVersion) {
            // Slots whose one-based number is a multiple of three (indexes 2, 5, 8, ...) show an
            // ad first. For example, from index 1 Next raises it to 2, and (2+1)%3 is 0, so the
            // index drops back to 1 and an ad shows. The following Next or skip reaches 2 with
            // showedAdmob true and shows that letter.
            if ((currentPosition + 1) % 3 == 0 && !showedAdmob) {
                showedAdmob = true;
                currentPosition--;
                if (canLoadGoogleAd) {
                    adView.loadAd(request);
                    // If the ad fails, nextLetter runs again while showedAdmob is still true, so
                    // it lands on the held slot and shows the letter; the flag is then cleared.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                            hideControl();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            nextLetter();
                            showedAdmob = false;
                        }
                    });
                } else if (nativeAdFacebookView != null) {
                    nativeAdFacebookView.setVisibility(View.VISIBLE);
                    reNewNativeAdFacebook();
                    hideControl();
                } else {
                    // With no ad source available, the same re-entry skips the ad and shows the
                    // letter at once.
                    nextLetter();
                    showedAdmob = false;
                }
            } else {
                // Clearing the flag here means the next ad slot reached will show an ad again.
                showedAdmob = false;
                adView.setVisibility(View.GONE);
                if (nativeAdFacebookView != null) nativeAdFacebookView.setVisibility(View.GONE);
                showControl();
                Glide.with(this).load(dataImage[currentPosition]).into(imgGifThumb);
                playSound(soundLetters[currentPosition]);
            }
        } else {
            Glide.with(this).load(dataImage[currentPosition]).into(imgGifThumb);
            playSound(soundLetters[currentPosition]);
        }
    }

    private void backLetter() {
        // At index 0 the call returns without change.
        if (currentPosition > 0) {
            currentPosition--;
        } else {
            return;
        }

        if (!MainActivity.isProVersion) {
            // Mirrors nextLetter: stepping back into an ad slot restores the index and shows an ad
            // instead. On failure, or with no ad source, the re-entered backLetter sees the flag
            // set and shows the letter.
            if ((currentPosition + 1) % 3 == 0 && !showedAdmob) {
                showedAdmob = true;
                currentPosition++;
                if (canLoadGoogleAd) {
                    adView.loadAd(request);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                            hideControl();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            backLetter();
                            showedAdmob = false;
                        }
                    });
                } else if (nativeAdFacebookView != null) {
                    nativeAdFacebookView.setVisibility(View.VISIBLE);
                    reNewNativeAdFacebook();
                    hideControl();
                } else {
                    backLetter();
                    showedAdmob = false;
                }
            } else {
                showedAdmob = false;
                adView.setVisibility(View.GONE);
                if (nativeAdFacebookView != null) nativeAdFacebookView.setVisibility(View.GONE);
                showControl();
                Glide.with(this).load(dataImage[currentPosition]).into(imgGifThumb);
                playSound(soundLetters[currentPosition]);
            }
        } else {
            Glide.with(this).load(dataImage[currentPosition]).into(imgGifThumb);
            playSound(soundLetters[currentPosition]);
        }
    }

    private void playSound(int soundResId) {
        // A player that is still playing is stopped and released before a new one replaces it. One
        // that already finished was released and nulled by onCompletion.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, soundResId);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setVolume(60, 60);
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releasing on completion and nulling the field keeps playSound from calling isPlaying on
        // a released player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // Each branch checks the inherited canClickButton and calls blockClickButton before
            // moving.
            case R.id.back_write_auto_imageview:
                if (canClickButton) {
                    blockClickButton();
                    backLetter();
                }
                break;
            case R.id.next_write_auto_imageview:
                if (canClickButton) {
                    blockClickButton();
                    nextLetter();
                }
                break;
            // Skip finishes the move that the ad held back: an ad shown on Back leaves the index
            // at 3, 6, 9 ..., one shown on Next leaves it at 1, 4, 7 ...
            case R.id.skipAd_write_auto_imageview:
                if (canClickButton) {
                    blockClickButton();
                    if (currentPosition % 3 == 0) backLetter();
                    else nextLetter();
                }
                break;
        }
    }

    /**
     * Indexes here line up with soundLetters, which nextLetter and backLetter read with the same
     * currentPosition.
     */
    private int[] dataImage = {R.drawable.write_auto_a, R.drawable.write_auto_b,
            R.drawable.write_auto_c, R.drawable.write_auto_d, R.drawable.write_auto_e,
            R.drawable.write_auto_f, R.drawable.write_auto_g, R.drawable.write_auto_h,
            R.drawable.write_auto_i, R.drawable.write_auto_j, R.drawable.write_auto_k,
            R.drawable.write_auto_l, R.drawable.write_auto_m, R.drawable.write_auto_n,
            R.drawable.write_auto_o, R.drawable.write_auto_p, R.drawable.write_auto_q,
            R.drawable.write_auto_r, R.drawable.write_auto_s, R.drawable.write_auto_t,
            R.drawable.write_auto_u, R.drawable.write_auto_v, R.drawable.write_auto_w,
            R.drawable.write_auto_x, R.drawable.write_auto_y, R.drawable.write_auto_z};
}
