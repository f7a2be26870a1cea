/*
 * Checks the work done at app start and the notifications that FireBasePush posts for data
 * messages. deliver builds a MESSAGING_EVENT intent with key-value extras, runs the service
 * through create and startCommand, and polls the notification manager until id 655 appears,
 * because the post is not immediate. The two message tests differ in whether text and a loadable
 * image are present, which switches the style from BigPictureStyle to BigTextStyle.
 */
package com.gowtham.thalapathyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.gowtham.thalapathyapp.activities.ActStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.ArrayList;

/** App start work (topics, channel, token) and the notifications FireBasePush posts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void appStartSubscribesCreatesTheChannelAndRequestsTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        // Both topics are subscribed, in this order.
        assertEquals(Arrays.asList("testTopic", "testTopic2"), new ArrayList<>(FirebaseMessaging.a().getTopics()));
        // The Updates Channel exists from app start, before any message arrives.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("Updates Channel");
        assertEquals("Thalapathy Updates", channel.getName().toString());
        // A short idle lets the token request finish before the log is read.
        TestSupport.idle(10);
        assertTrue(ShadowLog.getLogsForTag("Thalathy App ::").stream()
                .anyMatch(l -> l.msg.equals("TOOKEN@::: received")));
    }

    /** Delivers a data message to the messaging service and waits for the notification it posts. */
    private static Notification deliver(String... keysAndValues) {
        // Messages arrive as if from the testTopic topic.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/testTopic");
        // Arguments are read in pairs: key, then value.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(FireBasePush.class, intent).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestSupport.waitFor(() -> shadowOf(manager).getNotification(655) != null);
        return shadowOf(manager).getNotification(655);
    }

    @Test
    public void dataMessagePostsANotificationThatOpensTheApp() {
        Notification n = deliver("title", "New song", "message", "Out now", "image_url", "file:stubs/media/thumb1.png");
        assertEquals("New song", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Out now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Posted notifications use a channel named after the package, not the Updates Channel, and
        // that channel must exist once the notification is posted.
        assertEquals(pkg, n.getChannelId());
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel(pkg));
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        // Tapping the notification opens ActStart through an activity PendingIntent.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActStart.class.getName(), open.getComponent().getClassName());
        assertTrue(shadowOf(n.contentIntent).isActivity());
    }

    @Test
    public void messageWithoutTextOrLoadableImageStillPosts() {
        // The image file is missing, so there is no picture; the notification falls back to
        // BigTextStyle with no title or text.
        Notification n = deliver("image_url", "file:stubs/media/missing.png");
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
    }
}
