/*
 * Robolectric tests for the Updates tab of MainActivity. A JSON backend is generated with the
 * share URL and n updates, and launch starts the activity with an optional slider list. Helpers
 * drag the list with real touch events, switch the active network, look up the view holder for an
 * adapter position, and wait for sample pictures. The tests read the fragment's fields directly
 * and check the slider's timer and dots, ten-post pages, the new-update toast, inline playback,
 * offline start, share intents and the download services writing into MediaStore.
 */
package app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.DetailedPostViewHolder;

import com.google.firebase.firestore.FirebaseFirestore;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.ImageDownloadService;
import com.gowtham.thalapathyapp.services.VideoDownloadService;
import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The Updates tab: slider, feed, paging, live refresh, inline video, offline start, share and downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h800dp")
public class UpdatesTabTest {
    /**
     * Every share text is expected to end with this value, which backend writes as
     * content_share_url.
     */
    private static final String SHARE_URL = "https://share.example/app";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch from the new activity. Every helper reads the list and layout manager through
     * it, so launch must come first.
     */
    private UpdatesFragment fragment;

    /** The share URL and n "updates"; document i has time 1000*i and is a video post when i % 3 == 2. */
    private void backend(int n) {
        StringBuilder json = new StringBuilder("{\"remoteConfig\":{\"content_share_url\":\"" + SHARE_URL
                + "\"},\"firestore\":{\"updates\":{");
        for (int i = 1; i <= n; i++) {
            // For i = 2 the entry gets clip.mp4 because 2 % 3 == 2, thumbnail thumb3.png from 1 +
            // 2 % 6, and time 2000. For i = 6 the thumbnail wraps to thumb1.png.
            json.append(i > 1 ? "," : "").append("\"u").append(i).append("\":{\"videoUrl\":\"")
                    .append(i % 3 == 2 ? "file:stubs/media/clip.mp4" : "").append("\",\"thumbnailUrl\":\"file:stubs/media/thumb")
                    .append(1 + i % 6).append(".png\",\"time\":").append(1000 * i).append("}");
        }
        // The three closing braces end the updates map, the firestore object and the root.
        TestSupport.useBackend(json.append("}}}").toString());
    }

    /** Starts MainActivity as ActStart does, with the slider list if any; the Updates tab shows first. */
    private ActivityController<MainActivity> launch(ArrayList<ModelMediaObject> slider) {
        Intent intent = new Intent(app, MainActivity.class);
        if (slider != null) intent.putExtra("viewpager_list", slider);
        // setup() runs create, start, postCreate, resume and visible, so the Updates fragment is
        // attached and laid out before it is read.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        fragment = main.get().updatesFragment;
        TestSupport.idle(100);
        return main;
    }

