/*
 * Runs a letter speaking drill: each step shows one letter picture, plays its sound, and when that
 * sound ends opens the system speech recognizer so the child can say the letter. nextQuestion and
 * backQuestion move currentQuestion through the 26 parallel entries of dataImage, dataLetter and
 * the inherited soundLetters. On the free version they turn every third step into a Google or
 * Facebook native ad first. playSound and onCompletion own the single mediaPlayer, and
 * onCompletion chains into speakToText, whose result comes back in onActivityResult and is checked
 * against dataLetter. Background music from mBoundService is paused in onCreate and resumed in
 * onDestroy when soundOn is set.
 */
package com.abc.learningletter.kidsgames.ui.learn_speak;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class SpeakActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Index into the letter arrays of the letter on screen; -1 means none yet, so the first
     * nextQuestion call in onCreate lands on 0.
     */
    private int currentQuestion = -1;
    private ImageView contentImageView;
    private MediaPlayer mediaPlayer;
    private int[] dataImage;
    private String[] dataLetter;
    private View microView, speakerView, layoutContent, nextButtonView;
    /**
     * Tags the speech recognizer launch so that onActivityResult handles only its own result.
     */
    private static final int REQUEST_CODE = 96;
    private NativeExpressAdView adView;
    private View skipAdView;

    /**
     * Set while the ad stop before a third letter is on screen, so the next forward or back step
     * shows the letter instead of another ad.
     */
    private boolean showedAdmob = false;
    /**
     * Cleared in onDestroy so that a sound finishing after the screen is gone does not open the
     * speech recognizer.
     */
    private boolean isLive = true;
    /**
     * Set after a wrong answer, whose new recognition prompt comes from the delayed runnable in
     * onActivityResult, so that the end of the feedback sound does not open a second one.
     */
    private boolean askLater = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak);

        microView = findViewById(R.id.micro_speak_imageview);
        speakerView = findViewById(R.id.speaker_speak_ImageView);
        layoutContent = findViewById(R.id.letter_content_layout);
        nextButtonView = findViewById(R.id.next_speak_imageview);

        findViewById(R.id.back_speak_imageview).setOnClickListener(this);
        skipAdView = findViewById(R.id.skipAd_speak_imageview);
        skipAdView.setOnClickListener(this);
        nextButtonView.setOnClickListener(this);
        microView.setOnClickListener(this);
        speakerView.setOnClickListener(this);

        contentImageView = (ImageView) findViewById(R.id.content_speake_image);

        // admob
        adView = (NativeExpressAdView) findViewById(R.id.admob_native_large);
        // Once an ad has loaded, it is shown in place of the letter controls, and the skip button
        // becomes the way onward.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                hideLayoutControl();
            }
        });

        // initData must run before nextQuestion, which reads dataImage.length.
        initData();
        nextQuestion();

        // Background music is paused so it does not cover the letter sounds or the microphone.
        if (mBoundService != null) {
            mBoundService.pauseMusic();
        }
    }

    private void initData() {
        // The two arrays are parallel: index 0 holds the picture and answer for a, and index 25
        // those for z. soundLetters is read with the same index.
        dataImage = new int[]{
                R.drawable.overall2_a, R.drawable.overall2_b, R.drawable.overall2_c,
                R.drawable.overall2_d, R.drawable.overall2_e, R.drawable.overall2_f, R.drawable.overall2_g,
                R.drawable.overall2_h, R.drawable.overall2_i, R.drawable.overall2_j, R.drawable.overall2_k,
                R.drawable.overall2_l, R.drawable.overall2_m, R.drawable.overall2_n, R.drawable.overall2_o,
                R.drawable.overall2_p, R.drawable.overall2_q, R.drawable.overall2_r, R.drawable.overall2_s,
                R.drawable.overall2_t, R.drawable.overall2_u, R.drawable.overall2_v, R.drawable.overall2_w,
                R.drawable.overall2_x, R.drawable.overall2_y, R.drawable.overall2_z
        };
        dataLetter = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
                "k", "l", "m", "n", "o", "p", "q", "r", "s",
                "t", "u", "v", "w", "x", "y", "z"};
    }

    /**
     * Hides the drill controls while an ad is shown and brings up the skip button, which onClick
     * routes to the move that the ad held back.
     */
    private void hideLayoutControl() {
        microView.setVisibility(View.INVISIBLE);
        speakerView.setVisibility(View.INVISIBLE);
        layoutContent.setVisibility(View.INVISIBLE);
        nextButtonView.setVisibility(View.GONE);
        skipAdView.setVisibility(View.VISIBLE);
    }

    private void showLayoutControl() {
        microView.setVisibility(View.VISIBLE);
        speakerView.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.VISIBLE);
        nextButtonView.setVisibility(View.VISIBLE);
        skipAdView.setVisibility(View.GONE);
    }

    /**
     * Advances one letter and does nothing once z (index 25) is reached. On the free version, a
     * step landing where (index + 1) is a multiple of 3 becomes an ad stop: the index is stepped
     * back, showedAdmob is set and an ad is shown. The next call sees showedAdmob, clears it and
     * shows the letter. Trace: from index 1 the call reaches 2, and (2 + 1) % 3 == 0, so the index
     * returns to 1 and an ad appears; skip then moves to 2 and shows c.
     */
    private void nextQuestion() {
        if (currentQuestion < dataImage.length - 1) {
            currentQuestion++;

            if (!MainActivity.isProVersion) {
                if ((currentQuestion + 1) % 3 == 0 && !showedAdmob) {
                    showedAdmob = true;
                    // Undo the increment so that the letter behind the ad is shown by the
                    // following call.
                    currentQuestion--;
                    if (canLoadGoogleAd) {
                        adView.loadAd(request);
                        // If the Google ad fails, the step is retried at once. showedAdmob is
                        // still true during that call, so it goes straight to the letter, and the
                        // flag is cleared afterward.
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
                                nextQuestion();
                                // Nếu bị lỗi load lần 1 sẽ ko vào lcuong nextQuestion lần 2
                                showedAdmob = false;
                            }
                        });
                    } else {
                        // Facebook
                        if (nativeAdFacebookView != null) {
                            nativeAdFacebookView.setVisibility(View.VISIBLE);
                            reNewNativeAdFacebook();
                            hideLayoutControl();
                        } else {
                            // No Facebook ad view is available, so the step is repeated at once
                            // and, with showedAdmob still true, shows the letter.
                            nextQuestion();
                            showedAdmob = false;
                        }
                    }

                } else {
                    // Clearing the flag here means the next position that is a multiple of three
                    // will again get an ad.
                    showedAdmob = false;
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) nativeAdFacebookView.setVisibility(View.GONE);
                    showLayoutControl();

                    contentImageView.setImageResource(dataImage[currentQuestion]);
                    playSound(soundLetters[currentQuestion]);
                }
            } else {
                contentImageView.setImageResource(dataImage[currentQuestion]);
                playSound(soundLetters[currentQuestion]);
            }
        }
    }

    /**
     * Mirror of nextQuestion going backward, stopping at index 0. Stepping back onto an index
     * where (index + 1) % 3 == 0 shows an ad first. For example, from 3 the call reaches 2 and
     * restores 3, and only the next back press shows c.
     */
    private void backQuestion() {
        if (currentQuestion > 0) {
            currentQuestion--;
            if (!MainActivity.isProVersion) {
                if ((currentQuestion + 1) % 3 == 0 && !showedAdmob) {
                    showedAdmob = true;
                    // Restore the index so that the following back press lands on the letter
                    // behind the ad.
                    currentQuestion++;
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
                                backQuestion();
                                // Nếu bị lỗi load lần 1 sẽ ko vào lcuong backQuestion lần 2
                                showedAdmob = false;
                            }
                        });
                    } else {
                        // Facebook
                        if (nativeAdFacebookView != null) {
                            nativeAdFacebookView.setVisibility(View.VISIBLE);
                            reNewNativeAdFacebook();
                            hideLayoutControl();
                        } else {
                            backQuestion();
                            showedAdmob = false;
                        }
                    }
                } else {
                    showedAdmob = false;
                    adView.setVisibility(View.GONE);
                    if (nativeAdFacebookView != null) nativeAdFacebookView.setVisibility(View.GONE);
                    showLayoutControl();

                    contentImageView.setImageResource(dataImage[currentQuestion]);
                    playSound(soundLetters[currentQuestion]);
                }
            } else {
                contentImageView.setImageResource(dataImage[currentQuestion]);
                playSound(soundLetters[currentQuestion]);
            }
        }
    }

    /**
     * Replaces any sound still playing and starts the given raw resource. When it ends,
     * onCompletion releases the player and opens the recognizer. A player that has already
     * finished was released and cleared in onCompletion, so only a playing one needs stopping
     * here.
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

    /**
     * Runs after every sound started through playSound, including the correct feedback, so each
     * of them is followed by a new recognition prompt; after a wrong answer that prompt comes from
     * the delayed runnable in onActivityResult instead.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

        if (isLive && !askLater) {
            speakToText();
        }
        askLater = false;
    }

    /**
     * Launches the system speech recognizer for US English, with the result routed back through
     * REQUEST_CODE. If no app can handle the request, a toast asks for the Google app and its Play
     * Store page is opened. The web page is used instead when no store app handles market links.
     */
    private void speakToText() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech now");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-US");
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "en-US");
            intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 5000);
            intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);
            intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);

            startActivityForResult(intent, REQUEST_CODE);

        } catch (ActivityNotFoundException a) {
            Toast t = Toast.makeText(getApplicationContext(), "Please enable and update Google application", Toast.LENGTH_LONG);
            t.show();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed recognition is ignored, so no feedback sound plays and listening
        // is not restarted here.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String finalResult = "";
            boolean rightAnswer = false;

            // Only one-character candidates count, compared in lower case with the current letter.
            // For b at index 1, the results "bee" and "B" are scored correct through "B", while
            // "bee" is skipped for its length.
            for (String str : result) {
                if (str.length() == 1) {
                    if (str.toLowerCase().equals(dataLetter[currentQuestion])) {
                        rightAnswer = true;
                    }
                    finalResult += str + "\n";
                }
            }

            if (rightAnswer) {
                Toast.makeText(getApplicationContext(), "Correct", Toast.LENGTH_SHORT).show();
                playSound(soundTrue);
            } else {
                Toast.makeText(getApplicationContext(), "inCorrect", Toast.LENGTH_SHORT).show();
                playSound(soundFalse);
                askLater = true;

                // After a wrong answer, listening starts again two seconds later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLive) speakToText();
                    }
                }, 2000);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_speak_imageview:
                // Back and next run only when canClickButton allows it, and blockClickButton is
                // called before the step is taken.
                if (canClickButton) {
                    blockClickButton();
                    backQuestion();
                }
                break;
            case R.id.next_speak_imageview:
                if (canClickButton) {
                    blockClickButton();
                    nextQuestion();
                }
                break;
            // Skip finishes the move that the ad held back: an ad shown on back leaves the index
            // at 3, 6, 9 ..., one shown on next leaves it at 1, 4, 7 ...
            case R.id.skipAd_speak_imageview:
                if (canClickButton) {
                    blockClickButton();
                    if (currentQuestion % 3 == 0) backQuestion();
                    else nextQuestion();
                }
                break;
            case R.id.speaker_speak_ImageView:
                // Replays the current letter's sound, which on completion opens the recognizer
                // again.
                playSound(soundLetters[currentQuestion]);
                break;
            case R.id.micro_speak_imageview:
                speakToText();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops onCompletion from starting recognition once the screen is being torn down.
        isLive = false;
        if (soundOn) {
            if (mBoundService != null) {
                mBoundService.resumeMusic();
            }
        }
    }
}
