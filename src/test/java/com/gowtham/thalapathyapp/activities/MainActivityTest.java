package com.gowtham.thalapathyapp.activities;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.fragment.ImagesFragment;
import app.fragment.PlayerFragment;
import app.fragment.UpdatesFragment;
import app.fragment.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        TestSupport.useBackend(null);
        ArrayList<ModelMediaObject> slides = new ArrayList<>();
        for (int i = 1; i <= 4; i++) slides.add(new ModelMediaObject("", "file:stubs/media/thumb" + i + ".png", i));
        Intent intent = new Intent().putExtra("viewpager_list", slides);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(500);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle(500);
    }

    private void assertTab(Class<?> type, int selectedId) {
        assertSame(type, activity.getCurrentFragment().getClass());
        for (int id : new int[]{R.id.nav_updates, R.id.nav_videos, R.id.nav_images, R.id.nav_songs}) {
            assertEquals(id == selectedId, activity.findViewById(id).isSelected());
        }
    }

    @Test
    public void tabsShowTheirFragmentsAndBackWalksTheStack() {
        assertTab(UpdatesFragment.class, R.id.nav_updates);
        assertEquals(4, activity.updatesFragment.m.getParcelableArrayList("viewpager_list").size());
        // the ten newest updates, newest first
        assertEquals(10, activity.imageItems.size());
        assertEquals(1625043200000L, activity.imageItems.get(0).getTime());

        tap(R.id.nav_videos);
        assertTab(VideosFragment.class, R.id.nav_videos);
        assertEquals(2, activity.videosFragment.m.getParcelableArrayList("video_list").size());
        tap(R.id.nav_images);
        assertTab(ImagesFragment.class, R.id.nav_images);
        assertEquals(4, activity.imagesFragment.m.getStringArrayList("image_list").size());
        tap(R.id.nav_songs);
        assertTab(PlayerFragment.class, R.id.nav_songs);
        assertEquals(3, activity.songsFragment.m.getParcelableArrayList("song_list").size());
        assertEquals(4, activity.fragmentManager.getBackStackEntryCount());

        // a tab already on the stack comes back to the top instead of a second entry
        tap(R.id.nav_videos);
        assertTab(VideosFragment.class, R.id.nav_videos);
        assertEquals(2, activity.fragmentManager.getBackStackEntryCount());

        activity.onBackPressed();
        assertTab(UpdatesFragment.class, R.id.nav_updates);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheShownTabScrollsItsListToTop() {
        View list = activity.updatesFragment.recyclerView;
        TestSupport.waitFor(() -> list.canScrollVertically(1));
        list.scrollBy(0, 2000);
        TestSupport.idle(100);
        assertTrue(list.canScrollVertically(-1));
        tap(R.id.nav_updates);
        assertFalse(list.canScrollVertically(-1));
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
    }

    @Test
    public void backClosesDrawerThenCollapsesSongsSheet() {
        activity.drawerLayout.openDrawer(Gravity.START);
        activity.onBackPressed();
        assertFalse(activity.drawerLayout.o(Gravity.START));
        assertFalse(activity.isFinishing());

        tap(R.id.nav_songs);
        activity.songsFragment.bottomSheetBehavior.K(BottomSheetBehavior.STATE_EXPANDED);
        activity.onBackPressed();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.songsFragment.bottomSheetBehavior.x);
        assertTab(PlayerFragment.class, R.id.nav_songs);
        activity.onBackPressed();
        assertTab(UpdatesFragment.class, R.id.nav_updates);
    }
}
