package app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.MusicPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SongsTabTest {
    static final String SONGS = "{\"database\":{\"songs\":{"
            + "\"a\":{\"songName\":\"Bravo\",\"artistName\":\"Ann\",\"songUrl\":\"file:/s/a.mp3\",\"time\":\"300\",\"movieName\":\"Ghilli\"},"
            + "\"b\":{\"songName\":\"Alpha\",\"artistName\":\"Bob\",\"songUrl\":\"file:/s/b.mp3\",\"time\":\"100\",\"movieName\":\"Other\"},"
            + "\"c\":{\"songName\":\"Charlie\",\"artistName\":\"Cy\",\"songUrl\":\"file:/s/c.mp3\",\"time\":\"200\",\"movieName\":\"Theri\"}}}}";

    MainActivity activity;
    MusicPlayerService service;

    @Before
    public void setUp() {
        TestSupport.useBackend(SONGS);
        for (String s : new String[]{"a", "b", "c"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:/s/" + s + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60_000, 500));
        }
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        ArrayList<ModelMediaObject> slides = new Gson().fromJson(app.getString(R.string.list_vp),
                new TypeToken<ArrayList<ModelMediaObject>>() { }.getType());
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("viewpager_list", slides)).setup().get();
        TestSupport.idle(100);
        activity.findViewById(R.id.nav_songs).performClick();
        TestSupport.idle(100);
    }

    @Test
    public void explore() {
        PlayerFragment f = activity.songsFragment;
        System.out.println("songs " + f.songList.size() + " children " + f.recyclerView.getChildCount());
        View row = f.recyclerView.getChildAt(1);
        row.performClick();
        TestSupport.idle(100);
        System.out.println("started " + shadowOf(activity).getNextStartedService());
        System.out.println("bound " + f.serviceBound + " sheet " + f.bottomSheetBehavior.x + " title " + f.songTitleText.getText());
        TestSupport.idle(1000);
        System.out.println("playing " + service.isPlaying() + " end " + f.endTimeText.getText() + " opt " + f.optionButton.getVisibility());
        android.app.NotificationManager nm = activity.getSystemService(android.app.NotificationManager.class);
        android.app.Notification n = shadowOf(nm).getNotification(10);
        System.out.println("notif " + n + " " + (n == null ? "" : n.actions.length + " " + n.extras));
        if (n != null) for (android.app.Notification.Action a : n.actions) System.out.println(" act " + a.title + " " + shadowOf(a.actionIntent).getSavedIntent());
        System.out.println("meta " + service.mediaSession.c.a_4.p());
        android.content.Context ctx = activity;
        ctx.sendBroadcast(new Intent("com.android.music.metachanged"));
        android.media.AudioManager am = activity.getSystemService(android.media.AudioManager.class);
        shadowOf(am).setIsMusicActive(true);
        ctx.sendBroadcast(new Intent("com.android.music.metachanged"));
        TestSupport.idle(10);
        System.out.println("after meta playing " + service.isPlaying());
        service.onAudioFocusChange(1);
        System.out.println("focus req " + shadowOf(am).getLastAudioFocusRequest());
        ctx.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        TestSupport.idle(10);
        System.out.println("after headset playing " + service.isPlaying());
        service.onAudioFocusChange(1);
        TestSupport.idle(10);
        System.out.println("toolbar menu " + f.toolbar.getMenu().size());
        f.toolbar.getMenu().performIdentifierAction(R.id.sort_a_z, 0);
        TestSupport.idle(10);
        System.out.println("first " + ((android.widget.TextView) f.recyclerView.getChildAt(0).findViewById(R.id.textViewSongTitle)).getText());
        activity.findViewById(R.id.nav_videos).performClick();
        TestSupport.idle(100);
        System.out.println("after videos playing " + service.isPlaying() + " notif " + shadowOf(nm).getNotification(10) + " fg " + shadowOf(service).isForegroundStopped());
    }
}
