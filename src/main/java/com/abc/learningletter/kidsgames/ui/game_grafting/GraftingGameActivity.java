/*
 * Shows one letter puzzle at a time in a frame, with index 0 to 25 mapped to A to Z, and plays
 * that letter's sound. The next and back buttons move the index through nextQuestion and
 * backLetter. These two share currentIndex, count and showedAdmob, so outside the pro version
 * every third step shows an ad screen in place of a letter. The ad screen hides the controls until
 * the skip button finishes the move it held back. The letter views call back here on slice results
 * and on completion, and each callback plays a sound.
 */
package com.abc.learningletter.kidsgames.ui.game_grafting;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.common.interfaces.GraftingCorrectListenner;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

public class GraftingGameActivity extends BaseActivity implements GraftingCorrectListenner, MediaPlayer.OnCompletionListener {
    /**
     * Index of the letter on screen; it is one below the start letter until the first nextQuestion
     * call.
     */
    private int currentIndex = -1;
    /**
     * Counts steps for the ad cadence, separately from currentIndex, because an ad step is undone
     * by moving count back.
     */
    private int count = -1;
    /**
     * True while an ad stands in for a step, so the next press shows the letter instead of another
     * ad.
     */
    private boolean showedAdmob = false;
    private View reloadView;
    private View skipAdView;
    private View nextButtonView;
    private FrameLayout frameContent;
    private View rootView;
    private MediaPlayer mediaPlayer;
    /**
     * Set when the puzzle is finished; tapping the content replays the letter sound only after
     * that.
     */
    private boolean isSuccess = false;
    private NativeExpressAdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafting_game);
        try {
            // The value is lowered by one because nextQuestion raises it before showing; for
            // example, position 3 becomes 2, and then letter D (index 3) is shown.
            currentIndex = getIntent().getIntExtra(IntentExtra.POSITION, 0);
            currentIndex--;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        adView = (NativeExpressAdView) findViewById(R.id.admob_native_large);
        if (adView != null) {
            // On load, the native ad is shown and the letter controls are hidden.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    hideLayoutControl();
                }
            });
        }

        findViewById(R.id.back_grafting_imageview).setOnClickListener(this);
        reloadView = findViewById(R.id.reload_grafting_imageview);
        skipAdView = findViewById(R.id.skipAd_grafting_imageview);
        nextButtonView = findViewById(R.id.next_grafting_imageview);
        frameContent = (FrameLayout) findViewById(R.id.letter_content_grafting_layout);
        frameContent.setOnClickListener(this);
        reloadView.setOnClickListener(this);
        nextButtonView.setOnClickListener(this);
        skipAdView.setOnClickListener(this);
        rootView = findViewById(R.id.root_view_grafting);
        nextQuestion();
    }


    /**
     * Puts the screen into ad mode: the letter, reload and next controls are hidden, skip is
     * shown, and the inherited ad views are hidden if present.
     */
    private void hideLayoutControl() {
        reloadView.setVisibility(View.INVISIBLE);
        frameContent.setVisibility(View.INVISIBLE);
        nextButtonView.setVisibility(View.GONE);
        skipAdView.setVisibility(View.VISIBLE);
        if (mAdView != null) mAdView.setVisibility(View.INVISIBLE);
        if (adViewFacebook != null) adViewFacebook.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes hideLayoutControl.
     */
    private void showLayoutControl() {
        reloadView.setVisibility(View.VISIBLE);
        frameContent.setVisibility(View.VISIBLE);
        nextButtonView.setVisibility(View.VISIBLE);
        skipAdView.setVisibility(View.GONE);
        if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
        if (adViewFacebook != null) adViewFacebook.setVisibility(View.VISIBLE);
    }


    /**
     * Trace outside the pro version, with count starting at -1: the first two calls show indices 0
     * and 1. On the third call count becomes 2, 3 % 3 == 0, so an ad shows and count returns to 1.
     * Skip then sets count to 2, and because showedAdmob is set, letter 2 is shown and the flag is
     * cleared. The next ad comes when count reaches 5.
     */
    private void nextQuestion() {
        // Because of this guard, the last index shown is 25 (Z); after that, next does nothing.
        if (currentIndex < 25) {
            isSuccess = false;
            count++;
            if (!MainActivity.isProVersion) {
                if ((count + 1) % 3 == 0 && !showedAdmob) {
                    showedAdmob = true;
                    count--;
                    if (canLoadGoogleAd) {
                        adView.loadAd(request);
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adView.setVisibility(View.VISIBLE);
                                hideLayoutControl();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // Runs while showedAdmob is still true, so the recursive call
                                // shows the letter right away instead of retrying the ad.
                                nextQuestion();
                                showedAdmob = false;
                            }
                        });
                    } else if (nativeAdFacebookView != null) {
                        nativeAdFacebookView.setVisibility(View.VISIBLE);
                        reNewNativeAdFacebook();
                        hideLayoutControl();
                    } else {
                        // With no ad source, the recursive call sees showedAdmob set and shows the
                        // letter at once.
                        nextQuestion();
                        showedAdmob = true;
                    }
                } else {
                    currentIndex++;
                    showedAdmob = false;
                    // Hides both ad views and brings the controls back before the new letter view
                    // is swapped in.
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) nativeAdFacebookView.setVisibility(View.GONE);
                    showLayoutControl();
                    frameContent.removeAllViews();
                    frameContent.addView(getViewAtCurrentIndex());
                    playSound(soundLetters[currentIndex]);
                }
            } else {
                // The pro version skips the ad cadence and just moves on.
                currentIndex++;
                frameContent.removeAllViews();
                frameContent.addView(getViewAtCurrentIndex());
                playSound(soundLetters[currentIndex]);
            }
        }
    }

    /**
     * Mirror of nextQuestion: count goes down first and is put back on an ad step; it does nothing
     * at index 0.
     */
    private void backLetter() {
        if (currentIndex > 0) {
            count--;
            if (!MainActivity.isProVersion) {
                if ((count + 1) % 3 == 0 && !showedAdmob) {
                    showedAdmob = true;
                    count++;
                    if (canLoadGoogleAd) {
                        // If the ad fails to load, backLetter runs again with showedAdmob still
                        // true, so it steps back without an ad.
                        adView.loadAd(request);
                        showedAdmob = true;
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adView.setVisibility(View.VISIBLE);
                                hideLayoutControl();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                backLetter();
                                showedAdmob = false;
                            }
                        });
                    } else if (nativeAdFacebookView != null) {
                        nativeAdFacebookView.setVisibility(View.VISIBLE);
                        reNewNativeAdFacebook();
                        hideLayoutControl();
                    } else {
                        backLetter();
                        showedAdmob = false;
                    }
                } else {
                    currentIndex--;
                    showedAdmob = false;
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) nativeAdFacebookView.setVisibility(View.GONE);
                    showLayoutControl();
                    frameContent.removeAllViews();
                    frameContent.addView(getViewAtCurrentIndex());
                    playSound(soundLetters[currentIndex]);
                }
            } else {
                currentIndex--;
                frameContent.removeAllViews();
                frameContent.addView(getViewAtCurrentIndex());
                playSound(soundLetters[currentIndex]);
            }
        }
    }


    /**
     * Builds a new view for the letter at currentIndex, passing this activity as its listener and
     * the root view; any index outside 0 to 25 gives an empty View.
     */
    private View getViewAtCurrentIndex() {
        System.gc();
        switch (currentIndex) {
            case 0:
                return new GraftingLetterA(this, rootView, this);
            case 1:
                return new GraftingLetterB(this, rootView, this);
            case 2:
                return new GraftingLetterC(this, rootView, this);
            case 3:
                return new GraftingLetterD(this, rootView, this);
            case 4:
                return new GraftingLetterE(this, rootView, this);
            case 5:
                return new GraftingLetterF(this, rootView, this);
            case 6:
                return new GraftingLetterG(this, rootView, this);
            case 7:
                return new GraftingLetterH(this, rootView, this);
            case 8:
                return new GraftingLetterI(this, rootView, this);
            case 9:
                return new GraftingLetterJ(this, rootView, this);
            case 10:
                return new GraftingLetterK(this, rootView, this);
            case 11:
                return new GraftingLetterL(this, rootView, this);
            case 12:
                return new GraftingLetterM(this, rootView, this);
            case 13:
                return new GraftingLetterN(this, rootView, this);
            case 14:
                return new GraftingLetterO(this, rootView, this);
            case 15:
                return new GraftingLetterP(this, rootView, this);
            case 16:
                return new GraftingLetterQ(this, rootView, this);
            case 17:
                return new GraftingLetterR(this, rootView, this);
            case 18:
                return new GraftingLetterS(this, rootView, this);
            case 19:
                return new GraftingLetterT(this, rootView, this);
            case 20:
                return new GraftingLetterU(this, rootView, this);
            case 21:
                return new GraftingLetterV(this, rootView, this);
            case 22:
                return new GraftingLetterW(this, rootView, this);
            case 23:
                return new GraftingLetterX(this, rootView, this);
            case 24:
                return new GraftingLetterY(this, rootView, this);
            case 25:
                return new GraftingLetterZ(this, rootView, this);
        }
        return new View(this);
    }

    /**
     * The old player is stopped and released here only if it is still playing; one that finished
     * was already released and set to null in onCompletion.
     */
    private void playSound(int sound) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, sound);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setVolume(60, 60);
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void onGraftingCorrect() {
        // Marks the puzzle done, so tapping the content frame replays the letter sound.
        isSuccess = true;
        Toast.makeText(getApplicationContext(), "Correct", Toast.LENGTH_SHORT).show();
        playSound(soundTrue);
    }

    @Override
    public void onLimitedSegments() {
        Toast.makeText(getApplicationContext(), "Buy pro version to continue", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.next_grafting_imageview:
                if (canClickButton) {
                    blockClickButton();
                    nextQuestion();
                }
                break;
            case R.id.skipAd_grafting_imageview:
                // Skip finishes the move that the ad held back: an ad shown on back leaves count
                // at a multiple of three (0, 3, 6 ...), one shown on next never does (1, 4, 7 ...).
                if (canClickButton) {
                    blockClickButton();
                    if (count % 3 == 0) backLetter();
                    else nextQuestion();
                }
                break;
            case R.id.reload_grafting_imageview:
                // Reload rebuilds the letter view from scratch, which discards any progress in the
                // puzzle.
                frameContent.removeAllViews();
                frameContent.addView(getViewAtCurrentIndex());
                playSound(soundLetters[currentIndex]);
                break;
            case R.id.letter_content_grafting_layout:
                if (isSuccess)
                    playSound(soundLetters[currentIndex]);
                break;
            case R.id.back_grafting_imageview:
                if (canClickButton) {
                    blockClickButton();
                    backLetter();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSliceCorrect() {
        // Played for each slice the letter view reports as correct; a failed slice plays the other
        // sound below.
        playSound(R.raw.grafting_true);
    }

    @Override
    public void onSliceFail() {
        playSound(R.raw.grafting_false);
    }
}
