/*
 * Runs the letter-tracing screen. It opens at the letter index passed in the "position" extra,
 * places the matching letter view in a container and plays that letter's sound. Back and next
 * buttons move the index through 0 to 25. In the free version, a move onto an index i with (i + 1)
 * % 3 == 0 first shows a native ad, and the letter controls stay hidden until the skip button is
 * pressed. The base class supplies the ad request, click blocking and sound ids, and this activity
 * listens both to the letter view's writing callbacks and to sound completion.
 */
package com.abc.learningletter.kidsgames.ui.learn_write;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.common.interfaces.WritingCorrectListener;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

public class WriteActivity extends BaseActivity implements WritingCorrectListener, MediaPlayer.OnCompletionListener {
    private RelativeLayout letterLayout;
    private View reloadView;
    private MediaPlayer mediaPlayer;

    private View skipAdView;
    private View nextButtonView;
    private NativeExpressAdView adView;
    /**
     * Set when an ad is shown for a pending move. The next call to nextLetter or backLetter sees
     * it set, performs the move instead of showing another ad, and then clears it.
     */
    private boolean showedAdmob = false;
    private int currentIndex = 0;

    /**
     * Upper bound for currentIndex, which must stay within 0..25 to match the cases in
     * getViewAtCurrentIndex.
     */
    private final int numberLetter = 26;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        ImageView backHomeContent = findViewById(R.id.home_main_imageview);
        if (backHomeContent != null) {
            backHomeContent.setImageResource(R.drawable.ic_back_home);
        }

        findViewById(R.id.back_write_imageview).setOnClickListener(this);
        reloadView = findViewById(R.id.reload_write_imageview);
        skipAdView = findViewById(R.id.skipAd_write_imageview);
        nextButtonView = findViewById(R.id.next_write_imageview);
        nextButtonView.setOnClickListener(this);
        skipAdView.setOnClickListener(this);
        reloadView.setOnClickListener(this);

