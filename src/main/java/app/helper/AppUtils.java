/*
 * Static helpers for an Android activity: a storage permission check, Glide image loading, update
 * dialogs, share and email intents, album art lookup, argument and state checks, network and
 * version tests, and duration formatting. The methods keep no state and do not depend on each
 * other, except that shareImage and shareVideo fall back to shareApp when building their image
 * share fails. Both image share methods read content_share_url from the preferences file named
 * after the package. shareImage, shareVideo, sendFeedbackEmail and shareApp catch every Exception
 * and only print it, so callers get no failure signal; openUrl catches nothing.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gowtham.thalapathyapp.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.ui.DismissDialogListener;
import app.ui.FinishActivityListener;
import app.ui.OpenMarketListener;
import app.ui.RateAppListener;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;

/**
 * Holds only static methods and no fields, and is final so it cannot be subclassed.
 */
@SuppressWarnings("ALL")
public final class AppUtils {

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts a
     * permission request with request code 115 and returns false at once. The user's answer
     * arrives later through the activity's onRequestPermissionsResult with that code, so a caller
     * that wants to go on after a grant has to continue from there.
     */
    public static boolean checkStoragePermission(Activity activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 115);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 115);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads the image at imageUrl into imageView, showing the placeholder until it is ready.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl,
                                 @DrawableRes int placeholder) {
        // A null imageUrl returns without touching imageView, so the view keeps whatever it showed
        // before and does not get the placeholder.
        if (imageUrl != null) {
            // The placeholder shows while the load runs. DiskCacheStrategy.ALL, applied below,
            // keeps both the fetched data and the decoded result on disk, so repeat loads of the
            // same URL can be served from disk.
            RequestOptions options = new RequestOptions().placeholder(placeholder);
            RequestBuilder request = Glide.with(context).asDrawable();
            // set the model directly and mark it as set
            request.model = imageUrl;
            // model and isModelSet are written together so the request carries imageUrl as its
            // source when into() runs. The cast back to the raw RequestBuilder is needed because
            // the chained calls are made on a raw type.
            request.isModelSet = true;
            ((RequestBuilder) request
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
    }

    /**
     * Sets the title through setTitle and writes the remaining settings straight into the
     * builder's AlertParams fields, passing RateAppListener and FinishActivityListener as the two
     * listeners. It differs from showNewVersionDialogAlt only in those listeners.
     */
    public static void showNewVersionDialog(final Activity activity) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("New Version Available");
            AlertController.AlertParams params = builder.P;
            params.f = "There is a newer version available for download! Please update the app";
            params.k = false;
            params.g = "Update";
            params.h = new RateAppListener(activity);
            params.i = "Not now";
            params.j = new FinishActivityListener(activity);
            final AlertDialog dialog = builder.create();
            // The buttons are looked up after show() because AlertDialog creates them when it is
            // first shown. Both buttons are then tinted with the bgColor resource.
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.bgColor));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.bgColor));
        } catch (Resources.NotFoundException e) {
            // A missing colour resource is only printed. If getColor is what threw, the dialog is
            // already showing, but its buttons keep their default colour.
            e.printStackTrace();
        }
    }

    /**
     * Shows the same dialog as showNewVersionDialog, but with OpenMarketListener and the shared
     * DismissDialogListener.instance as its listeners. The activity is passed only to the first of
     * these.
     */
    public static void showNewVersionDialogAlt(final Activity activity) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("New Version Available");
            AlertController.AlertParams params = builder.P;
            params.f = "There is a newer version available for download! Please update the app";
            params.k = false;
            params.g = "Update";
            params.h = new OpenMarketListener(activity);
            params.i = "Not now";
            params.j = DismissDialogListener.instance;
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.bgColor));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.bgColor));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the image shown in previewImage together with the configured share URL.
     * Falls back to sharing the app link if that fails.
     */
    public static void shareImage(@NonNull Activity activity, @NonNull ImageView previewImage) {

        try {
            // The file name is the package name plus _preferences, the name Android's
            // PreferenceManager uses for default preferences. So content_share_url is read from
            // the app's default settings.
            SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            preferences.edit();
            // The cast requires the view to hold a BitmapDrawable. Any other drawable type throws
            // ClassCastException, and a null drawable throws on getBitmap. Both land in the catch
            // below, which shares the app link instead.
            BitmapDrawable d = (BitmapDrawable) (previewImage.getDrawable());
            Bitmap bitmap = d.getBitmap();
            // The bitmap is written into the device's MediaStore image collection so the receiving
            // app can read it through the returned content URI. Every call inserts a new entry.
            Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Image Description", null));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, "Thalapathy App");
            String adsUrl = preferences.getString("content_share_url", "");
            // The body is a newline, a fixed promotional line, a blank line, then
            // content_share_url trimmed. A missing key yields the empty default, which leaves
            // nothing after the blank line.
            share.putExtra(Intent.EXTRA_TEXT, ("\n" + "Download Thalapathy App and Get Notified for each Thalapathy Update,Download HD Wallpapers,Videos,Songs" + "\n\n" + (adsUrl != null ? adsUrl.trim() : "")));
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            activity.startActivity(Intent.createChooser(share, "Share Image"));

        } catch (Exception e) {
            // The fallback runs before the stack trace is printed, so a text-only share still
            // opens when any step above fails.
            shareApp(activity);
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps and fallback as shareImage but with a video-themed message. It still
     * shares the preview image as an image/jpeg stream, not a video file, under the same chooser
     * title.
     */
    public static void shareVideo(@NonNull Activity activity, @NonNull ImageView previewImage) {

        try {
            SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            preferences.edit();
            BitmapDrawable d = (BitmapDrawable) (previewImage.getDrawable());
            Bitmap bitmap = d.getBitmap();
            Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Image Description", null));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, "Thalapathy App");
            String adsUrl = preferences.getString("content_share_url", "");
            share.putExtra(Intent.EXTRA_TEXT, ("\n" + "Watch this Video On Thalapathy App and Get Notified for each Thalapathy Update,Download HD Wallpapers,Videos,Songs" + "\n\n" + (adsUrl != null ? adsUrl.trim() : "")));
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            activity.startActivity(Intent.createChooser(share, "Share Image"));

        } catch (Exception e) {
            shareApp(activity);
            e.printStackTrace();
        }
    }

    @Pure
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    @Pure
    public static void checkArgumentWithMessage(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    @Pure
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    @Pure
    public static void checkStateWithMessage(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    @Pure
    public static int checkElementIndex(int index, int start, int limit) {
        if (index < start ||
                index >= limit) {
            throw new IndexOutOfBoundsException();
        } else {
            return index;
        }
    }

    @EnsuresNonNull("#1")
    @Pure
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    @EnsuresNonNull("#1")
    @Pure
    public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
        // Same null rule as checkNotNull, with the message built by String.valueOf only when
        // reference is null.
        if (reference == null) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Returns the bundled album art for the given album name, or the placeholder
     * for unknown names and on API 22 and below.
     */
    public static Bitmap loadAlbumArt(Context context, String albumName) {
        // Stays null if an exception is thrown before any decode assigns it, for example when
        // albumName is null and toLowerCase fails on API 23 and above. The caller then receives
        // null.
        Bitmap bitmap = null;
        try {
            // API 22 and below skip the name lookup entirely and always get the placeholder,
            // whatever albumName is.
            if (Build.VERSION.SDK_INT <= 22) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.placeholder);
                return bitmap;
            } else {
                // Lowercasing uses the default locale, so "Theri" and "THERI" both reach the theri
                // case. Surrounding whitespace is not trimmed, and keys with spaces such as
                // "nilaave vaa" must match their spacing exactly.
                switch (albumName.toLowerCase()) {
                    case "friends": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_friends);
                        break;
                    }
                    case "nilaave vaa": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_nilaavevaa);
                        break;
                    }
                    case "shahjahan": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_shahjahan);
                        break;
                    }
                    case "badri": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_badri);
                        break;
                    }
                    case "thamizhan": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_thamizhan);
                        break;
                    }
                    case "bhagavathi": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_bhagavathi);
                        break;
                    }
                    case "vaseegara": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_vaseegara);
                        break;
                    }
                    case "thirumalai": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_thirumalai);
                        break;
                    }
                    case "madurey": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_madurey);
                        break;
                    }
                    case "ghilli": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_ghilli);
                        break;
                    }
                    case "thirupaachi": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_thirupaachi);
                        break;
                    }
                    case "sachin": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_sachin);
                        break;
                    }
                    case "aathi": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_aadhi);
                        break;
                    }
                    case "pokkiri": {
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_pokkiri);
                        break;
                    }
                    case "azhagiya tamil magan":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_atm);
                        break;
                    case "kuruvi":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_kuruvi);
                        break;
                    case "villu":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_villu);
                        break;
                    case "vettaikaaran":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_vettaikaaran);
                        break;
                    case "sura":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_sura);
                        break;
                    case "velayutham":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_velayutham);
                        break;
                    case "kaavalan":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_kaavalan);
                        break;
                    case "nanban":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_nanban);
                        break;
                    case "jilla":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_jilla);
                        break;
                    case "thalaiva":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_thalaiva);
                        break;
                    case "kaththi":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.alnumart_kaththi);
                        break;
                    case "puli":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_puli);
                        break;
                    case "theri":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_theri);
                        break;
                    case "mersal":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_mersal);
                        break;
                    case "sarkar":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_sarkar);
                        break;
                    case "bigil":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_bigil);
                        break;
                    case "master":
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.albumart_master);
                        break;

                    // Any name not listed above gets the placeholder.
                    default:
                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.placeholder);

                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, and bitmap keeps the value it had before the
            // exception.
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network. It returns true
     * only when the active network reports it is connected. getActiveNetworkInfo is queried twice,
     * once for the null test and once for isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * True on API levels below 26, the level Build.VERSION_CODES.O stands for.
     */
    public static boolean isBelowOreo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * Formats as minutes:seconds, with seconds padded to two digits and minutes unbounded. For
     * example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, or "2:05"; 3725000 ms
     * gives "62:05" because hours are not split out. Integer division drops sub-second remainders,
     * so 999 ms gives "0:00".
     */
    @NonNull
    public static String formatDuration(long timeInMillis) {
        long timeInSeconds = timeInMillis / 1000; // convert milliseconds to seconds
        long minutes = timeInSeconds / 60; // convert seconds to minutes
        long seconds = timeInSeconds % 60; // get remainder seconds

        return minutes + (seconds < 10 ? ":0" : ":") + seconds;
    }

    /**
     * url must be non-null, and an empty url returns without starting anything. The VIEW intent is
     * started directly with no chooser and no catch, so failures from startActivity reach the
     * caller.
     */
    public static void openUrl(Activity activity, String url) {
        if (url.isEmpty())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void sendFeedbackEmail(Activity activity) {
        try {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
            // recipient comes from EXTRA_EMAIL instead of the URI.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            // Splitting on commas turns the address string into the String[] that EXTRA_EMAIL
            // expects; a single address gives a one-element array.
            String[] to = "support@fanapp.example".split(",");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Thalapathy App");
            activity.startActivity(Intent.createChooser(emailIntent, "Select an app"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the same listener to every view, in order. Passing no views does nothing, and each
     * element must be non-null.
     */
    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Shares a plain-text message ending with the store link through a chooser. It needs no image
     * or preferences, and it serves as the fallback for shareImage and shareVideo.
     */
    public static void shareApp(Activity activity) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Thalapathy App");
            share.putExtra(Intent.EXTRA_TEXT, "\n" + "Download Thalapathy App and Get Notified for each Thalapathy Update,Download HD Wallpapers,Videos,Songs" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.example.fanapp" + "\n");
            activity.startActivity(Intent.createChooser(share, "select an app"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