    /**
     * java.util.Timer names its thread Timer-N by default, so this set holds every live timer
     * thread.
     */
    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
                .collect(Collectors.toSet());
    }

    /** A user drag: down, a move past the touch slop, a move by dy, up; then the list settles. */
    private void drag(int dy) {
        View list = fragment.recyclerView;
        long t = SystemClock.uptimeMillis();
        // The drag starts one pixel above the bottom edge at the middle. Offsets are subtracted,
        // so a positive dy moves the finger up and scrolls toward older posts.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        // The 40 px step is spent crossing the slop, so the list scrolls by roughly dy on the
        // second move. Every event carries the same time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 40 + dy}, {MotionEvent.ACTION_UP, 40 + dy}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], x, y - e[1], 0));
        }
        TestSupport.idle(50);
    }

    private void online(boolean on) {
        // When on, this sets a connected Wi-Fi NetworkInfo. When off, there is no active network
        // at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private DetailedPostViewHolder row(int position) {
        // Subtracts the first visible position to turn an adapter position into a child index,
        // then reads the holder stored in that child's tag. The row must be on screen.
        return (DetailedPostViewHolder) fragment.recyclerView.getChildAt(position - fragment.layoutManager.findFirstVisibleItemPosition()).getTag();
    }

    /** Shows one of the 16 px sample pictures (not a placeholder). */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 16;
    }

    /**
     * Only the dot at the active index may show active_dot, and every other child must show
     * nonactive_dot.
     */
    private void assertActiveDot(int active) {
        for (int i = 0; i < fragment.sliderDotsLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) fragment.sliderDotsLayout.getChildAt(i);
            assertEquals(i == active ? R.drawable.active_dot : R.drawable.nonactive_dot,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sliderShowsItsPagesAdvancesWrapsAndOpensTheVideo() {
        backend(3);
        ArrayList<ModelMediaObject> items = new ArrayList<>();
        // Builds four slides: the first has an empty video URL, and the others have a URL ending
        // in their number, with thumbnails thumb1 to thumb4.
        for (int i = 1; i <= 4; i++) {
            items.add(new ModelMediaObject(i == 1 ? "" : "https://videos.example/v" + i,
                    "file:stubs/media/thumb" + i + ".png", i));
        }
        // Records the threads before launch, so the slider's timer can be told apart afterwards.
        Set<Thread> before = timerThreads();
        ActivityController<MainActivity> main = launch(items);
        ViewPager pager = fragment.viewPager;
        assertEquals(4, pager.getChildCount());
        TestSupport.waitFor(() -> IntStream.range(0, 4)
                .allMatch(i -> loaded(pager.getChildAt(i).findViewById(R.id.image_slider))));
        assertEquals(4, fragment.sliderDotsLayout.getChildCount());
        // a page without a video URL opens nothing
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(fragment.activity).getNextStartedActivity());
        // the timer's first advance comes 4 s after the start
        TestSupport.waitFor(() -> pager.getCurrentItem() == 1);
        assertActiveDot(1);
        pager.getChildAt(1).performClick();
        Intent view = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://videos.example/v2", view.getDataString());
        // each later tick of the timer moves on, wrapping after the fourth page
        for (int expected : new int[]{2, 3, 0}) {
            // Runs the timer task's body directly instead of waiting 4 s each time. From page 1 it
            // steps to 2, then 3, then back to 0.
            fragment.new SliderTask().run();
            TestSupport.idle(10);
            assertEquals(expected, pager.getCurrentItem());
        }
        assertActiveDot(0);
        // leaving the screen ends the slider's timer
        Set<Thread> timer = timerThreads().stream().filter(t -> !before.contains(t)).collect(Collectors.toSet());
        // Exactly one new timer thread exists while the screen is up.
        assertEquals(1, timer.size());
        main.pause().stop().destroy();
        // Destroying the activity must stop that thread.
        TestSupport.waitFor(() -> timer.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void feedShowsTheTenNewestAsVideoAndImagePosts() {
        backend(12);
        launch(null);
        // There are twelve updates at times 1000 to 12000. Newest first and ten per page keeps
        // 12000 down to 3000.
        assertEquals(10, fragment.mediaObjects.size());
        assertEquals(12000, fragment.mediaObjects.get(0).getTime());
        assertEquals(3000, fragment.mediaObjects.get(9).getTime());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        // Post 0 is u12, an image post since 12 % 3 == 0. Post 1 is u11, a video post since 11 % 3
        // == 2.
        DetailedPostViewHolder image = row(0), video = row(1);
        // An image post hides the media container, while a video post hides the image and shows
        // its download button.
        assertEquals(View.GONE, image.mediaContainer.getVisibility());
        assertEquals(View.GONE, video.imagePost.getVisibility());
        assertEquals(View.VISIBLE, video.imageVideoDownload.getVisibility());
        TestSupport.waitFor(() -> loaded(image.imagePost) && loaded(video.thumbnail));
    }

    @Test
    public void pagingAppendsOlderPostsAfterADragToTheEnd() {
        backend(23);
        launch(null);
        // A 5000 px drag reaches the end, and the paging progress shows while the next page loads.
        drag(5000);
        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
        TestSupport.idle(1500);
        // After 1.5 s the second page is appended. With 23 updates, positions 10 to 19 hold times
        // 13000 down to 4000.
        assertEquals(20, fragment.mediaObjects.size());
        assertEquals(13000, fragment.mediaObjects.get(10).getTime());
        assertEquals(4000, fragment.mediaObjects.get(19).getTime());
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        // offline, the end of the list only tells the user
        online(false);
        drag(10000);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        TestSupport.idle(1500);
        // Times 3000, 2000 and 1000 stay unloaded: the count is still 20 after the wait.
        assertEquals(20, fragment.mediaObjects.size());
    }

    @Test
    public void aNewUpdateWhileLoadingReloadsTheNewestAtTheTop() {
        backend(12);
        launch(null);
        // the listener's first delivery, before the user has scrolled, is not announced
        assertNull(ShadowToast.getTextOfLatestToast());
        // The 600 px drag moves the first visible post away from 0, and the refresh must undo
        // that.
        drag(600);
        assertNotEquals(0, fragment.layoutManager.findFirstVisibleItemPosition());
        // Writes an update with time 99000 into the updates collection, which delivers a change to
        // the fragment's listener.
        FirebaseFirestore.getInstance().collection("updates").set("new", new ModelMediaObject("", "file:stubs/media/thumb1.png", 99000));
        TestSupport.idle(100);
        assertEquals("New Update!!", ShadowToast.getTextOfLatestToast());
        // The list is reloaded rather than grown. It still holds ten posts with 99000 first, so
        // the oldest is 4000, lastLoadTime follows it, and the list is back at the top.
        assertEquals(10, fragment.mediaObjects.size());
        assertEquals(99000, fragment.mediaObjects.get(0).getTime());
        assertEquals(4000, fragment.lastLoadTime);
        assertEquals(0, fragment.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void afterTheAppComesBackEachNewUpdateIsAnnouncedOnce() {
        backend(12);
        // After a stop and restart, one new update must give exactly one toast, so coming back
        // must not leave a second listener running.
        launch(null).pause().stop().restart().start().resume();
        TestSupport.idle(100);
        drag(600);
        FirebaseFirestore.getInstance().collection("updates").set("new", new ModelMediaObject("", "file:stubs/media/thumb1.png", 99000));
        TestSupport.idle(100);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theMostVisibleVideoPostPlaysInline() {
        backend(12);
        launch(null);
        UpdatesRecyclerView list = fragment.recyclerView;
        // one drag: the image post leaves, the video post stays nearly whole at the top and the
        // never-shown image post below it comes in by about a third
        drag(375);
        // Post 0 has left the screen.
        assertEquals(1, fragment.layoutManager.findFirstVisibleItemPosition());
        DetailedPostViewHolder video = row(1);
        // The progress bar shows while the player buffers. After 300 ms the shared playerView sits
        // in this row's container, visible, and the thumbnail is hidden.
        assertEquals(View.VISIBLE, video.progressBar.getVisibility());
        TestSupport.idle(300);
        assertEquals(View.GONE, video.progressBar.getVisibility());
        assertSame(video.mediaContainer, list.playerView.getParent());
        assertEquals(View.VISIBLE, list.playerView.getVisibility());
        assertEquals(View.GONE, video.thumbnail.getVisibility());
        // The player's height equals the row's width.
        assertEquals(video.rootView.getWidth(), list.playerView.getHeight());
        // the end restarts it: buffering, then ready again
        TestSupport.idle(3000);
        assertEquals(View.VISIBLE, video.progressBar.getVisibility());
        TestSupport.idle(300);
        assertEquals(View.GONE, video.progressBar.getVisibility());
        // Each tap on the row toggles the volume icon, first to mute and then back to up.
        video.rootView.performClick();
        assertEquals(R.drawable.ic_volume_mute, shadowOf(video.volumeControl.getDrawable()).getCreatedFromResId());
        video.rootView.performClick();
        assertEquals(R.drawable.ic_volume_up1, shadowOf(video.volumeControl.getDrawable()).getCreatedFromResId());
        // scrolled away, the row gets its thumbnail back
        drag(1500);
        assertEquals(View.VISIBLE, video.thumbnail.getVisibility());
        assertNotEquals(video.mediaContainer, list.playerView.getParent());
        // playerAttached is cleared once the player leaves the row.
        assertFalse(list.playerAttached);
        // the video post above replaces it in the player: at its own end it restarts
        drag(-375);
        // Position 4 is u8, the next video post since 8 % 3 == 2.
        DetailedPostViewHolder next = row(4);
        TestSupport.idle(300);
        assertSame(next.mediaContainer, list.playerView.getParent());
        TestSupport.idle(3000);
        assertEquals(View.VISIBLE, next.progressBar.getVisibility());
    }

    @Test
    public void offlineStartLoadsWhenTheNetworkReturns() {
        backend(12);
        online(false);
        // Starting offline shows the toast and loads nothing.
        launch(null);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.mediaObjects.isEmpty());
        online(true);
        // A connectivity broadcast after the network returns triggers the first load: ten posts,
        // with the loading view gone.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle(100);
        assertEquals(10, fragment.mediaObjects.size());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
    }

    /** The feed of backend(12), settled on the image post 0 (dy 10) or the video post 1 (dy 300). */
    private DetailedPostViewHolder settleOn(int dy) {
        backend(12);
        launch(null);
        drag(dy);
        // playingPosition gives the row the list settled on. The wait covers its thumbnail and,
        // for an image post, the picture too.
        DetailedPostViewHolder row = row(fragment.recyclerView.playingPosition);
        TestSupport.waitFor(() -> loaded(row.thumbnail)
                && (row.imagePost.getVisibility() != View.VISIBLE || loaded(row.imagePost)));
        return row;
    }

    /** Runs the started service as the system would; returns the one item then in the collection. */
    private byte[] runService(Class<? extends Service> type, Uri collection, String mimeType) throws Exception {
        // The click must already have toasted and started the service. The recorded start intent
        // is then run through onStartCommand by hand.
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), work.getComponent().getClassName());
        Robolectric.buildService(type, work).create().get().onStartCommand(work, 0, 1);
        TestSupport.waitFor(() -> "Downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the collection must hold exactly one item of the expected MIME
        // type, and its bytes are read back through the content resolver.
        try (Cursor item = app.getContentResolver().query(collection, null, null, null, null)) {
            assertEquals(1, item.getCount());
            item.moveToFirst();
            assertEquals(mimeType, item.getString(item.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            Uri uri = ContentUris.withAppendedId(collection, item.getLong(item.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                return in.readAllBytes();
            }
        }
    }

    @Test
    public void shareButtonsShareThePostImageWithTheShareUrl() {
        DetailedPostViewHolder image = settleOn(10);
        // The share goes through a chooser wrapping an ACTION_SEND with a JPEG stream and text
        // that ends in the share URL.
        image.imagePostShare.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nDownload Thalapathy App"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(SHARE_URL));
        // the video post's share button shares its thumbnail with the video text
        drag(290);
        DetailedPostViewHolder video = row(1);
        TestSupport.waitFor(() -> loaded(video.thumbnail));
        video.videoPostShare.performClick();
        share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nWatch this Video"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(SHARE_URL));
    }

    @Test
    public void downloadingAnImagePostSavesItAsJpegAndNotifies() throws Exception {
        DetailedPostViewHolder image = settleOn(10);
        image.imagePostDownload.performClick();
        byte[] saved = runService(ImageDownloadService.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        // The saved bytes start with the JPEG start-of-image marker, so the PNG thumbnail was
        // stored as JPEG data.
        assertEquals((byte) 0xFF, saved[0]);
        assertEquals((byte) 0xD8, saved[1]);
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Image downloaded successfully", shadowOf(done).getContentTitle());
    }

    @Test
    public void downloadingAVideoPostSavesTheVideo() throws Exception {
        DetailedPostViewHolder video = settleOn(300);
        video.imageVideoDownload.performClick();
        // The saved video must equal clip.mp4 byte for byte.
        byte[] saved = runService(VideoDownloadService.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media/clip.mp4")), saved);
    }

    @Test
    public void anImageThatCannotBeLoadedEndsTheDownloadWithoutSaving() {
        // The service is started by hand with an image URL that cannot be loaded.
        Intent work = new Intent(app, ImageDownloadService.class).putExtra("inputExtra", "file:stubs/media/missing.png");
        ImageDownloadService service = Robolectric.buildService(ImageDownloadService.class, work).create().get();
        service.onStartCommand(work, 0, 1);
        // The service stops itself, with imageUri unset and no toast shown.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(service.imageUri);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
