/*
 * Robolectric tests for the Songs tab and its player sheet. Each test builds a Tab, which points
 * TestSupport at a JSON backend and registers every song URL with ShadowMediaPlayer. The Tab also
 * binds MusicPlayerService so that the activity talks to the same service object the test
 * inspects, and it starts MainActivity with the slider list from resources. Tests then tap rows,
 * buttons and menu items, advance time with TestSupport.idle, and check row order, the playing
 * mark, the sheet's views, the service's flags and the seek bar ticker.
 */
package app.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.MusicPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongsTabTest {
    /** Keys a, b, c; newest first gives Bravo, Charlie, Alpha. Each song loads in 3 s and lasts 60 s. */
    public static final String SONGS = "{\"database\":{\"songs\":{" + song("a", "Bravo", "300", "Ghilli") + ","
            + song("b", "Alpha", "100", "Nobody") + "," + song("c", "Charlie", "200", "Theri") + "}}}";

    /**
     * Builds one keyed song entry. artistName is always "By " plus the name, and songUrl is
     * file:/s/<key>.mp3, the same source Tab registers media info for.
     */
    static String song(String key, String name, String time, String movie) {
        return "\"" + key + "\":{\"songName\":\"" + name + "\",\"artistName\":\"By " + name + "\",\"songUrl\":\"file:/s/"
                + key + ".mp3\",\"time\":\"" + time + "\",\"movieName\":\"" + movie + "\"}";
    }

    /** MainActivity with the Songs tab open, and the music service the system would create for it. */
    public static final class Tab {
        public final Application app = RuntimeEnvironment.getApplication();
        /**
         * The service is built directly so the test can read its state. The bind set up in the
         * constructor hands this instance's binder to the activity.
         */
        public final MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        public final MainActivity activity;
        public final PlayerFragment fragment;

        /**
         * When openBeforeListArrives is true, songsFragment is swapped for one with empty
         * arguments and the Songs item is tapped before the activity is visible. Otherwise the tab
         * is tapped only after visible().
         */
        public Tab(String backend, boolean openBeforeListArrives) {
            TestSupport.useBackend(backend);
            for (String key : asList("a", "b", "c")) {
                // Each source prepares after a 3000 ms delay and reports a 60 000 ms duration,
                // which is the timing every test below relies on.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:/s/" + key + ".mp3"),
                        new ShadowMediaPlayer.MediaInfo(60_000, 3000));
            }
            // Routes bindService for this component to the service built above, so the activity
            // and the test share one instance.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, MusicPlayerService.class), service.onBind(null));
            // The slider list is parsed from the JSON resource into the model type and passed as
            // the viewpager_list extra.
            ArrayList<ModelMediaObject> slides = new Gson().fromJson(app.getString(R.string.list_vp),
                    new TypeToken<ArrayList<ModelMediaObject>>() { }.getType());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class).putExtra("viewpager_list", slides)).create().start().resume();
            if (openBeforeListArrives) {
                controller.get().songsFragment = new PlayerFragment();
                controller.get().songsFragment.setArguments(new Bundle()); // arguments that hold no list
                controller.get().findViewById(R.id.nav_songs).performClick();
            }
            activity = controller.visible().get();
            if (!openBeforeListArrives) activity.findViewById(R.id.nav_songs).performClick();
            TestSupport.idle(100);
            fragment = activity.songsFragment;
        }

        public void tap(View view) {
            view.performClick();
            TestSupport.idle(100);
        }

        /**
         * This is a child index, not an adapter position. It matches only while every row is on
         * screen, as it is with these three songs.
         */
        public View row(int position) {
            return fragment.recyclerView.getChildAt(position);
        }

        /** Taps the row and lets the song load. */
        public void play(int position) {
            tap(row(position));
            // The 3000 ms wait matches the preparation delay registered for every song.
            TestSupport.idle(3000);
        }

        /** The row titles, or the positions of the rows that show the playing mark. */
        public List<Object> rows(boolean mark) {
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                if (!mark) rows.add(((TextView) row(i).findViewById(R.id.textViewSongTitle)).getText().toString());
                else if (row(i).findViewById(R.id.anim_play).getVisibility() == View.VISIBLE) rows.add(i);
            }
            return rows;
        }

        public String title() {
            return fragment.songTitleText.getText().toString();
        }
    }

    /**
     * Reads back which drawable resource the view's current drawable was created from, so icon
     * swaps can be checked by id.
     */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The seek bar ticks waiting in the main looper. */
    static int ticks(PlayerFragment f) {
        int n = 0;
        // Walks the main looper's pending messages through the private mMessages and next fields.
        // It counts only those aimed at the fragment's handler, so messages that have already run
        // are not seen.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == f.handler) n++;
        }
        return n;
    }

    /**
     * Fires the toolbar item as if it were chosen, then idles so the re-sort reaches the rows.
     */
    static void menu(Tab tab, int id) {
        tab.fragment.toolbar.getMenu().performIdentifierAction(id, 0);
        TestSupport.idle(100);
    }

    @Test
    public void songListIsNewestFirstAndSortsFromTheMenuClearingTheMark() {
        Tab tab = new Tab(SONGS, false);
        assertEquals(asList("Bravo", "Charlie", "Alpha"), tab.rows(false));
        // Playing row 1, Charlie, marks that row only.
        tab.play(1);
        assertEquals(asList(1), tab.rows(true));
        menu(tab, R.id.sort_a_z);
        assertEquals(asList("Alpha", "Bravo", "Charlie"), tab.rows(false));
        assertEquals(asList(), tab.rows(true)); // the stale mark is cleared
        // Latest puts back the time order 300, 200, 100.
        menu(tab, R.id.sort_latest);
        assertEquals(asList("Bravo", "Charlie", "Alpha"), tab.rows(false));
    }

    @Test
    public void songListComesFromTheSongsReferenceWhenOpenedBeforeItArrives() {
        Tab tab = new Tab(SONGS, true);
        // The arguments were empty, so the rows that follow can only come from the fragment's own
        // read of the songs.
        assertTrue(tab.fragment.arguments.isEmpty());
        assertEquals(asList("Bravo", "Charlie", "Alpha"), tab.rows(false));
    }

    @Test
    public void emergencyShutdownShowsTheMessageInsteadOfTheList() {
        // The remoteConfig entry is spliced in ahead of SONGS' database by dropping SONGS' opening
        // brace, so both end up in one JSON object.
        Tab tab = new Tab("{\"remoteConfig\":{\"emergency_shutdown\":true}," + SONGS.substring(1), false);
        assertEquals(tab.app.getString(R.string.txt_something_wrong), ShadowToast.getTextOfLatestToast());
        // While shut down, no rows are laid out.
        assertEquals(0, tab.fragment.recyclerView.getChildCount());
    }

    @Test
    public void tappingASongPlaysItInTheSheet() {
        Tab tab = new Tab(SONGS, false);
        PlayerFragment f = tab.fragment;
        tab.tap(tab.row(1));
        // The tap also starts MusicPlayerService, which the shadow application records.
        assertEquals(MusicPlayerService.class.getName(),
                shadowOf(tab.app).getNextStartedService().getComponent().getClassName());
        assertEquals(4, f.bottomSheetBehavior.x); // collapsed
        assertEquals("Charlie", tab.title());
        assertEquals("By Charlie", f.songArtistNPlayText.getText().toString());
        // Buffering shows during the 3 s preparation. The art is the Theri drawable, matching
        // Charlie's movieName.
        assertEquals(View.VISIBLE, f.bufferingAnim.getVisibility());
        Bitmap art = BitmapFactory.decodeResource(tab.app.getResources(), R.drawable.albumart_theri);
        TestSupport.waitFor(() -> f.albumArt.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) f.albumArt.getDrawable()).getBitmap().sameAs(art));
        // Playback has not started yet because the shadow player is still preparing.
        assertFalse(tab.service.isPlaying());

        TestSupport.idle(3000);
        // After the 3000 ms preparation the service plays, and the sheet takes the 60 000 ms
        // duration: max 60000 and end text 1:00.
        assertTrue(tab.service.isPlaying());
        assertEquals(View.GONE, f.bufferingAnim.getVisibility());
        assertEquals(60_000, f.seekBar.getMax());
        assertEquals("1:00", f.endTimeText.getText().toString());
        TestSupport.idle(2000);
        // Two more seconds of ticks bring progress to at least 2000 ms, and the start text is that
        // progress in the same format.
        assertTrue(f.seekBar.getProgress() >= 2000);
        assertEquals(AppUtils.formatDuration(f.seekBar.getProgress()), f.startTimeText.getText().toString());
        assertEquals(asList(1), tab.rows(true));

        // Playing row 2 moves the mark to that row and leaves the service playing.
        tab.play(2);
        assertEquals("Alpha", tab.title());
        assertTrue(tab.service.isPlaying());
        assertEquals(asList(2), tab.rows(true));
        // one seek bar ticker runs, and it ends with the tab
        assertEquals(1, ticks(f));
        tab.tap(tab.activity.findViewById(R.id.nav_updates));
        assertEquals(0, ticks(f));
    }

    @Test
    public void playerControlsDriveTheService() {
        Tab tab = new Tab(SONGS, false);
        PlayerFragment f = tab.fragment;
        tab.play(1);
        // The play/pause button and the collapsed sheet's option button both toggle playback, and
        // the icon checks follow each toggle.
        tab.tap(f.playPauseButton);
        assertFalse(tab.service.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(f.optionButton));
        tab.tap(f.optionButton);
        assertTrue(tab.service.isPlaying());
        assertEquals(R.drawable.pause, icon(f.playPauseButton));
        assertEquals(asList(1), tab.rows(true));

        tab.tap(f.fastForwardButton);
        // The 14 s wait is Alpha's 3 s load plus about 11 s of play, which is past the point where
        // rewind restarts the song instead of going back.
        TestSupport.idle(14_000);
        assertEquals("Alpha", tab.title());
        tab.tap(f.rewindButton); // after 10 s of play: the same song from the start
        TestSupport.idle(3000);
        assertEquals("Alpha", tab.title());
        assertTrue(tab.service.mediaPlayer.getCurrentPosition() < 5000);
        // Right after that restart, a second rewind goes to the previous song, Charlie.
        tab.tap(f.rewindButton);
        assertEquals("Charlie", tab.title());

        // Shuffle and loop exclude each other: turning loop on turns shuffle off, and turning
        // shuffle back on turns loop off.
        tab.tap(f.shuffleButton);
        tab.tap(f.loopButton);
        assertEquals(R.drawable.shuffle_off, icon(f.shuffleButton));
        assertTrue(tab.service.loopEnabled && !tab.service.shuffleEnabled);
        tab.tap(f.shuffleButton);
        assertEquals(R.drawable.loop_off, icon(f.loopButton));
        assertFalse(tab.service.loopEnabled);

        // The first tap expands the sheet and hides the list. The second tap collapses it and
        // shows the option button again.
        tab.tap(f.nowPlayingView);
        assertEquals(3, f.bottomSheetBehavior.x); // expanded
        assertEquals(View.GONE, f.recyclerView.getVisibility());
        tab.tap(f.nowPlayingView);
        assertEquals(4, f.bottomSheetBehavior.x);
        assertEquals(View.VISIBLE, f.optionButton.getVisibility());

        // Lets Charlie's 3 s preparation finish before seeking.
        TestSupport.idle(3000);
        // Computes the x of the track's middle: the left padding plus half the width left between
        // the paddings.
        float x = f.seekBar.getPaddingLeft() + (f.seekBar.getWidth() - f.seekBar.getPaddingLeft() - f.seekBar.getPaddingRight()) / 2f;
        // A down then an up at that x sets the bar to half of its 60 000 ms max, so the service
        // should be near 30 000 ms, within 1000 ms.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            f.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0, 0));
        }
        TestSupport.idle(10);
        assertEquals(30_000, tab.service.mediaPlayer.getCurrentPosition(), 1000);
    }
}
