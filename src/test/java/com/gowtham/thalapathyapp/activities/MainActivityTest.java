/*
 * Tests the main screen's tab navigation and back stack, the order in which back is handled, and
 * the storage-permission path of downloads. launch() is also used by the other tests in this
 * package. Every test starts on the sample backend, so the list sizes asserted here (10 updates, 2
 * videos, 4 images, 3 songs) come from that data. Download buttons exist only after a list has
 * been dragged, and they are tapped while SDK_INT is temporarily 25, so that they ask for storage.
 */
package com.gowtham.thalapathyapp.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.MusicPlayerService;
import com.gowtham.thalapathyapp.services.VideoDownloadService;
import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;
import com.gowtham.thalapathyapp.views.VideosRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import app.fragment.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /** Starts the main screen as ActStart does, with four slides in "viewpager_list". */
    static MainActivity launch() {
        // Four slides are built, using file URIs thumb1.png to thumb4.png and the numbers 1 to 4.
        ArrayList<ModelMediaObject> slides = new ArrayList<>();
        for (int i = 1; i <= 4; i++) slides.add(new ModelMediaObject("", "file:stubs/media/thumb" + i + ".png", i));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("viewpager_list", slides)).setup().get();
        // The 500 ms idle lets the first fragment and its loads settle before the caller checks
        // anything.
        TestSupport.idle(500);
        return activity;
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The app package name plus "_preferences" is the file name of the default shared
        // preferences, as PreferenceManager uses it.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Before
    public void start() {
        TestSupport.useBackend(null);
        activity = launch();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Each tap idles for 500 ms so that the fragment transaction runs.
        TestSupport.idle(500);
    }

    private void assertTab(Class<?> type, int selectedId) {
        // Exactly one of the four nav buttons, the given one, may be selected.
        assertSame(type, activity.getCurrentFragment().getClass());
        for (int id : new int[]{R.id.nav_updates, R.id.nav_videos, R.id.nav_images, R.id.nav_songs}) {
            assertEquals(id == selectedId, activity.findViewById(id).isSelected());
        }
    }

    @Test
    public void tabsShowTheirFragmentsAndBackWalksTheStack() {
        assertTab(UpdatesFragment.class, R.id.nav_updates);
        assertEquals(4, activity.updatesFragment.getArguments().getParcelableArrayList("viewpager_list").size());
        // the ten newest updates, newest first
        assertEquals(10, activity.imageItems.size());
        assertEquals(1625043200000L, activity.imageItems.get(0).getTime());
        // tapping the shown tab scrolls its list back to the top
        View list = activity.updatesFragment.recyclerView;
        drag(list);
        assertTrue(list.canScrollVertically(-1));
        tap(R.id.nav_updates);
        assertFalse(list.canScrollVertically(-1));
        // Tapping the tab that is already shown adds no back-stack entry, so the count stays at 1.
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());

        tap(R.id.nav_videos);
        assertTab(VideosFragment.class, R.id.nav_videos);
        assertEquals(2, activity.videosFragment.getArguments().getParcelableArrayList("video_list").size());
        tap(R.id.nav_images);
        assertTab(ImagesFragment.class, R.id.nav_images);
        assertEquals(4, activity.imagesFragment.getArguments().getStringArrayList("image_list").size());
        tap(R.id.nav_songs);
        assertTab(PlayerFragment.class, R.id.nav_songs);
        assertEquals(3, activity.songsFragment.getArguments().getParcelableArrayList("song_list").size());
        // Each new tab adds one entry: 1 + 3 = 4.
        assertEquals(4, activity.fragmentManager.getBackStackEntryCount());

        // a tab already on the stack comes back to the top instead of a second entry
        tap(R.id.nav_videos);
        assertTab(VideosFragment.class, R.id.nav_videos);
        // Videos was the second of four entries. Bringing it back drops the two entries above it,
        // so 4 becomes 2.
        assertEquals(2, activity.fragmentManager.getBackStackEntryCount());

        // The first back goes from 2 entries to updates. With one entry left, the next back
        // finishes the screen.
        activity.onBackPressed();
        assertTab(UpdatesFragment.class, R.id.nav_updates);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesDrawerThenCollapsesSongsSheet() {
        activity.drawerLayout.openDrawer(Gravity.START);
        // Back closes the open drawer first, before anything else.
        activity.onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // the system's part: binding the music service the tab asks for
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        // bindService for this component hands out the binder of the service created here.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, MusicPlayerService.class), service.onBind(null));
        // MediaInfo makes song1.mp3 last 60 000 ms, with a preparation delay of 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:stubs/media/song1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 100));
        tap(R.id.nav_songs);
        activity.songsFragment.recyclerView.getChildAt(0).performClick();
        TestSupport.idle(500);
        activity.songsFragment.nowPlayingView.performClick();
        // The sheet state is read from the behavior's field x.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.songsFragment.bottomSheetBehavior.x);
        // With the sheet expanded, back only collapses it and stays on the songs tab. The
        // following back pops to updates.
        activity.onBackPressed();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.songsFragment.bottomSheetBehavior.x);
        assertTab(PlayerFragment.class, R.id.nav_songs);
        activity.onBackPressed();
        assertTab(UpdatesFragment.class, R.id.nav_updates);
    }

    @Test
    public void storageGrantRetriesTheUpdatesDownload() {
        UpdatesRecyclerView list = activity.updatesFragment.recyclerView;
        drag(list);
        // The download view exists only once the dragged list has bound it.
        TestSupport.waitFor(() -> list.downloadAnimation != null);
        String[] asked = askForStorage(list.downloadAnimation);
        // Asking for permission starts no service by itself.
        assertNull(shadowOf(activity).getNextStartedService());
        // A grant for request 115 retries the pending download, using the clip's URL as
        // "inputExtra".
        activity.onRequestPermissionsResult(115, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        Intent work = shadowOf(activity).getNextStartedService();
        assertEquals(VideoDownloadService.class.getName(), work.getComponent().getClassName());
        assertEquals("file:stubs/media/clip.mp4", work.getStringExtra("inputExtra"));
    }

    @Test
    public void storageDenialOnVideosTabShowsPermissionRequired() {
        tap(R.id.nav_videos);
        VideosRecyclerView list = activity.videosFragment.videosRecyclerView;
        drag(list);
        TestSupport.waitFor(() -> list.expandButton != null);
        String[] asked = askForStorage(list.expandButton);
        // The denial starts nothing. The later grant still starts the service, so the pending
        // download survives the denial.
        activity.onRequestPermissionsResult(115, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        activity.onRequestPermissionsResult(115, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(VideoDownloadService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    /** Taps the button on a device below Oreo, where it asks for storage; returns what was asked. */
    private String[] askForStorage(View button) {
        int sdk = Build.VERSION.SDK_INT;
        // 25 is below Oreo's API level 26. The finally block restores the real value even if the
        // click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            button.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 115 is the request code that the grant and denial above must answer.
        assertEquals(115, request.requestCode);
        return request.requestedPermissions;
    }

    /** A short upward drag on the list, as a user's finger makes it. */
    private static void drag(View list) {
        // The check waits until the list has room to scroll down, so the drag really moves it.
        TestSupport.waitFor(() -> list.canScrollVertically(1));
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Four events 20 ms apart at x = 100. y is 400 - 100·min(i, 2), which gives 400, 300,
            // 200, 200: down at 400, two upward moves, then up.
            MotionEvent e = MotionEvent.obtain(0, i * 20, actions[i], 100, 400 - 100 * Math.min(i, 2), 0);
            list.dispatchTouchEvent(e);
            // The event is recycled after dispatch, as obtain() requires.
            e.recycle();
        }
        TestSupport.idle(100);
    }
}
