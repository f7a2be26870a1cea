/*
 * Downloads an image from a URL passed in the work Intent, saves it as a JPEG row in the
 * MediaStore images collection, then posts a notification that opens it. onHandleWork runs on the
 * JobIntentService worker thread and starts an asynchronous Glide load. It then blocks on a
 * one-count latch until Glide reports either failure or a finished save. The success path writes
 * the bitmap through the ContentResolver and calls showDownloadResult. That method reads the
 * imageUri and fileName fields the save step set, so each work item overwrites this shared
 * instance state before it is used.
 */
package com.gowtham.thalapathyapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class ImageDownloadService extends JobIntentService {
    public static final int BASE_ID = 0;
    /**
     * Set by the MediaStore insert in onResourceReady and read by showDownloadResult for both the
     * view intent and the scanner broadcast.
     */
    public Uri imageUri;
    /**
     * Assigned only on API 26 and above; on older versions it stays null, where
     * NotificationCompat.Builder does not use a channel.
     */
    public String channelId;
    public PendingIntent pendingIntent;
    public String fileName;
    /**
     * Created in onCreate, so it exists before any work item reaches showDownloadResult.
     */
    public NotificationManagerCompat notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ImageJobIntentService", "onCreate");
        notificationHelper = NotificationManagerCompat.from(this);
    }

    /**
     * Enqueues an image download for this service.
     */
    public static void enqueueDownload(Context context, Intent work) {
        // JobIntentService needs the same job id, here 125, for all work enqueued to one service
        // class.
        JobIntentService.enqueueWork(context, ImageDownloadService.class, 125, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // The caller must put the image URL under the "inputExtra" key.
        String url = intent.getStringExtra("inputExtra");

        // Glide delivers its result asynchronously, and returning from onHandleWork ends this work
        // item. A count of 1 keeps the worker waiting until exactly one callback counts down.
        final CountDownLatch latch = new CountDownLatch(1);

        // Create an image file name
        SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Date date = new Date();
        // The pattern gives eight date digits, an underscore and six time digits, for example
        // ThalapathyPic_YYYYMMDD_HHMMSS.jpg. Two downloads within the same second get the same
        // display name.
        fileName = "ThalapathyPic_" + timeStamp.format(date) + ".jpg";
        // From API 29 the primary external volume is named explicitly; earlier versions use the
        // legacy external images URI.
        Uri collectionUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure nothing is inserted or notified; counting down only lets
                        // onHandleWork return.
                        latch.countDown();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition <? super Bitmap> transition) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        contentValues.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
                        contentValues.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
                        // The insert returns the content URI of the new row, and the stream below
                        // writes the JPEG bytes into that row.
                        imageUri = getContentResolver().insert(collectionUri, contentValues);
                        try {
                            OutputStream fos = null;
                            fos = getContentResolver().openOutputStream(imageUri);
                            // Quality 95 on the 0–100 scale. The notification is posted only if
                            // this and closing the stream return without throwing.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                            fos.close();
                            showDownloadResult();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success and after any caught exception, so the waiting
                            // worker thread is always released once the bitmap arrives.
                            latch.countDown();
                        }
                    }
                });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt is only logged; the work item then ends whether or not the save
            // finished.
            e.printStackTrace();
        }

    }

    public void showDownloadResult() {

        try {
            File imageFile = new File("storage/emulated/0/Pictures/" + fileName);
            pendingIntent = PendingIntent.getActivity(this, 3, new Intent(Intent.ACTION_VIEW).setDataAndType(imageUri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "com.example.simeapp";
            String description = "Image Download Channel";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, description, importance);
            mChannel.setLightColor(Color.BLUE);
            mChannel.getLockscreenVisibility();
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationHelper.createNotificationChannel(mChannel);
        }
        // The builder starts as an ongoing, indeterminate-progress notification. Only the pre-Q
        // branch uses it, after turning it into a finished, tappable one.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_file_download)
                .setContentTitle("Downloading Image")
                .setContentText("Download in ")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setProgress(100, 0, true)
                .setOnlyAlertOnce(true);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
        Utils.showToast(getApplicationContext(), "Downloaded successfully");
        // Below API 29 the result is posted under id 13 on the first channel. From API 29 id 13 is
        // cancelled, and a separate notification with id 2 goes on a channel named after the
        // package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            builder.setContentText("Click here to view..")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle("Image downloaded successfully");
            stopForeground(true);
            notificationHelper.notify(13, builder.build());
        } else {
            notificationHelper.cancel(13);
            String CHANNEL_ID = getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Thalapathy Updates", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("Latest updates channel");
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);

                // getSystemService can return null, so the channel is only created when a manager
                // came back.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            NotificationCompat.Builder androidBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.logo_white)
                    .setCategory(Notification.CATEGORY_NAVIGATION)
                    .setAutoCancel(true)
                    .setColor(Color.RED)
                    .setContentIntent(pendingIntent)
                    .setContentTitle("Image downloaded successfully")
                    .setContentText("Click here to view..");

            notificationHelper.notify(2, androidBuilder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ImageJobIntentService", "onDestroy");

    }

    @Override
    public boolean onStopCurrentWork() {
        // Returning true asks JobIntentService to reschedule the current work if the system stops
        // it before it finishes.
        return true;
    }
}