        adView = findViewById(R.id.admob_native_large);
        adView.setVisibility(View.GONE);
        // The ad starts hidden and becomes visible only after it has loaded; at that point the
        // letter controls are hidden and the skip button takes their place.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                hideLayoutControl();
            }
        });
        try {
            // Defaults to 0, letter A, when the extra is absent. The selection screen passes page
            // * 6 + tile.
            currentIndex = getIntent().getIntExtra(IntentExtra.POSITION, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        letterLayout = findViewById(R.id.letter_content_layout);
        // In the free version the letter area gets a 50 dp bottom margin.
        if (!MainActivity.isProVersion) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) letterLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, Utils.convertDpToPx(50));
            letterLayout.setLayoutParams(layoutParams);
        }
        letterLayout.addView(getViewAtCurrentIndex());
        playSound(soundLetters[currentIndex]);
    }

    /**
     * Switches to ad mode: the letter and reload button become invisible, next is removed and skip
     * appears, and the banner is hidden. showLayoutControl reverses each of these changes.
     */
    private void hideLayoutControl() {
        reloadView.setVisibility(View.INVISIBLE);
        letterLayout.setVisibility(View.INVISIBLE);
        nextButtonView.setVisibility(View.GONE);
        skipAdView.setVisibility(View.VISIBLE);
        hideBannerAd();
    }

    private void showLayoutControl() {
        reloadView.setVisibility(View.VISIBLE);
        letterLayout.setVisibility(View.VISIBLE);
        nextButtonView.setVisibility(View.VISIBLE);
        skipAdView.setVisibility(View.GONE);
        showBannerAd();
    }


    /**
     * Maps currentIndex 0..25 to the letters A..Z. Each view gets this activity as both its
     * context and its writing listener, and any other index yields an empty View.
     */
    private View getViewAtCurrentIndex() {
        System.gc();
        switch (currentIndex) {
            case 0:
                return new LetterA(this, this);
            case 1:
                return new LetterB(this, this);
            case 2:
                return new LetterC(this, this);
            case 3:
                return new LetterD(this, this);
            case 4:
                return new LetterE(this, this);
            case 5:
                return new LetterF(this, this);
            case 6:
                return new LetterG(this, this);
            case 7:
                return new LetterH(this, this);
            case 8:
                return new LetterI(this, this);
            case 9:
                return new LetterJ(this, this);
            case 10:
                return new LetterK(this, this);
            case 11:
                return new LetterL(this, this);
            case 12:
                return new LetterM(this, this);
            case 13:
                return new LetterN(this, this);
            case 14:
                return new LetterO(this, this);
            case 15:
                return new LetterP(this, this);
            case 16:
                return new LetterQ(this, this);
            case 17:
                return new LetterR(this, this);
            case 18:
                return new LetterS(this, this);
            case 19:
                return new LetterT(this, this);
            case 20:
                return new LetterU(this, this);
            case 21:
                return new LetterV(this, this);
            case 22:
                return new LetterW(this, this);
            case 23:
                return new LetterX(this, this);
            case 24:
                return new LetterY(this, this);
            case 25:
                return new LetterZ(this, this);
            default:
                return new View(this);

        }
    }

    @Override
    public void onWritingCorrect() {
        Toast.makeText(getApplicationContext(), "Correct", Toast.LENGTH_SHORT).show();
        playSound(soundTrue);
    }

    @Override
    public void onLimitedSegments() {
        Toast.makeText(getApplicationContext(), "Buy pro version to continue", Toast.LENGTH_SHORT).show();
    }

    private void nextLetter() {
        // Advancing stops at index 25, the last letter.
        if (currentIndex < numberLetter - 1) {
            currentIndex++;
            if (!MainActivity.isProVersion) {
                // In the free version, an index i with (i + 1) % 3 == 0 (2, 5, 8 ... 23) triggers
                // an ad once, and the index is rolled back so the ad comes before the letter.
                // Example: from 1 the index becomes 2, 3 % 3 == 0, so an ad is requested and the
                // index returns to 1. Pressing skip then calls nextLetter again: the index becomes
                // 2, showedAdmob is true, so the else branch shows letter C and clears the flag.
                if ((currentIndex + 1) % 3 == 0 && !showedAdmob) {
                    showedAdmob = true;
                    currentIndex--;
                    if (canLoadGoogleAd) {
                        adView.loadAd(request);
                        // If the ad fails to load, nextLetter runs again while showedAdmob is
                        // still true, so it goes straight to the letter; the flag is cleared only
                        // after that call.
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adView.setVisibility(View.VISIBLE);
                                hideLayoutControl();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                nextLetter();
                                showedAdmob = false;
                            }
                        });
                    } else {
                        // When Google ads cannot load, a Facebook native view is shown if one
                        // exists. Otherwise the move happens at once through the same re-entry
                        // used for a failed ad.
                        if (nativeAdFacebookView != null) {
                            nativeAdFacebookView.setVisibility(View.VISIBLE);
                            reNewNativeAdFacebook();
                            hideLayoutControl();
                        } else {
                            nextLetter();
                            showedAdmob = false;
                        }
                    }
                } else {
                    // Normal move: ad views are hidden, the controls come back, and the old letter
                    // view is replaced by a new one for the new index.
                    showedAdmob = false;
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) {
                        nativeAdFacebookView.setVisibility(View.GONE);
                    }
                    showLayoutControl();
                    letterLayout.removeAllViews();
                    letterLayout.addView(getViewAtCurrentIndex());
                    playSound(soundLetters[currentIndex]);
                }
            } else {
                // The pro version always moves directly, with no ads.
                letterLayout.removeAllViews();
                letterLayout.addView(getViewAtCurrentIndex());
                playSound(soundLetters[currentIndex]);
            }
        }
    }

    private void backLetter() {
        // Mirror of nextLetter going down. It stops at index 0 and applies the same ad rule to the
        // index it lands on; for example, moving from 3 to 2 first shows an ad and restores 3.
        if (currentIndex > 0) {
            currentIndex--;
            if (!MainActivity.isProVersion) {
                if ((currentIndex + 1) % 3 == 0 && !showedAdmob) {
                    showedAdmob = true;
                    currentIndex++;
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
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                backLetter();
                                showedAdmob = false;
                            }
                        });
                    } else {
                        if (nativeAdFacebookView!=null){
                            nativeAdFacebookView.setVisibility(View.VISIBLE);
                            reNewNativeAdFacebook();
                            hideLayoutControl();
                        } else {
                            backLetter();
                            showedAdmob = false;
                        }
                    }
                } else {
                    showedAdmob = false;
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) {
                        nativeAdFacebookView.setVisibility(View.GONE);
                    }
                    showLayoutControl();
                    letterLayout.removeAllViews();
                    letterLayout.addView(getViewAtCurrentIndex());
                    playSound(soundLetters[currentIndex]);
                }
            } else {
                letterLayout.removeAllViews();
                letterLayout.addView(getViewAtCurrentIndex());
                playSound(soundLetters[currentIndex]);
            }
        }
    }

    /**
     * Rebuilds the current letter view from scratch, which discards what has been traced, and does
     * not replay the sound.
     */
    private void reset() {
        letterLayout.removeAllViews();
        letterLayout.addView(getViewAtCurrentIndex());
    }

    private void playSound(int soundId) {
        // A sound that is still playing is stopped and released before a new player replaces the
        // field.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setVolume(60, 60);
        mediaPlayer.start();
    }


    @Override
    public void onCompletion(MediaPlayer player) {
        // Releases the player when its sound ends and clears the field, so the null check in
        // playSound skips it afterwards.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A sound still playing when the screen goes is released with it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_write_imageview:
                // Back, next and skip act only while canClickButton is set, and each accepted tap
                // calls blockClickButton first; both come from the base class.
                if (canClickButton) {
                    blockClickButton();
                    backLetter();
                }
                break;
            case R.id.reload_write_imageview:
                reset();
                break;
            case R.id.next_write_imageview:
                if (canClickButton) {
                    blockClickButton();
                    nextLetter();
                }
                break;
            // Skip leaves the ad by finishing the move that it held back: an ad shown on back
            // leaves the index at 3, 6, 9 ..., one shown on next leaves it at 1, 4, 7 ... The
            // flag set when the ad was shown makes that call move the index instead of showing
            // another ad.
            case R.id.skipAd_write_imageview:
                if (canClickButton) {
                    blockClickButton();
                    if (currentIndex % 3 == 0) backLetter();
                    else nextLetter();
                }
                break;
        }
    }
}
