/*
 * Drives MainActivity's Videos tab under Robolectric against a stubbed backend, and also offers
 * static helpers that other test classes reuse. backend builds the JSON handed to
 * TestSupport.useBackend, and start, launch and tappedEarly build the activity. drag, nextPage,
 * pages and blocked send synthetic touch events to the list and then read the progress view and
 * ShadowToast. The helpers that wait call TestSupport.idle, so each test follows one order: set
 * the backend, build the activity, open the tab, then drag and idle. online and loaded set or read
 * the shadow network and image state that the assertions depend on.
 */
package app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.MediaViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.VideoDownloadService;
import com.gowtham.thalapathyapp.views.VideosRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

/** The Videos tab: paging, inline play and volume, share and download; helpers for the image tests too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideosTabTest {
    /**
     * Robolectric's application for the running test; every helper reads its resources and system
     * services from it.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** n videos and m images, each with its own file: URL, one update, the given remote config. */
    public static void backend(int n, int m, String config) {
        // Builds the videos map and the images map as comma-joined JSON members. A comma goes only
        // before a member that is not the first in its map.
        StringBuilder v = new StringBuilder(), im = new StringBuilder();
        for (int i = 0; i < n + m; i++) {
            // Each index gets a different URL string that still resolves to the same stub folder:
            // for i = 2 it is file:stubs/media/../media/../media/, so no two items share a URL.
            String url = "file:stubs/" + "media/../".repeat(i) + "media/";
            // Indices below n become videos v100, v101 and so on. The rest become images whose
            // thumbnail cycles through thumb1 to thumb6; for example n = 2 and i = 5 give key i105
            // with thumb6.png.
            if (i < n) v.append(i > 0 ? "," : "").append("\"v" + (100 + i) + "\":{\"videoUrl\":\"" + url
                    + "clip.mp4\",\"thumbnailUrl\":\"file:stubs/media/thumb5.png\"}");
            else im.append(i > n ? "," : "").append("\"i" + (100 + i) + "\":{\"thumbnailUrl\":\"" + url + "thumb" + (1 + i % 6) + ".png\"}");
        }
        // config is spliced in as it stands inside remoteConfig, so callers pass comma-joined JSON
        // members, or an empty string for no flags. The single update entry always has an empty
        // videoUrl.
        TestSupport.useBackend("{\"database\":{\"videos\":{" + v + "},\"images\":{" + im + "}},\"firestore\":{\"updates\":{\"u\":"
                + "{\"videoUrl\":\"\",\"thumbnailUrl\":\"file:stubs/media/thumb1.png\",\"time\":1}}},\"remoteConfig\":{" + config + "}}");
    }

    /** MainActivity as ListLoadRunnable starts it (the default slider list), not yet visible. */
    public static ActivityController<MainActivity> start() {
        // Parses the default slider list from R.string.list_vp with Gson and passes it as the
        // viewpager_list extra, the same extra ActStart hands over in LaunchTest.
        ArrayList<ModelMediaObject> slides = new Gson().fromJson(app().getString(R.string.list_vp),
                new TypeToken<ArrayList<ModelMediaObject>>() { }.getType());
        // The controller stops after resume and before visible, so callers can act on the activity
        // before it is attached and laid out.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)
                .putParcelableArrayListExtra("viewpager_list", slides)).create().start().resume();
    }

    public static MainActivity launch() {
        // Making the window visible measures and lays out the views, which drag and the
        // scroll-position checks need.
        return start().visible().get();
    }

    /** MainActivity with the given tab tapped before the lists of the database arrive. */
    public static MainActivity tappedEarly(int tab) {
        return tappedEarly(tab, main -> { });
    }

    /** The same, with the activity first handed to setup. */
    public static MainActivity tappedEarly(int tab, Consumer<MainActivity> setup) {
        ActivityController<MainActivity> controller = start();
        // setup runs before the tab click, so it can change state that the click will read.
        setup.accept(controller.get());
        // The click comes before visible() and before any idle, so the tab opens while the
        // database lists are still pending.
        controller.get().findViewById(tab).performClick();
        controller.visible();
        // Lets queued work, including the backend reads, run before the activity is returned.
        TestSupport.idle(100);
        return controller.get();
    }

    /** A user drag: down, a move past the touch slop, a move by dy (positive scrolls down), up. */
    public static void drag(View list, int dy) {
        // All four events share one timestamp; only their y coordinate and action differ.
        long t = SystemClock.uptimeMillis();
        // Starts on the bottom pixel row, centred horizontally, so the finger has room to move up.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            // Down is at y, the first move at y - 40 to pass the touch slop, and the second move
            // and up at y - 40 - dy. For a list 600 px high and dy = 300 that gives 599, 559, 259,
            // 259: the finger moves up and the list scrolls down.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, moves[k], x, y - (k > 0 ? 40 : 0) - (k > 1 ? dy : 0), 0));
        }
    }

    /** Drags down until a page load starts (true) or the end toast shows (false). */
    static boolean nextPage(View list, View progress) {
        // Clears earlier toasts so that the end check sees only a toast raised by these drags.
        ShadowToast.reset();
        // Tries at most 30 drags with 100 ms of idle after each. Progress is checked first, so a
        // load that starts on the same drag as a toast counts as a load.
        for (int i = 0; i < 30; i++) {
            drag(list, 300);
            if (progress.getVisibility() == View.VISIBLE) return true;
            if ("You've Reached the End".equals(ShadowToast.getTextOfLatestToast())) return false;
            TestSupport.idle(100);
        }
        throw new AssertionError("neither a page load nor the end");
    }

    /** Pages to each size (again: a drag up and down while a page is pending), then reaches the end. */
    static void pages(View list, View progress, IntSupplier shown, boolean again, int... sizes) {
        for (int size : sizes) {
            // The count before the drag, used to show that the new page is not added at once.
            int before = shown.getAsInt();
            assertTrue(nextPage(list, progress));
            // Extra drags while the load is pending; the equality check below then shows they add
            // no items early.
            if (again) {
                drag(list, -100);
                drag(list, 100);
            }
            assertEquals(before, shown.getAsInt());
            // After the idle the count must equal the expected size exactly, and the spinner must
            // be gone.
            TestSupport.idle(1500);
            assertEquals(size, shown.getAsInt());
            assertEquals(View.GONE, progress.getVisibility());
        }
        // Once the last size is reached, the next drag must end with the end toast instead of a
        // load.
        assertFalse(nextPage(list, progress));
    }

    /**
     * Drags until any toast appears, at most eight times, then requires it to be the given one.
     * The final idle lets any page load that did start finish, so it does not leak into the next
     * step.
     */
    static void blocked(View list, String toast) {
        ShadowToast.reset();
        for (int k = 0; k < 8 && ShadowToast.getTextOfLatestToast() == null; k++) drag(list, 300);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        TestSupport.idle(1500);
    }

    public static void online(boolean on) {
        // A connected Wi-Fi NetworkInfo when on; a null active network when off.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    public static boolean loaded(ImageView view) {
        // True only once a BitmapDrawable of width 16 is set. A drawable of another type, or a
        // bitmap of another width, reads as not loaded.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 16;
    }

    static VideosFragment videosTab(MainActivity main) {
        // Taps the bottom navigation item and idles so the fragment is attached before its fields
        // are read.
        main.findViewById(R.id.nav_videos).performClick();
        TestSupport.idle(100);
        return main.videosFragment;
    }

    static MediaViewHolder row(VideosFragment f, int position) {
        // Children are indexed from the first visible row, so the position is shifted: with rows 3
        // to 6 visible, position 4 is child 1. The holder is read from the row view's tag, so the
        // position must be on screen.
        return (MediaViewHolder) f.videosRecyclerView.getChildAt(position - f.layoutManager.findFirstVisibleItemPosition()).getTag();
    }

    static int icon(ImageView view) {
        // The resource id the drawable was created from, so icons are compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videosShowFiveAtATimeUpToTheLastThenTheEnd() {
        backend(12, 0, "");
        MainActivity main = launch();
        VideosFragment f = videosTab(main);
        // When the tab is opened after launch, the fragment uses the activity's own list object.
        assertSame(main.videoItems, f.videoList);
        assertEquals(5, f.adapter.getItemCount());
        // Two more pages: 10 items, then the remaining 2 for 12, then the end toast.
        pages(f.videosRecyclerView, f.progressView, f.adapter::getItemCount, false, 10, 12);
        // After the end, the last item at index 11 is fully visible.
        assertEquals(11, f.layoutManager.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void aFullLastPageIsTheEnd() {
        backend(10, 0, "");
        VideosFragment f = videosTab(launch());
        // Ten videos: the second page fills the list exactly, and the next drag must give the end
        // toast rather than another load. again = true also checks that drags during the pending
        // load do not add a page twice.
        pages(f.videosRecyclerView, f.progressView, f.adapter::getItemCount, true, 10);
    }

    @Test
    public void withoutAPassedListTheTabReadsVideosAndEitherFlagOrOfflineStopsPaging() {
        // The remote config sets the videos shutdown flag. Tapping the tab early makes the
        // fragment read the videos itself, so it holds a different list object with all seven.
        backend(7, 0, "\"emergency_videos_shutdown\":true");
        MainActivity main = tappedEarly(R.id.nav_videos);
        VideosFragment f = main.videosFragment;
        assertNotSame(main.videoItems, f.videoList);
        assertEquals(7, f.videoList.size());
        String wrong = app().getString(R.string.txt_something_wrong);
        // The first block comes from the remote config flag.
        blocked(f.videosRecyclerView, wrong);
        // Turns the per-video flag off and the global one on, so the second block can only come
        // from the global flag.
        f.preferences.editor.putBoolean("emergency_video_shutdown", false).putBoolean("emergency_shutdown", true).apply();
        // A drag back up between checks, so the next downward drags reach the bottom again.
        drag(f.videosRecyclerView, -300);
        blocked(f.videosRecyclerView, wrong);
        f.preferences.editor.putBoolean("emergency_shutdown", false).apply();
        drag(f.videosRecyclerView, -300);
        // With both flags off, only the missing network can block the load.
        online(false);
        blocked(f.videosRecyclerView, "No Internet Connection");
        // None of the three blocked attempts added a page to the first five.
        assertEquals(5, f.adapter.getItemCount());
    }

    @Test
    public void theSettledVideoPlaysInItsRowTapsToggleVolumeAndTheNextStartsUnmuted() {
        backend(5, 0, "");
        VideosFragment f = videosTab(launch());
        VideosRecyclerView list = f.videosRecyclerView;
        // A short drag settles the list so that it picks a video to play.
        drag(list, 10);
        TestSupport.idle(1000);
        assertEquals(0, list.playingPosition);
        MediaViewHolder first = row(f, 0);
        // The shared player view moves into the first row's media container, and that row hides
        // its thumbnail and spinner.
        assertSame(first.itemView.findViewById(R.id.media_container), list.playerView.getParent());
        assertEquals(View.GONE, first.thumbnail.getVisibility());
        assertEquals(View.GONE, first.progressBar.getVisibility());
        assertEquals(R.drawable.ic_volume_up1, icon(first.volumeControl));
        // Each tap on the row toggles the volume icon. The third tap below leaves the first row
        // muted before the scroll.
        first.itemView.performClick();
        assertEquals(R.drawable.ic_volume_mute, icon(first.volumeControl));
        first.itemView.performClick();
        assertEquals(R.drawable.ic_volume_up1, icon(first.volumeControl));
        first.itemView.performClick();
        // 400 px is far enough for row 1 to become the playing row.
        drag(list, 400);
        TestSupport.idle(1000);
        assertEquals(1, list.playingPosition);
        // The mute does not carry over: the next row starts with the volume-up icon.
        assertEquals(R.drawable.ic_volume_up1, icon(row(f, 1).volumeControl));
        // The row that stopped playing shows its thumbnail again.
        assertEquals(View.VISIBLE, first.thumbnail.getVisibility());
        // the next video replaces the first in the player and plays in its own row
        assertSame(row(f, 1).itemView.findViewById(R.id.media_container), list.playerView.getParent());
    }

    @Test
    public void shareAndDownloadActOnTheSettledVideo() {
        backend(5, 0, "");
        VideosFragment f = videosTab(launch());
        // A 410 px drag settles on row 1, the one the share and download act on.
        drag(f.videosRecyclerView, 410);
        TestSupport.idle(1000);
        MediaViewHolder playing = row(f, 1);
        TestSupport.waitFor(() -> loaded(playing.thumbnail));
        playing.imageShare.performClick();
        // The started activity is a chooser, so the share intent itself is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nWatch this Video"));

        playing.imageDownload.performClick();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // The download is a started VideoDownloadService whose inputExtra is the playing row's
        // video URL.
        Intent work = shadowOf(app()).getNextStartedService();
        assertEquals(VideoDownloadService.class.getName(), work.getComponent().getClassName());
        assertEquals(f.videoList.get(1).getVideoUrl(), work.getStringExtra("inputExtra"));
    }
}
