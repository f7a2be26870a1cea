package com.gowtham.thalapathyapp.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import c.h.c.g_2;
import c.h.c.p;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class VideoDownloadService extends g_2 {
    public static final int NOTIFICATION_ID = 0;

    // Prepares the download target; nothing is written yet.
    @Override
    public void d(Intent intent) {

        String imageUrl = intent.getStringExtra("inputExtra");

        CountDownLatch latch = new CountDownLatch(1);

        // Locale.US keeps the yyyyMMdd_HHmmss digits in ASCII whatever the device locale is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

        Uri contentUri;
        // From Android 10 on the primary external volume is named explicitly. Older versions use
        // the fixed external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("VideoIntentService", "onCreate");
        p notificationManager = new p(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
