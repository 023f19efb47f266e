/*
 * Handles incoming Firebase messages. Every message logs its sender and any data payload, and only
 * messages with a notification payload produce a system notification. sendNotification builds that
 * notification from the payload's title and body, and a tap opens MainActivity with the data
 * payload's app_id value as an extra. The same notification id is used every time, so a newer
 * message replaces the one already shown.
 */
package com.abc.learningletter.kidsgames.core.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Utils.printLog("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Utils.printLog("Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The data map is passed along even when it is empty; in that case data.get returns
            // null and the app_id extra is null.
            sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
            Utils.printLog("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(IntentExtra.NOTIFICATION_APP_ID, data.get("app_id"));
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, clearing the
        // screens above it and delivering the intent to it instead of starting a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once; FLAG_UPDATE_CURRENT puts this
        // message's app_id into a pending intent that an earlier notification left unused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Ongoing keeps the user from swiping the notification away, while auto-cancel removes it
        // once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{500, 1000})
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(defaultSoundUri, AudioManager.STREAM_NOTIFICATION)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 21 means each notify call replaces whatever notification this service
        // showed before.
        notificationManager.notify(21, notificationBuilder.build());
    }
}
