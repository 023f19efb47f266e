/*
 * The start screen: the header buttons that BaseActivity wires, and one entry per screen. Each
 * screen is started for a result, because its buy button returns RESULT_OK here. It binds the
 * background music, shows the language of the letter sounds and switches it on a tap, and opens
 * the store page of the app that a push message names. At start it asks the store whether the pro
 * item is owned; buy, here or on a screen, starts its purchase.
 */
package com.abc.learningletter.kidsgames.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.common.constant.SharedPreferenceKey;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.core.billing.IabException;
import com.abc.learningletter.kidsgames.core.billing.IabHelper;
import com.abc.learningletter.kidsgames.core.billing.IabResult;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.game_guess.GuessGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_overall.OverallActivity;
import com.abc.learningletter.kidsgames.ui.learn_speak.SpeakActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.select.Overall2Activity;
import com.abc.learningletter.kidsgames.ui.write_auto.WriteAutoActivity;

import java.util.Arrays;

public class MainActivity extends BaseActivity {
    /**
     * True only when the store says the pro item is owned.
     */
    public static boolean isProVersion = false;

    /**
     * The two request codes tell onActivityResult whether a screen or the store's purchase screen
     * has returned.
     */
    private static final int REQUEST_SCREEN = 1;
    private static final int REQUEST_PURCHASE = 2;
    private static final String SKU_PRO = "pro_version";
    private TextView languageView;
    private IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved before BaseActivity.onCreate reads it to pick the letter sounds.
        if (Utils.getSharePreferences(this, SharedPreferenceKey.LANGUAGE) == null) {
            // On first run the first entry of R.array.language becomes the saved language.
            Utils.saveSharePreferences(this, SharedPreferenceKey.LANGUAGE,
                    getResources().getStringArray(R.array.language)[0]);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.overall_main_button).setOnClickListener(this);
        findViewById(R.id.write_main_button).setOnClickListener(this);
        findViewById(R.id.grafting_main_button).setOnClickListener(this);
        findViewById(R.id.write_auto_main_button).setOnClickListener(this);
        findViewById(R.id.speak_main_button).setOnClickListener(this);
        findViewById(R.id.guess_main_button).setOnClickListener(this);
        languageView = findViewById(R.id.language_main_textview);
        languageView.setText(Utils.getSharePreferences(this, SharedPreferenceKey.LANGUAGE));
        languageView.setOnClickListener(this);
        initMusic();
        openNotifiedApp(getIntent());

        mHelper = new IabHelper(this);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // checkProVersion runs only when billing is supported; otherwise isProVersion
                // stays false.
                if (result.isSuccess()) checkProVersion();
            }
        });
    }

    private void checkProVersion() {
        try {
            // On an IabException the flag keeps its earlier value and the error is only logged.
            isProVersion = mHelper.isOwned(SKU_PRO);
        } catch (IabException e) {
            Utils.printLog(e.getMessage());
        }
    }

    private void buyProVersion() {
        IabResult result = mHelper.launchPurchaseFlow(this, SKU_PRO, REQUEST_PURCHASE);
        // A toast shows only when the store screen could not be opened; the purchase outcome is
        // handled in onActivityResult.
        if (!result.isSuccess()) Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PURCHASE) {
            // The store is asked again whatever the result code, so a cancelled purchase leaves
            // the flag false.
            checkProVersion();
        } else if (requestCode == REQUEST_SCREEN && resultCode == RESULT_OK) {
            buyProVersion();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push that reaches the running activity opens the store page in the same way as one
        // that started it.
        openNotifiedApp(intent);
    }

    private void openNotifiedApp(Intent intent) {
        // The extra is null when the activity was not opened from a push, and then nothing opens.
        String appId = intent.getStringExtra(IntentExtra.NOTIFICATION_APP_ID);
        if (appId != null) openStorePage(appId);
    }

    /**
     * Saves the entry of R.array.language after the current one; screens opened afterwards play
     * that set of letter sounds.
     */
    private void switchLanguage() {
        String[] language = getResources().getStringArray(R.array.language);
        String current = Utils.getSharePreferences(this, SharedPreferenceKey.LANGUAGE);
        // With three entries and the current one at index 2, (2 + 1) % 3 = 0 wraps to the first; a
        // saved value missing from the array gives index -1, so the first entry is chosen.
        String next = language[(Arrays.asList(language).indexOf(current) + 1) % language.length];
        Utils.saveSharePreferences(this, SharedPreferenceKey.LANGUAGE, next);
        languageView.setText(next);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first, then the cases below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.overall_main_button:
                openScreen(new Intent(this, OverallActivity.class));
                break;
            case R.id.write_main_button:
                // Writing and grafting open the same screen; the IS_WRITING extra picks which one.
                openScreen(new Intent(this, Overall2Activity.class).putExtra(IntentExtra.IS_WRITING, true));
                break;
            case R.id.grafting_main_button:
                openScreen(new Intent(this, Overall2Activity.class).putExtra(IntentExtra.IS_WRITING, false));
                break;
            case R.id.write_auto_main_button:
                openScreen(new Intent(this, WriteAutoActivity.class));
                break;
            case R.id.speak_main_button:
                openScreen(new Intent(this, SpeakActivity.class));
                break;
            case R.id.guess_main_button:
                openScreen(new Intent(this, GuessGameActivity.class));
                break;
            case R.id.language_main_textview:
                switchLanguage();
                break;
            case R.id.buy_main_imageview:
                buyProVersion();
                break;
            default:
                break;
        }
    }

    private void openScreen(Intent intent) {
        startActivityForResult(intent, REQUEST_SCREEN);
        // The new screen slides in from the right while the menu holds still.
        overridePendingTransition(R.anim.right_in, R.anim.hold);
    }

    @Override
    public void onDestroy() {
        // The billing binding and the connection from getmConnection are both released before
        // BaseActivity's own teardown.
        mHelper.dispose();
        unbindService(getmConnection());
        super.onDestroy();
    }
}
