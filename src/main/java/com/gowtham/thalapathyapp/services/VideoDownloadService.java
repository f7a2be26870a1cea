/*
 * Downloads a video from a URL given in the work intent and saves it as an MP4 in the shared
 * Videos collection. onHandleWork runs on a background thread: it inserts a MediaStore row named
 * with a timestamp, streams the remote bytes into that row in 8 KB chunks, then posts a success
 * toast to the main thread.
 */
package com.gowtham.thalapathyapp.services;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import com.gowtham.thalapathyapp.utils.Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class VideoDownloadService extends JobIntentService {
    public static final int NOTIFICATION_ID = 0;

    // Saves the video at the "inputExtra" URL into the shared Videos collection as an MP4, then
    // tells the user.
    @Override
    public void onHandleWork(Intent intent) {

        String videoUrl = intent.getStringExtra("inputExtra");

        CountDownLatch latch = new CountDownLatch(1);

        // The name has second resolution, so two downloads finishing setup in the same second get
        // the same display name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

        Uri contentUri;
        // From Android Q on, the video is stored on the primary external volume; earlier versions
        // use the external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, "Video_" + timeStamp + ".mp4");
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The row is inserted first to obtain a URI to stream into.
        Uri videoUri = getContentResolver().insert(contentUri, contentValues);
        // Try-with-resources closes both streams. Any failure is only printed and no toast is
        // shown, while the row inserted above stays in place.
        try (InputStream in = new URL(videoUrl).openStream();
             OutputStream out = getContentResolver().openOutputStream(videoUri)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and only the bytes actually read are written on
            // each pass.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The work runs on a background thread, so the toast is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(
                    () -> Utils.showToast(getApplicationContext(), "Downloaded successfully"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true asks JobIntentService to reschedule the work if the system stops it early.
     */
    @Override
    public boolean onStopCurrentWork() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("VideoIntentService", "onCreate");
        NotificationManagerCompat notificationManager = new NotificationManagerCompat(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
