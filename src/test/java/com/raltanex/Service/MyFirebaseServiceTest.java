/*
 * Checks that a push message handed straight to the messaging service's onMessageReceived becomes
 * exactly one system notification. The notification must carry the message's title and body on
 * channel "Test".
 */
package com.raltanex.Service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {

    @Test
    public void aPushMessageIsShownAsANotification() {
        // The bundle's keys give the RemoteMessage a notification title and body, matching the
        // values checked below.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New job");
        data.putString("gcm.n.body", "Android Developer in Bengaluru");
        // The service is only created, not started; onMessageReceived is called directly on the
        // test thread.
        Robolectric.buildService(MyFirebaseService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // size counts the notifications posted through the manager, so a second post for the same
        // message would fail here.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New job", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Android Developer in Bengaluru", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Test", notification.getChannelId());
    }
}
