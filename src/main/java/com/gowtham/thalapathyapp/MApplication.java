/*
 * Runs once when the app process starts. It initialises the default FirebaseApp, which the
 * FirebaseMessaging and FirebaseInstanceId calls after it depend on, and passes two /topics/ names
 * to FirebaseMessaging.a().b. It then registers an "Updates Channel" notification channel on Oreo
 * and later and finally requests the instance ID. A failure while creating the channel is printed
 * and does not stop the instance ID request.
 */
package com.gowtham.thalapathyapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import app.helper.AppUtils;
import app.token.TokenLogger;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;

public class MApplication extends MultiDexApplication{
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.a().b("/topics/testTopic");
        FirebaseMessaging.a().b("/topics/testTopic2");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                CharSequence name = "Thalapathy Updates";
                String description = "come and fly with me";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // This channel ID differs from the package-name channel FireBasePush creates, so
                // on Oreo and later the app has two channels and FireBasePush posts to its own.
                NotificationChannel mChannel = new NotificationChannel("Updates Channel", name, importance);
                // Configure the notification channel.
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                mChannel.setShowBadge(true);
                mChannel.setLightColor(Color.BLUE);

                if (notificationManager != null)
                    notificationManager.createNotificationChannel(mChannel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        fetchInstanceToken();
    }

    public final void fetchInstanceToken() {
        try {
            // Being offline at startup means no request and no retry from here; the completed task
            // goes to TokenLogger.instance.
            if (AppUtils.isNetworkAvailable(this)) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TokenLogger.instance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
