/*
 * Runs a letter-listening quiz. Each round takes three letter indices from Utils.nextPractice,
 * shows their images, picks one of the three at random and plays its sound, and the player taps
 * the matching frame. A right tap plays a success sound, and onCompletion starts the next round
 * once that sound ends; a wrong tap plays soundFalse and leaves the round open. Unless
 * MainActivity.isProVersion is set, every fourth round slot shows a native ad instead of a
 * question, and the player leaves it with the skip button. The fields soundLetters, request,
 * nativeAdFacebookView and canClickButton are inherited from BaseActivity.
 */
package com.abc.learningletter.kidsgames.ui.game_guess;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

/**
 * The activity handles clicks for every control through onClick, and it is also the completion
 * listener of each MediaPlayer it creates.
 */
public class GuessGameActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {
    private View speakerView, nextButtonView, skipAdView, aswLayout;
    private ImageView anwImageView1, anwImageView2, anwImageView3;
    private Random random = new Random();
    private MediaPlayer mediaPlayer;
    /**
     * Set when a round slot goes to an ad, so the following nextQuestion call takes the question
     * branch; the question branch clears it again.
     */
    private boolean showedAdmob = false;
    private NativeExpressAdView adView;

    private int[] practice, dataImage;
    /**
     * Counts the rounds started so far and is incremented at the top of nextQuestion. The ad slot
     * falls where count + 1 is a multiple of 4, that is at counts 3, 7, 11 and so on.
     */
    private int count = 0;
    /**
     * Index 0 to 2 into practice of the letter whose sound was played; onClick compares the tapped
     * frame against it.
     */
    private byte positionCorrect;
    //when play sound then answer true
    private boolean aswCorrect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_game);
        // initView must run before nextQuestion, which writes to the image views and the ad view.
        // initData must fill dataImage before nextQuestion indexes it.
        initView();
        initData();
        nextQuestion();
    }

    private void initView() {
        anwImageView1 = ((ImageView) findViewById(R.id.asw1_guess_imageview));
        anwImageView2 = ((ImageView) findViewById(R.id.asw2_guess_imageview));
        anwImageView3 = ((ImageView) findViewById(R.id.asw3_guess_imageview));
        aswLayout = findViewById(R.id.asw_layout);
        skipAdView = findViewById(R.id.skipAd_guess_imageview);
        nextButtonView = findViewById(R.id.next_guess_imageview);
        speakerView = findViewById(R.id.speaker_guess_imageview);
        speakerView.setOnClickListener(this);
        nextButtonView.setOnClickListener(this);
        skipAdView.setOnClickListener(this);
        findViewById(R.id.asw1_guess_framelayout).setOnClickListener(this);
        findViewById(R.id.asw2_guess_framelayout).setOnClickListener(this);
        findViewById(R.id.asw3_guess_framelayout).setOnClickListener(this);

        adView = (NativeExpressAdView) findViewById(R.id.admob_native_large);
        // This first listener reveals the ad and hides the quiz controls when an ad arrives.
        // nextQuestion later replaces it with a listener that does the same and also handles load
        // failure.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                hideLayout();
            }
        });
    }

    /**
     * Used while an ad is on screen, so that only the skip control stays visible.
     */
    private void hideLayout() {
        aswLayout.setVisibility(View.GONE);
        speakerView.setVisibility(View.INVISIBLE);
        nextButtonView.setVisibility(View.GONE);
        skipAdView.setVisibility(View.VISIBLE);
        hideBannerAd();
    }

    /**
     * Reverses hideLayout for the question branch.
     */
    private void showLayout() {
        speakerView.setVisibility(View.VISIBLE);
        aswLayout.setVisibility(View.VISIBLE);
        nextButtonView.setVisibility(View.VISIBLE);
        skipAdView.setVisibility(View.GONE);

        showBannerAd();
    }

    private void initData() {
        dataImage = new int[]{R.drawable.letter_a,
                R.drawable.letter_b,
                R.drawable.letter_c,
                R.drawable.letter_d,
                R.drawable.letter_e,
                R.drawable.letter_f,
                R.drawable.letter_g,
                R.drawable.letter_h,
                R.drawable.letter_i,
                R.drawable.letter_j,
                R.drawable.letter_k,
                R.drawable.letter_l,
                R.drawable.letter_m,
                R.drawable.letter_n,
                R.drawable.letter_o,
                R.drawable.letter_p,
                R.drawable.letter_q,
                R.drawable.letter_r,
                R.drawable.letter_s,
                R.drawable.letter_t,
                R.drawable.letter_u,
                R.drawable.letter_v,
                R.drawable.letter_w,
                R.drawable.letter_x,
                R.drawable.letter_y,
                R.drawable.letter_z};
    }

    /**
     * Starts either a round or an ad slot. Example: on the third call count becomes 3 and (3 + 1)
     * % 4 == 0, so if showedAdmob is false the ad branch runs and no letters are shown. The next
     * call, at count 4, takes the question branch and clears showedAdmob.
     */
    private void nextQuestion() {
        try {
            count++;
            practice = Utils.nextPractice();
            if (!MainActivity.isProVersion) {
                if ((count + 1) % 4 == 0 && !showedAdmob) {
                    showedAdmob = true;

                    if (BaseActivity.canLoadGoogleAd) {
                        adView.loadAd(request);
                        // On failure the listener calls nextQuestion while showedAdmob is still
                        // true, so that call takes the question branch instead of retrying the ad.
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adView.setVisibility(View.VISIBLE);
                                hideLayout();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                nextQuestion();
                                showedAdmob = false;
                            }
                        });
                    } else if (nativeAdFacebookView != null) {
                        nativeAdFacebookView.setVisibility(View.VISIBLE);
                        reNewNativeAdFacebook();
                        hideLayout();
                    } else {
                        // Neither ad source is available, so the flag is cleared and the method
                        // recurses. count then moves past the ad slot, so the recursive call shows
                        // a question.
                        showedAdmob = false;
                        nextQuestion();
                    }
                } else {
                    // Question branch: hides both ad views and brings the quiz controls back,
                    // since an earlier ad slot may have hidden them.
                    showedAdmob = false;
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) {
                        nativeAdFacebookView.setVisibility(View.GONE);
                    }
                    showLayout();
                    // practice values are indices into dataImage, 0 to 25 for letters a to z, and
                    // only the first three are used. The same index selects the sound in
                    // soundLetters.
                    anwImageView1.setImageResource(dataImage[practice[0]]);
                    anwImageView2.setImageResource(dataImage[practice[1]]);
                    anwImageView3.setImageResource(dataImage[practice[2]]);

                    // Gives 0, 1 or 2, one value per frame.
                    positionCorrect = (byte) random.nextInt(3);
                    playSound(soundLetters[practice[positionCorrect]]);
                }
            } else {
                // The pro branch never touches the ad views or calls showLayout; it only refreshes
                // the images and the sound.
                anwImageView1.setImageResource(dataImage[practice[0]]);
                anwImageView2.setImageResource(dataImage[practice[1]]);
                anwImageView3.setImageResource(dataImage[practice[2]]);

                positionCorrect = (byte) random.nextInt(3);
                playSound(soundLetters[practice[positionCorrect]]);
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Your memory RAM not enough.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * A wrong answer leaves positionCorrect and aswCorrect unchanged, so the player can tap again
     * in the same round.
     */
    private void aswIncorrect() {
        Toast.makeText(getApplicationContext(), "Incorrect :(, try again!", Toast.LENGTH_SHORT).show();
        playSound(soundFalse);
    }

    /**
     * Replaces the current player. A player that is still playing is stopped and released first,
     * while one that already finished was released and nulled in onCompletion. Each sound gets a
     * new MediaPlayer with this activity as its completion listener.
     */
    private void playSound(int soundResId) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mediaPlayer = MediaPlayer.create(this, soundResId);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setVolume(60.0f, 60.0f);
        mediaPlayer.start();
    }

    /**
     * Releases the finished player and clears the field so playSound starts fresh. When the
     * success sound was the one playing, the next round starts here. aswCorrect is cleared
     * afterwards, so the completion of the new round's letter sound does not advance again.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;//Free up the sound file
            if (aswCorrect) {
                nextQuestion();
                aswCorrect = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Replays the sound of the current round's target letter.
            case R.id.speaker_guess_imageview:
                playSound(soundLetters[practice[positionCorrect]]);
                break;
            case R.id.next_guess_imageview:
            case R.id.skipAd_guess_imageview:
                // The inherited canClickButton flag and the blockClickButton call guard both the
                // next and the skip control; each of them starts a new round or leaves an ad slot.
                if (canClickButton) {
                    blockClickButton();
                    // A round left before its success sound ends must not advance again when
                    // the new round's letter sound ends.
                    aswCorrect = false;
                    nextQuestion();
                }
                break;
            // Each frame checks its own index against positionCorrect: frame 1 is 0, frame 2 is 1
            // and frame 3 is 2.
            case R.id.asw1_guess_framelayout:
                if (positionCorrect == 0) {
                    playSound(R.raw.true_sound);
                    aswCorrect = true;
                    showToastCorrect();
                } else {
                    aswIncorrect();
                }
                break;
            case R.id.asw2_guess_framelayout:
                if (positionCorrect == 1) {
                    playSound(R.raw.true_sound);
                    aswCorrect = true;
                    showToastCorrect();
                } else {
                    aswIncorrect();
                }
                break;
            case R.id.asw3_guess_framelayout:
                if (positionCorrect == 2) {
                    playSound(R.raw.true_sound);
                    aswCorrect = true;
                    showToastCorrect();
                } else {
                    aswIncorrect();
                }
                break;
        }
    }

    /**
     * Picks one of three praise messages at random, using a fresh Random.
     */
    private void showToastCorrect() {
        int indexToast = new Random().nextInt(3);
        switch (indexToast) {
            case 0:
                Toast.makeText(getApplicationContext(), "Good!!!", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(getApplicationContext(), "Great ^^", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "Exactly!", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
