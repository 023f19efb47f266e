/*
 * Drives MainActivity's header buttons, background music, language switch and push-message
 * handling under Robolectric, together with the Firebase messaging and instance-id services. Each
 * test starts from Device.setUp. start() builds the main screen only when the test calls it, so a
 * test can seed the sound preference first. Share and rate are read from the intents the activity
 * starts, and exit is read from the latest AlertDialog. The music is read from the state of the
 * MediaPlayer that Device.player returns, which the sound button and other screens stop, pause and
 * restart.
 */
package com.abc.learningletter.kidsgames;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.core.services.MyFirebaseInstanceIDService;
import com.abc.learningletter.kidsgames.core.services.MyFirebaseMessagingService;
import com.abc.learningletter.kidsgames.ui.learn_overall.OverallActivity;
import com.abc.learningletter.kidsgames.ui.learn_speak.SpeakActivity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String STORE = "play.google.com/store/apps/details?id=";
    private Context app;
    private MainActivity activity;

    @Before
    public void setUp() {
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        return activity;
    }

    /**
     * Clicks the sound icon, then lets 500 ms pass through Device.waitFor before the caller reads
     * the preference, the icon or the player.
     */
    private void toggleSound() {
        activity.findViewById(R.id.sound_main_imageview).performClick();
        Device.waitFor(500);
    }

    /**
     * Returns the resource id that the icon's current drawable was created from, so the on and off
     * icons can be compared as R.drawable ids.
     */
    private int soundIcon(android.app.Activity screen) {
        ImageView icon = screen.findViewById(R.id.sound_main_imageview);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * State of the player that Device holds for R.raw.music. When the app starts muted,
     * Device.player gives null instead, as soundPreferenceOfOneMeansOff asserts.
     */
    private State music() {
        return Device.player(R.raw.music).getState();
    }

    @Test
    public void headerButtonsShareRateAndGoBack() {
        start().findViewById(R.id.share_main_imageview).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected share text is the trimmed share_head_content, one space, then the https
        // store link ending in this app's package name.
        assertEquals(app.getString(R.string.share_head_content).trim() + " https://" + STORE + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.star_main_imageview).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.home_main_imageview).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.exit_title), shadowOf(exit).getMessage().toString());
        // The positive button of the exit dialog only dismisses it and keeps the activity running.
        // The negative button, reached below through onBackPressed, is the one that finishes it.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertTrue(activity.isFinishing());

        // Other screens reuse the home button id. There it finishes the screen at once, with no
        // dialog, and sets right_out as the exit animation.
        OverallActivity screen = Robolectric.buildActivity(OverallActivity.class).setup().get();
        screen.findViewById(R.id.home_main_imageview).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void rateFallsBackToTheWebLinkWithoutAStoreApp() {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.findViewById(R.id.star_main_imageview).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void musicPlaysAndTheSoundButtonTogglesItOnEveryScreen() {
        start();
        // The preference is kept as a string. After a first start it reads "0", and that goes with
        // music playing and the on icon.
        assertEquals("0", Utils.getSharePreferences(app, "sound_on"));
        assertEquals(State.STARTED, music());
        assertEquals(R.drawable.ic_sound_on, soundIcon(activity));

        toggleSound();
        assertEquals("1", Utils.getSharePreferences(app, "sound_on"));
        assertEquals(R.drawable.ic_sound_off, soundIcon(activity));
        // Turning sound off ends the player (State.END) rather than pausing it. A new
        // OverallActivity then reads the same preference and shows the off icon as well.
        assertEquals(State.END, music());
        assertEquals(R.drawable.ic_sound_off,
                soundIcon(Robolectric.buildActivity(OverallActivity.class).setup().get()));

        toggleSound();
        assertEquals("0", Utils.getSharePreferences(app, "sound_on"));
        assertEquals(State.STARTED, music());

        // Opening SpeakActivity pauses the music, and destroying it starts the music again.
        ActivityController<SpeakActivity> speak = Robolectric.buildActivity(SpeakActivity.class).setup();
        assertEquals(State.PAUSED, music());
        speak.destroy();
        assertEquals(State.STARTED, music());
    }

    @Test
    public void soundPreferenceOfOneMeansOff() {
        // Seeding "1" before start makes the activity start muted: it shows the off icon and no
        // music player exists.
        Utils.saveSharePreferences(app, "sound_on", "1");
        start();
        assertEquals(R.drawable.ic_sound_off, soundIcon(activity));
        assertNull(Device.player(R.raw.music));
    }

    @Test
    public void toggleWithoutABoundServiceLeavesThePreference() {
        start();
        // Simulates the music service dropping its binding. After that, a toggle changes neither
        // the preference nor the icon, so the toggle depends on the bound service.
        activity.getmConnection().onServiceDisconnected(null);
        toggleSound();
        assertEquals("0", Utils.getSharePreferences(app, "sound_on"));
        assertEquals(R.drawable.ic_sound_on, soundIcon(activity));
    }

    @Test
    public void languageSwitchChangesTheLetterSounds() {
        // The label shows entries[0] of R.array.language at start and entries[1] after one click.
        TextView language = start().findViewById(R.id.language_main_textview);
        String[] entries = app.getResources().getStringArray(R.array.language);
        assertEquals(entries[0], language.getText().toString());
        language.performClick();
        assertEquals(entries[1], language.getText().toString());

        // The language choice carries over to other screens. After the switch, tile 0 of
        // OverallActivity plays uk_letter_a, where OverallActivityTest hears us_ sounds.
        OverallActivity screen = Robolectric.buildActivity(OverallActivity.class).setup().get();
        screen.onItemClickListener(null, 0, "");
        assertEquals(R.raw.uk_letter_a, Device.playing());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheNamedApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Two pushes arrive in a row, and the later one ("New app") is the one held under
        // notification id 21.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("app_id", "com.example.earlier"),
                new RemoteMessage.Notification("Old app", "Try it")));
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("app_id", "com.example.other"),
                new RemoteMessage.Notification("New app", "Try it")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(21);
        assertEquals("New app", shadowOf(notification).getContentTitle().toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, open).setup();
        activity = main.get();
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());

        // newIntent covers a tap while the main screen is already running, and the new app_id is
        // opened the same way.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("app_id", "com.example.third"));
        assertEquals("market://details?id=com.example.third", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void messageWithoutANotificationPostsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A message without a notification part posts nothing, even when it carries an app_id.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("app_id", "x"), null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        // The token is read again through FirebaseInstanceId and must match the first entry logged
        // under the applog tag.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("applog").get(0).msg);
    }
}
