/*
 * Tests the music service together with the songs tab from SongsTabTest, under Robolectric's
 * simulated clock. The helpers act for the system. send fires a notification PendingIntent and
 * passes the service intent it started to onStartCommand by hand. command and mediaKey call the
 * framework session's callback stub by reflection, as from a system caller. sessionState reads
 * that session's stored playback state. Idling by SONG carries one track through loading and play.
 */
package com.gowtham.thalapathyapp.services;

import static app.fragment.SongsTabTest.SONGS;
import static app.fragment.SongsTabTest.icon;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import app.fragment.SongsTabTest.Tab;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    static final long SONG = 63_000; // 3 s of loading and 60 s of play

    static Notification notification(Tab tab) {
        // The service posts its notification under id 10. This returns null once the notification
        // is cancelled.
        return shadowOf(tab.app.getSystemService(NotificationManager.class)).getNotification(10);
    }

    static int playAction(Tab tab) {
        // The middle action toggles play and pause, and its icon resource shows which of the two a
        // tap would do.
        return notification(tab).actions[1].getIcon().getResId();
    }

    /** The system's part of a notification tap: the PendingIntent starts the service with its intent. */
    static void send(Tab tab, PendingIntent intent) throws PendingIntent.CanceledException {
        // Started services are cleared first, so that the next started service is the one this
        // send produced.
        shadowOf(tab.app).clearStartedServices();
        intent.send();
        tab.service.onStartCommand(shadowOf(tab.app).getNextStartedService(), 0, 2);
        TestSupport.idle(100);
    }

    static Object session(Tab tab) {
        // Reads the framework session, through field "session", from the object at mediaSession.b.
        return ReflectionHelpers.getField(tab.service.mediaSession.b, "session");
    }

    /** The system's part of a media controller's command (onPlay, onPause, onNext, ...): the session's binder call. */
    static void command(Tab tab, String method) {
        // The stub method is called by name, so the framework's internal names "mCbStub" and
        // "mPlaybackState" must match the Android version under test.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session(tab), "mCbStub"), method,
                from(String.class, "com.android.systemui"), from(int.class, 1), from(int.class, 1000));
        TestSupport.idle(100);
    }

    /** A headset's media key, pressed and released: the session's binder call for each event. */
    static void mediaKey(Tab tab, int keyCode) {
        // Each key sends both a press and a release, each through onMediaButton with no result
        // receiver.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session(tab), "mCbStub"), "onMediaButton",
                    from(String.class, "com.android.systemui"), from(int.class, 1), from(int.class, 1000),
                    from(Intent.class, press), from(int.class, 0), from(ResultReceiver.class, null));
        }
        TestSupport.idle(100);
    }

    static int sessionState(Tab tab) {
        return ((PlaybackState) ReflectionHelpers.getField(session(tab), "mPlaybackState")).getState();
    }

    static void broadcast(Tab tab, Intent intent) {
        tab.app.sendBroadcast(intent);
        TestSupport.idle(100);
    }

    @Test
    public void finishedSongMovesOnWrapsRepeatsOrShuffles() {
        Tab tab = new Tab(SONGS, false);
        tab.play(2);
        // Once row 2 finishes, the next track starts, and its title is Bravo.
        TestSupport.idle(SONG);
        assertEquals("Bravo", tab.title());
        assertTrue(tab.service.isPlaying());
        tab.tap(tab.fragment.loopButton);
        TestSupport.idle(SONG);
        // With loop on, the same track plays again, and row 0 is the only row marked.
        assertEquals("Bravo", tab.title());
        assertEquals(asList(0), tab.rows(true));
        tab.tap(tab.fragment.shuffleButton);
        TestSupport.idle(SONG);
        assertTrue(tab.service.isPlaying());
        // After shuffle, whichever index the service picked must match both the title and the
        // single marked row.
        assertEquals(tab.service.songList.get(tab.service.currentIndex).getSongName(), tab.title());
        assertEquals(asList(tab.service.currentIndex), tab.rows(true));
        TestSupport.idle(2 * SONG);
        assertTrue(tab.service.isPlaying());
        TestSupport.idle(SONG); // the sixth song in a row without a touch is paused
        assertFalse(tab.service.isPlaying());
        assertEquals(R.drawable.play, icon(tab.fragment.playPauseButton));
    }

    @Test
    public void notificationAndMediaSessionFollowAndControlPlayback() throws Exception {
        Tab tab = new Tab(SONGS, false);
        tab.play(1);
        Notification n = notification(tab);
        // The channel must not have IMPORTANCE_NONE, or the notification would not be shown.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE,
                tab.app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getImportance());
        assertEquals("Charlie", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("By Charlie", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.getLargeIcon());
        // There are three actions: previous, play/pause and next, so index 1 is the toggle.
        assertEquals(asList("Previous", "play", "Next"), asList(n.actions[0].title, n.actions[1].title, n.actions[2].title));
        assertEquals(R.drawable.ic_pause_notify, playAction(tab));
        // The metadata is reached through mediaSession.c.a_4.p() and its field k, using these
        // names as they stand.
        MediaMetadataCompat metadata = tab.service.mediaSession.c.a_4.p();
        assertEquals("Charlie", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals(60_000, metadata.k.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        assertEquals(PlaybackState.STATE_PLAYING, sessionState(tab));

        // The first tap on the toggle pauses and switches the icon to play. The second resumes.
        // Next and previous then move between Charlie and Alpha.
        send(tab, n.actions[1].actionIntent);
        assertFalse(tab.service.isPlaying());
        assertEquals(R.drawable.ic_play_notifi, playAction(tab));
        send(tab, n.actions[1].actionIntent);
        assertTrue(tab.service.isPlaying());
        send(tab, n.actions[2].actionIntent);
        assertEquals("Alpha", tab.title());
        send(tab, n.actions[0].actionIntent);
        assertEquals("Charlie", tab.title());
        // The 3000 ms idle lets the newly chosen track finish loading before the session commands.
        TestSupport.idle(3000);

        command(tab, "onPause");
        assertFalse(tab.service.isPlaying());
        assertEquals(PlaybackState.STATE_PAUSED, sessionState(tab));
        command(tab, "onPlay");
        assertTrue(tab.service.isPlaying());
        command(tab, "onNext");
        assertEquals("Alpha", tab.title());
        command(tab, "onPrevious");
        assertEquals("Charlie", tab.title());
        mediaKey(tab, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Alpha", tab.title());
        mediaKey(tab, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Charlie", tab.title());
        TestSupport.idle(3000);

        // dismissing the notification stops the music, though the bound service stays
        send(tab, notification(tab).deleteIntent);
        // The delete intent makes the service stop itself. Because it is still bound, onDestroy is
        // called by hand below.
        assertTrue(shadowOf(tab.service).isStoppedBySelf());
        assertFalse(tab.service.isPlaying());
        assertNull(notification(tab));
        // destroyed, the service lets go of its player and receivers
        MediaPlayer player = tab.service.mediaPlayer;
        tab.service.onDestroy();
        // END means the player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(tab.app).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver()
                == tab.service.headsetReceiver || r.getBroadcastReceiver() == tab.service.metaReceiver));
    }

    @Test
    public void playActionWaitsForLoadingAndNotificationKeepsUpWithPausesAndLeaving() throws Exception {
        Tab tab = new Tab(SONGS, false);
        tab.tap(tab.row(1));
        // Play is pressed while the tapped row is still loading. It takes effect only once loading
        // completes within the 3000 ms that follow.
        send(tab, notification(tab).actions[1].actionIntent);
        TestSupport.idle(3000);
        assertTrue(tab.service.isPlaying());
        tab.service.onStartCommand(null, 0, 3); // a sticky restart does nothing
        assertTrue(tab.service.isPlaying());
        // Pause, then play row 2 and pause again. The notification's play action must then show
        // play, and sending it must resume and switch the tab's button to pause.
        tab.tap(tab.fragment.playPauseButton);
        tab.play(2);
        tab.tap(tab.fragment.playPauseButton);
        assertEquals(R.drawable.ic_play_notifi, playAction(tab));
        send(tab, notification(tab).actions[1].actionIntent);
        assertTrue(tab.service.isPlaying());
        assertEquals(R.drawable.pause, icon(tab.fragment.playPauseButton));

        tab.tap(tab.row(0));
        // Leaving the tab while row 0 loads leaves the music not playing once loading ends. Back
        // on the tab, one tap on play starts it.
        tab.tap(tab.activity.findViewById(R.id.nav_updates));
        TestSupport.idle(3000);
        assertFalse(tab.service.isPlaying());
        tab.tap(tab.activity.findViewById(R.id.nav_songs));
        tab.tap(tab.fragment.playPauseButton);
        assertTrue(tab.service.isPlaying());
        assertEquals(R.drawable.ic_pause_notify, playAction(tab));
    }

    @Test
    public void interruptionsPauseAndRegainedFocusResumesOnlyWhatItsLossPaused() {
        Tab tab = new Tab(SONGS, false);
        AudioManager audio = tab.app.getSystemService(AudioManager.class);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A focus loss and a focus gain before any song must not create a player.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS); // before any song
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertNull(tab.service.mediaPlayer);
        tab.play(1);
        broadcast(tab, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        broadcast(tab, new Intent("com.android.music.playstatechanged"));
        assertTrue(tab.service.isPlaying()); // plugging in, and another player while no music is active
        broadcast(tab, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(tab.service.isPlaying());
        assertEquals(R.drawable.play, icon(tab.fragment.playPauseButton));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(tab.service.isPlaying()); // the unplugging paused it, not a focus loss
        tab.tap(tab.fragment.playPauseButton);
        // A transient loss pauses playback, and the next gain resumes it, because that loss caused
        // the pause.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(tab.service.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(tab.service.isPlaying());
        // With another player marked active, its metachanged broadcast pauses this one.
        shadowOf(audio).setIsMusicActive(true);
        broadcast(tab, new Intent("com.android.music.metachanged"));
        assertFalse(tab.service.isPlaying());

        tab.tap(tab.fragment.playPauseButton);
        // Leaving the songs tab while playing stops playback and foreground mode, and removes the
        // notification.
        tab.tap(tab.activity.findViewById(R.id.nav_updates));
        assertFalse(tab.service.isPlaying());
        assertTrue(shadowOf(tab.service).isForegroundStopped());
        assertNull(notification(tab));
    }
}
