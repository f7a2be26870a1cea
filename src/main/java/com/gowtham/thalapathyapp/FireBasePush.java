/*
 * Turns each incoming Firebase Cloud Messaging message into one status-bar notification.
 * onMessageReceived pulls the "title", "message" and "image_url" data values and passes them to
 * showNotification. showNotification takes a preconfigured builder from createNotification, adds a
 * big-text style, swaps in a big-picture style when the image fetch throws nothing, and posts the
 * result. On Oreo and later, createNotification also registers the channel that the builder is
 * pointed at, keyed by the package name. Exceptions are printed and swallowed at each level, so a
 * failing message yields no notification instead of a crash.
 */
package com.gowtham.thalapathyapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.gowtham.thalapathyapp.activities.ActStart;

import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class FireBasePush extends FirebaseMessagingService {

    /**
     * The package name doubles as the channel ID, so the channel registered below and the ID given
     * to builder.u always agree. Below Oreo no channel is made, and the builder keeps only the
     * flags, priority and sound set before the version check.
     */
    public static NotificationCompat.Builder createNotification(final Context context,final NotificationManagerCompat notificationManager) {
        final String NOTIFICATION_CHANNEL_ID = context.getPackageName();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.w.icon = R.drawable.logo_white;
        builder.g(Notification.FLAG_AUTO_CANCEL, true);
        builder.t = Notification.VISIBILITY_PUBLIC;
        builder.w.defaults = Notification.DEFAULT_ALL;
        builder.w.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.j = Notification.PRIORITY_HIGH;
        // The default notification sound goes to builder.i and, on Oreo and later, to the channel
        // with sonification attributes, because from Oreo on the channel's sound is what plays.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.i(alarmSound);

        // for Oreo and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.txt_notifications),
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.canBypassDnd();
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(alarmSound, audioAttributes);
            notificationChannel.setDescription(context.getString(R.string.txt_not_description));
            builder.u = NOTIFICATION_CHANNEL_ID;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every notification. NotificationManager accepts an already existing
                // channel ID and then only refreshes its name and description, keeping the user's
                // settings for that channel.
                notificationManager.mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return builder;
    }

    public static void showNotification(final Context context,
                                        final Intent intent,
                                        final String title,
                                        final String data,
                                        final String imageUrl)
    {

        try {
            final NotificationManagerCompat notificationManager = new NotificationManagerCompat(context);
            final NotificationCompat.Builder builder = createNotification(context,notificationManager);
            builder.setContentTitle(title);
            builder.setContentText(data);
            builder.q = "navigation";

            SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName()+"_preferences",Context.MODE_PRIVATE).edit();

            Intent notificationIntent = new Intent(context,ActStart.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 112 plus FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent whose extras are refreshed, and FLAG_ONE_SHOT lets it fire only once.
            builder.g = PendingIntent.getActivities(context, 112,
                    new Intent[]{notificationIntent}, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            style.bigText(data);
            if (builder.l != style) {
                builder.l = style;
                style.i(builder);
            }

            // With no image_url, only big text remains. Otherwise the picture is downloaded on the
            // calling thread. Since the new style differs from the current one, it replaces big
            // text, so the expanded view shows the picture rather than the long message. A failed
            // download is printed and the big-text notification still posts.
            if (imageUrl!=null){
                try
                {
                    URL url = new URL(imageUrl);
                    InputStream istr = url.openConnection().getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.mPicture = bitmap;
                    if (builder.l != bigPictureStyle) {
                        builder.l = bigPictureStyle;
                        bigPictureStyle.i(builder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 112 + 543 gives the constant ID 655, so each new notification replaces the one still
            // showing instead of stacking.
            notificationManager.notify(112+543, builder.build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Writes the string it receives to the verbose log under a TOKEN prefix; it is not stored
     * anywhere here.
     */
    @Override
    public void g(String s) {
        Log.v("Thalathy App ::","TOKEN:::"+s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try{
            if (remoteMessage.getData().size() > 0) {
                Log.e("TAG", "Data Payload: " + remoteMessage.getData().toString());
            }
            Intent intent = null;
            final Map<String,String> mapData = remoteMessage.getData();
            // The size check above only affects logging: a message with no data still reaches
            // showNotification. Missing keys arrive there as null, giving a notification with
            // empty title and text and no image.
            showNotification(this,intent, mapData.get("title"),mapData.get("message"),mapData.get("image_url"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
