/*
 * Turns each incoming push message into a system notification. On Android O and later it first
 * registers a high-importance channel, then builds a notification from the message's notification
 * title and body on that same channel id and posts it with a random id. The NotificationManager
 * field is set in onMessageReceived before setupChannels reads it, so the channel step depends on
 * that order.
 */
package com.raltanex.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ksbm.referpro.R;

import java.util.Random;

public class MyFirebaseService extends FirebaseMessagingService {
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Registering the same channel id again on each
            // message is allowed, and the builder below names this id so the notification lands in
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();
            }
            // The id is random in 0..59999, so separate messages usually show as separate
            // notifications; a repeated id replaces the earlier one.
            int notificationId = new Random().nextInt(60000);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Test")
                    .setSmallIcon(R.drawable.logonew)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        catch (Exception e){
            // Any failure, such as a data-only message whose getNotification() returns null, is
            // only printed and nothing is shown.
            e.printStackTrace();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = "Test";
        String adminChannelDescription = "Test";
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel("Test", adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }
}
