/*
 * Base screen for the app's activities. It wires the header buttons (share, home, rate, buy,
 * sound) that a layout contains, keeps a process-wide sound flag and a bound music service, and
 * loads banner, interstitial and native ads for non-pro users. setContentView depends on onCreate
 * having built the ad request, so it is meant to run after super.onCreate. Facebook ads are tried
 * first; AdMob serves as the fallback banner and as the second-choice interstitial shown when the
 * user leaves a screen with back. The lifecycle overrides pause, resume and destroy the ad views
 * that exist.
 */
package com.abc.learningletter.kidsgames.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.SharedPreferenceKey;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.common.winset.animation.Animation;
import com.abc.learningletter.kidsgames.common.winset.animation.AnimationListener;
import com.abc.learningletter.kidsgames.common.winset.animation.ScaleInAnimation;
import com.abc.learningletter.kidsgames.common.winset.animation.ScaleOutAnimation;
import com.abc.learningletter.kidsgames.core.services.MusicBackgroundSvc;
import com.abc.learningletter.kidsgames.ui.learn_write.select.Overall2Activity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity implements BaseView, View.OnClickListener {
    private ImageView soundImageView;
    /**
     * Static, so the on/off choice is shared by every activity; getDataMusic reloads it from the
     * sound_on preference on each setContentView and onResume.
     */
    protected static boolean soundOn = true;
    /**
     * Set true when a Facebook banner or interstitial fails, and reset to false each time
     * setContentView sets up ads.
     */
    protected static boolean canLoadGoogleAd;

    protected com.google.android.gms.ads.AdView mAdView;
    protected AdRequest request;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    protected AdView adViewFacebook;
    private com.facebook.ads.InterstitialAd interstitialAdFacebook;
    protected NativeAd nativeAdFacebook;
    protected FrameLayout nativeAdFacebookView;

    protected int soundTrue = R.raw.cheer;
    protected int soundFalse = R.raw.false_sound;
    /**
     * Letter sound resources in alphabetical order, with index 0 for a. The array stays null when
     * the language preference is missing or matches neither supported language.
     */
    protected int[] soundLetters;

    protected static Intent intentMusic;
    /**
     * Static, so a music service bound by one activity stays reachable from the others. It is null
     * until the connection callback runs and again after a disconnect.
     */
    protected static MusicBackgroundSvc mBoundService;
    /**
     * Cleared by blockClickButton and set back one second later, so code can check it to ignore
     * rapid taps.
     */
    protected boolean canClickButton = true;

    /**
     * Connection used by initMusic's bind. On connect it stores the service in the static field
     * and starts music at once if sound is on.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBoundService = ((MusicBackgroundSvc.LocalBinder) service).getService();
            if (soundOn) mBoundService.startMusic();
        }

        public void onServiceDisconnected(ComponentName className) {
            mBoundService = null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseData();

        // Built once per activity and reused for the AdMob banner fallback and for every AdMob
        // interstitial load.
        request = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

    }


    /**
     * Besides inflating the layout, this attaches the click handler to whichever header buttons
     * the layout has; ids that a layout lacks are skipped by the null checks.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // If inflation runs out of memory, this requests a GC and closes the activity instead of
        // crashing.
        try {
            super.setContentView(layoutResID);
        } catch (OutOfMemoryError oom) {
            System.gc();
            finish();
            oom.printStackTrace();
        }
        View view = findViewById(R.id.share_main_imageview);
        if (view != null) view.setOnClickListener(this);
        view = findViewById(R.id.home_main_imageview);
        if (view != null) view.setOnClickListener(this);
        view = findViewById(R.id.star_main_imageview);
        if (view != null) view.setOnClickListener(this);
        view = findViewById(R.id.buy_main_imageview);
        if (view != null) view.setOnClickListener(this);
        soundImageView = (ImageView) findViewById(R.id.sound_main_imageview);
        if (soundImageView != null) soundImageView.setOnClickListener(this);

        // Runs after soundImageView is looked up, so the icon can show the stored setting.
        getDataMusic();

        if (!MainActivity.isProVersion) {

            // Interstitials are loaded here so that one may be ready when the user presses back.
            initInterstitial();
            canLoadGoogleAd = false;
            FrameLayout adContainer = (FrameLayout) findViewById(R.id.banner_facebook);
            if (adContainer != null) {
                adViewFacebook = new AdView(this, getString(R.string.id_banner_facebook), AdSize.BANNER_HEIGHT_50);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adViewFacebook);
                adViewFacebook.loadAd();
                adViewFacebook.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fall back to the AdMob banner when Facebook fails
                        canLoadGoogleAd = true;
                        // The AdMob banner is looked up only on failure. While the Facebook banner
                        // works, mAdView stays null and the pause, resume and destroy calls skip
                        // it.
                        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.admob_banner);
                        if (mAdView != null) {
                            mAdView.setVisibility(View.VISIBLE);
                            mAdView.loadAd(request);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }

            // The native ad loads only when the layout has the native_facebook container.
            nativeAdFacebookView = (FrameLayout) findViewById(R.id.native_facebook);
            if (nativeAdFacebookView != null) {
                reNewNativeAdFacebook();
            }

        }
    }

    /**
     * The sound_on preference holds "0" for on and "1" for off. A missing value counts as on and
     * is written back as "0", and any value other than "0" means off. Example: a stored "1" sets
     * soundOn to false and shows the off icon.
     */
    private void getDataMusic() {
        try {
            String soundSetting = Utils.getSharePreferences(this, SharedPreferenceKey.KEY_SOUND_ON);
            if (soundSetting == null || soundSetting.equals("0")) {
                soundOn = true;
                Utils.saveSharePreferences(this, SharedPreferenceKey.KEY_SOUND_ON, "0");
                if (soundImageView != null)
                    soundImageView.setImageResource(R.drawable.ic_sound_on);
            } else {
                soundOn = false;
                if (soundImageView != null)
                    soundImageView.setImageResource(R.drawable.ic_sound_off);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if needed; music starts in the
     * connection callback, not here.
     */
    protected void initMusic() {
        intentMusic = new Intent(this, MusicBackgroundSvc.class);
        bindService(intentMusic, mConnection, Context.BIND_AUTO_CREATE);
    }




    /**
     * Compares the language preference with the first two entries of the language string array.
     * Entry 0 selects the us_ letter set and entry 1 the uk_ set, each holding 26 sounds from a to
     * z.
     */
    private void initBaseData() {
        String language[] = getResources().getStringArray(R.array.language);
        String savedLanguage = Utils.getSharePreferences(this, SharedPreferenceKey.LANGUAGE);
        if (savedLanguage == null) return;
        if (savedLanguage.equals(language[0])) {
            soundLetters = new int[]{R.raw.us_letter_a, R.raw.us_letter_b, R.raw.us_letter_c,
                    R.raw.us_letter_d, R.raw.us_letter_e, R.raw.us_letter_f, R.raw.us_letter_g,
                    R.raw.us_letter_h, R.raw.us_letter_i, R.raw.us_letter_j, R.raw.us_letter_k,
                    R.raw.us_letter_l, R.raw.us_letter_m, R.raw.us_letter_n, R.raw.us_letter_o,
                    R.raw.us_letter_p, R.raw.us_letter_q, R.raw.us_letter_r, R.raw.us_letter_s,
                    R.raw.us_letter_t, R.raw.us_letter_u, R.raw.us_letter_v, R.raw.us_letter_w,
                    R.raw.us_letter_x, R.raw.us_letter_y, R.raw.us_letter_z};
        } else if (savedLanguage.equals(language[1])) {
            soundLetters = new int[]{R.raw.uk_letter_a, R.raw.uk_letter_b, R.raw.uk_letter_c,
                    R.raw.uk_letter_d, R.raw.uk_letter_e, R.raw.uk_letter_f, R.raw.uk_letter_g,
                    R.raw.uk_letter_h, R.raw.uk_letter_i, R.raw.uk_letter_j, R.raw.uk_letter_k,
                    R.raw.uk_letter_l, R.raw.uk_letter_m, R.raw.uk_letter_n, R.raw.uk_letter_o,
                    R.raw.uk_letter_p, R.raw.uk_letter_q, R.raw.uk_letter_r, R.raw.uk_letter_s,
                    R.raw.uk_letter_t, R.raw.uk_letter_u, R.raw.uk_letter_v, R.raw.uk_letter_w,
                    R.raw.uk_letter_x, R.raw.uk_letter_y, R.raw.uk_letter_z};
        }

    }

    /**
     * Every activity started from these screens, including the share and store intents, uses the
     * right-in transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.hold);
    }

    /**
     * MainActivity asks before exiting. Any other screen closes with a slide-out and then tries to
     * show an interstitial, except Overall2Activity.
     */
    @Override
    public void onBackPressed() {
        Class current = this.getClass();
        if (current == MainActivity.class) {
            showDialogExit();

        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.right_out);
            if (current != Overall2Activity.class) {
                // Called after super.onBackPressed, so the ad appears while this screen is
                // finishing; showInterstitial posts the actual show to a Handler.
                showInterstitial();
            }
        }

    }

    /**
     * The negative button is labelled Yes and finishes the activity, and the positive button is
     * labelled No and only dismisses. Because the dialog is cancelable, back or an outside tap
     * also dismisses it.
     */
    private void showDialogExit() {

        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setMessage(getString(R.string.exit_title));
        exitDialog.setCancelable(true);
        exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();


    }

    @Override
    public Context getCurrentApplicationContext() {
        return getApplicationContext();
    }

    @Override
    public void onClick(View sender) {
        Intent intent;
        // Only the header ids are handled; any other view id falls through and does nothing.
        switch (sender.getId()) {
            case R.id.share_main_imageview:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is the share_head_content string followed directly by the Play
                // Store URL for this package.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_head_content) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.buy_main_imageview:
                Class current = this.getClass();
                // On MainActivity the buy button does nothing here; on other screens it returns
                // RESULT_OK to the caller and closes.
                if (current != MainActivity.class) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case R.id.star_main_imageview:
                openStorePage(getPackageName());
                break;
            case R.id.home_main_imageview:
                // Takes the same path as the back key, so on MainActivity it opens the exit
                // dialog.
                onBackPressed();
                break;
            case R.id.sound_main_imageview:
                // The flag flips at once, but the icon, the preference and the music change only
                // when the scale-out ends, and only if the service is bound. Without a bound
                // service the preference is unchanged, so the next getDataMusic in onResume
                // restores the old flag.
                soundOn = !soundOn;
                ScaleOutAnimation scaleOutAnimation = new ScaleOutAnimation(soundImageView);
                scaleOutAnimation.setDuration(200);
                scaleOutAnimation.setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mBoundService != null) {
                            if (soundOn) {
                                soundImageView.setImageResource(R.drawable.ic_sound_on);
                                mBoundService.startMusic();
                                Utils.saveSharePreferences(BaseActivity.this, SharedPreferenceKey.KEY_SOUND_ON, "0");
                            } else {
                                soundImageView.setImageResource(R.drawable.ic_sound_off);
                                Utils.saveSharePreferences(BaseActivity.this, SharedPreferenceKey.KEY_SOUND_ON, "1");
                                mBoundService.stopMusic();
                            }
                        }
                        // Scales the icon back in whether or not the service was bound.
                        ScaleInAnimation scaleInAnimation = new ScaleInAnimation(soundImageView);
                        scaleInAnimation.setDuration(200);
                        scaleInAnimation.animate();

                    }
                });
                scaleOutAnimation.animate();
                break;
            default:
                break;
        }
    }


    /**
     * Opens the store page of the given app.
     */
    protected void openStorePage(String appId) {
        // Tries the market: scheme first; if no app handles it, the
        // ActivityNotFoundException branch opens the web Play Store URL instead.
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * Returns the same connection object that initMusic binds with, which is the one an
     * unbindService call needs.
     */
    public ServiceConnection getmConnection() {
        return mConnection;
    }


    // Interstitial ads

    private void initInterstitial() {
        // Creates a fresh AdMob interstitial on each call and reloads by calling itself when that
        // ad closes. It also recreates the Facebook interstitial, so closing either type of ad
        // refreshes both.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BaseActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_fullscreen));
        mInterstitialAd.loadAd(request);

        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                initInterstitial();

            }
        });
        initInterstitialFace();
    }

    private void initInterstitialFace() {
        interstitialAdFacebook = new com.facebook.ads.InterstitialAd(this,
                getString(R.string.id_fullscreen_facebook));
        interstitialAdFacebook.loadAd();
        interstitialAdFacebook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                initInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only raises the flag; nothing here loads an AdMob ad in response.
                canLoadGoogleAd = true;

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Prefers a loaded Facebook interstitial, then a loaded AdMob one, and shows nothing if
     * neither is ready. The show is posted to a Handler on the calling thread's looper, so it runs
     * after the current callback returns.
     */
    private void showInterstitial() {
        if (interstitialAdFacebook != null && interstitialAdFacebook.isAdLoaded()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions from show are swallowed, so a failing ad never interrupts
                        // navigation.
                        interstitialAdFacebook.show();
                    } catch (Exception ignored) {

                    }
                }
            });

        } else {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.show();
                    }
                });
            }
        }
    }


    /**
     * Each call starts its own Timer. The flag returns to true 1000 ms later and is set from the
     * timer's thread, not the UI thread.
     */
    protected void blockClickButton() {
        canClickButton = false;
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                canClickButton = true;
            }
        }, 1000);
    }


    @Override
    public void onPause() {
        // Only the AdMob banner is paused, and it exists only after the Facebook banner has
        // failed.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the sound flag in case another screen changed the preference while this one was
        // paused.
        getDataMusic();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Errors from destroying the Facebook banner are ignored, so the remaining cleanup and
        // super.onDestroy still run.
        if (adViewFacebook != null) {
            try {
                adViewFacebook.destroy();
            } catch (Exception ignored) {
            }

        }
        if (interstitialAdFacebook != null) {
            interstitialAdFacebook.destroy();
        }
        super.onDestroy();
    }

    protected void hideBannerAd() {
        // INVISIBLE hides the banners but keeps their layout space, so the screen does not shift.
        if (mAdView != null) {
            mAdView.setVisibility(View.INVISIBLE);
        }
        if (adViewFacebook != null) {
            adViewFacebook.setVisibility(View.INVISIBLE);
        }
    }

    protected void showBannerAd() {

        // The Facebook banner is preferred whenever it exists; the AdMob view is made visible only
        // when no Facebook banner was created.
        if (adViewFacebook != null) {
            adViewFacebook.setVisibility(View.VISIBLE);
        } else if (mAdView != null) {
            mAdView.setVisibility(View.VISIBLE);
        }

    }


    protected void reNewNativeAdFacebook() {
        // Each call creates a new native ad. When it loads, it is rendered at HEIGHT_120 and
        // appended to nativeAdFacebookView, and render errors are ignored; load errors leave the
        // container unchanged.
        nativeAdFacebook = new NativeAd(this, getString(R.string.id_native_large_facebook));
        nativeAdFacebook.loadAd();
        nativeAdFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    View adView = NativeAdView.render(BaseActivity.this, nativeAdFacebook, NativeAdView.Type.HEIGHT_120);
                    nativeAdFacebookView.addView(adView);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }
}
