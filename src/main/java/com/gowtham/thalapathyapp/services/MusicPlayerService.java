/*
 * Plays a queue of songs with MediaPlayer as an Android service, mirroring each song and play
 * state into a MediaSessionCompat and a media-style notification. Clients bind through
 * LocalBinder, fill songList and set hostRef and playbackListener, then call playSong, which
 * rebuilds the player, publishes metadata and state, and starts asynchronous preparation handled
 * by PlaybackPreparedListener and PlaybackCompletionListener. Notification buttons return as start
 * intents to onStartCommand, session and media button commands arrive through MySessionCallback,
 * and audio focus changes arrive through onAudioFocusChange. All of these paths funnel into play,
 * pause, playNext and playPrevious. They share the playing, ready and pausedForFocus flags to keep
 * the player, the session and the notification in step.
 */
package com.gowtham.thalapathyapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import app.helper.AppUtils;
import app.notification.media.MediaNotificationStyle;

import app.fragment.PlayerFragment;
import app.player.HeadsetPlugReceiver;
import app.player.PlaybackCompletionListener;
import app.player.PlaybackPreparedListener;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelSong;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Returned from onBind, so a client bound in the same process can call getService and reach
     * this instance directly.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * Flipped by every media button event other than next and previous, so only every second such
     * event pauses or plays.
     */
    public boolean pendingMediaButton = false;
    /**
     * Set only when a focus loss actually paused a playing song, so regaining focus never starts
     * music the user had paused.
     */
    public boolean pausedForFocus;
    public int resetCounter;

    /**
     * When true, playNext picks a random queue index instead of the following one.
     */
    public boolean shuffleEnabled;

    /**
     * One builder is reused by pause and playSong, and each call publishes a freshly built state
     * from it.
     */
    public PlaybackStateCompat.Builder stateBuilder;

    public boolean loopEnabled;

    /**
     * Must be set before playSong runs; a null value there throws a NullPointerException out of
     * playSong, which catches only IOException and IllegalStateException.
     */
    public HostCallback hostRef;

    /**
     * Created and activated in onCreate and released in onDestroy.
     */
    public MediaSessionCompat mediaSession;

    public class LocalBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    /**
     * startForeground posts the notification under id 10, and stopForeground(false) then leaves
     * the foreground state while keeping the notification shown. Failures are only printed, so a
     * notification problem never interrupts playback.
     */
    public final void updateForeground(boolean isPlaying) {
        try {
            startForeground(10, buildNotification(isPlaying));
            stopForeground(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered as the session's media button receiver component in onCreate; it logs key-down
     * events and consumes the broadcast without acting on it.
     */
    public static class MediaButton extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                return;
            }
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                Log.e("MediaButtonIntentReceiv", "onReceive: ");
            }
            // For an ordered broadcast this stops lower-priority receivers from getting the same
            // button press.
            abortBroadcast();
        }
    }

    private static final String CHANNEL_ID = "com.example.simpleapp";
    /**
     * Rebuilt by every buildNotification call, which assigns all five fields.
     */
    public PendingIntent homeIntent, previousIntent, playIntent, nextIntent, stopIntent;

    /**
     * Assigned only on Android O and later; on older versions it stays null when passed to the
     * notification builder.
     */
    public String channelId;

    /**
     * Example: at index 3 and 12 s into the song, index 3 restarts; at 5 s, index 2 plays. At
     * index 0 the first song restarts, with no wrap to the end of the queue.
     */
    public void playPrevious() {
        resetCounter = 0;

        int playIndex = currentIndex;

        if (playIndex != 0) {
            // after ten seconds of playback restart the current song instead
            if (mediaPlayer.getCurrentPosition() > 10000) {
                playIndex = currentIndex;
            } else {
                playIndex = currentIndex - 1;
                currentIndex = playIndex;
            }
        }

        playSong(playIndex);
    }

    /**
     * Resumes the existing player without requesting audio focus again. playbackListener must be
     * set and must implement PlayerFragment.PlayerCallbacks, or the cast or the call throws.
     */
    public void play() {
        resetCounter = 0;
        mediaPlayer.start();
        updateForeground(true);
        ((PlayerFragment.PlayerCallbacks) playbackListener).onPlayStateChanged(true);
        playing = true;
    }

    /**
     * Flips playing and redraws the notification with the new value; the player itself is not
     * touched.
     */
    public void togglePlaying() {
        updateForeground(playing ^= true);
    }

    public void playNext() {
        resetCounter = 0;
        // check if playback is in shuffle mode
        if (shuffleEnabled) {
            // if shuffle is enabled start a random song
            Random rand = new Random();
            // The bound works out to songList.size(), so n lies in 0 to size - 1 and can equal the
            // current index; an empty queue makes nextInt throw IllegalArgumentException.
            int n = rand.nextInt(songList.size() - 1 - 0 + 1) + 0;
            currentIndex = n;
            playSong(n);
        } else {
            // otherwise play the following song, wrapping around to the first one
            int playIndex = currentIndex < songList.size() - 1 ? currentIndex + 1 : 0;
            currentIndex = playIndex;
            playSong(playIndex);
        }

    }

    /**
     * Acts only while the player is playing, so a repeated call changes nothing and publishes no
     * extra state.
     */
    public void pause() {

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updateForeground(false);
            ((PlayerFragment.PlayerCallbacks) playbackListener).onPlayStateChanged(false);
            playing = false;

            stateBuilder.f = 5L;
            stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                    mediaPlayer.getCurrentPosition(), 1f, SystemClock.elapsedRealtime());
            // publish the new playback state to the media session
            mediaSession.b.g(stateBuilder.build());
        }

    }

    /**
     * Toggles only the player. onStartCommand updates playing, the listener and the notification
     * itself after calling this. A null player is ignored, and an IllegalStateException from a
     * player in the wrong state is printed.
     */
    public void playOrPause() {
        try {
            resetCounter = 0;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    // if some other app is playing audio, ask it to pause
                    if (audioManager.isMusicActive()) {
                        // The broadcast goes to any receiver of this music command action and is
                        // sent before this player starts.
                        Intent intent = new Intent(
                                "com.android.music.musicservicecommand");
                        intent.putExtra("command", "pause");
                        sendBroadcast(intent);
                    }

                    mediaPlayer.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires playSong to have created a player first, since mediaPlayer is null until then.
     */
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * An index outside songList throws IndexOutOfBoundsException, which is not caught here. The
     * previous player is stopped, reset and released before a new one is created, so at most one
     * player holds audio resources.
     */
    public void playSong(int index) {
        try {

            ready = false;
            currentIndex = index;
            currentSong = songList.get(index);

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                } else {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Audio attributes or the stream type must be set before setDataSource, while the new
            // player is still idle.
            mediaPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                );
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            try {
                mediaPlayer.setDataSource(MusicPlayerService.this,
                        Uri.parse(currentSong.getSongUrl()));

                // These flags are set before preparation finishes, so they mean a song was started
                // rather than that it is loaded; ready stays false until it is set elsewhere.
                prepared = true;
                playing = true;
                hostRef.showSong(currentSong);
                mediaPlayer.prepareAsync();

                // buildMetadata reads currentSong and mediaPlayer, so it has to run after both are
                // assigned above.
                MediaMetadataCompat metadata = buildMetadata();
                mediaSession.b.j(metadata);

                stateBuilder.f = 3L;
                // The second argument is the position. While preparing, isPlaying() is false, so
                // the song's start, 0 ms, is what gets published.
                stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                        mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : 0L, 1f, SystemClock.elapsedRealtime());
                // publish the new playback state to the media session
                mediaSession.b.g(stateBuilder.build());

                // Shows the pause button in the notification while the song is still loading.
                updateForeground(true);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Both listeners get this service and are attached to every new player, because the
            // previous player and its listeners were released.
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));

            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs currentSong and mediaPlayer to be set. It also stores the bitmap in albumArt as a side
     * effect. The duration is known once the player plays; until then 4000 ms stands in for it.
     */
    public final MediaMetadataCompat buildMetadata() {
        // The art bitmap is looked up by the song's movie name, kept in albumArt and used for both
        // the album art and display icon keys.
        String thumbImg = currentSong.getAlbumArtUrl();
        albumArt = AppUtils.loadAlbumArt(MusicPlayerService.this,
                currentSong.getMovieName());

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentSong.getSongName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentSong.getArtistName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentSong.getMovieName())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.isPlaying() ? mediaPlayer.getDuration() : 4000L)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, albumArt);
        return builder.build();
    }

    /**
     * Null until the first playSong; each new song replaces it with a new instance.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Position of currentSong in songList, updated by playSong, playNext and playPrevious.
     */
    public int currentIndex;
    public ModelSong currentSong;

    /**
     * Starts true and every new song sets it. togglePlaying and the PLAY_ACTION branch invert it.
     */
    public boolean playing = true;
    /**
     * Cleared by playSong when a new song begins loading; it gates the notification play button in
     * onStartCommand and the resume on focus gain.
     */
    public boolean ready = false;
    public boolean prepared = true;

    public Bitmap albumArt;

    public StateListener stateListener;

    // listener to notify the playback ui of play state changes
    public PlaybackListener playbackListener;

    // AudioManager used for audio focus and to check whether other audio is playing
    public AudioManager audioManager;

    // pauses the playback when another music player announces a change
    public MusicStateReceiver metaReceiver;

    // the audio receiver which listens for the headset event
    public BroadcastReceiver headsetReceiver;

    // songs of the play queue
    public List<ModelSong> songList;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Callback interface used by the host to be told which song is loaded.
     */
    public interface HostCallback {
        void showSong(ModelSong song);
    }

    public interface StateListener {

    }

    /**
     * Callback interface used to report play state changes to the playback ui.
     */
    public interface PlaybackListener {
        void onPlayStateChanged(boolean playing);
    }

    /**
     * Audio focus is requested once here for the whole service lifetime, not per song. Both
     * receivers are registered in one try block, so a failure in the first skips the second.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // headset receiver
        try {
            //create and register the receiver
            headsetReceiver = new HeadsetPlugReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, filter);

            //music receiver
            metaReceiver = new MusicStateReceiver();
            IntentFilter musicIntentFilter = new IntentFilter();
            //listen for changes announced by other music players
            musicIntentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            musicIntentFilter.addAction("com.android.music.metachanged");
            musicIntentFilter.addAction("com.android.music.playstatechanged");
            musicIntentFilter.addAction("com.android.music.playbackcomplete");
            musicIntentFilter.addAction("com.android.music.queuechanged");
            musicIntentFilter.addAction("com.htc.music.metachanged"); //htc based actions
            musicIntentFilter.addAction("fm.last.android.metachanged");
            musicIntentFilter.addAction("com.sec.android.app.music.metachanged");
            musicIntentFilter.addAction("com.nullsoft.winamp.metachanged"); //winamp based actions
            musicIntentFilter.addAction("com.amazon.mp3.metachanged");
            musicIntentFilter.addAction("com.miui.player.metachanged"); //xiaomi based actions
            musicIntentFilter.addAction("com.real.IMP.metachanged");
            musicIntentFilter.addAction("com.sonyericsson.music.metachanged");
            musicIntentFilter.addAction("com.rdio.android.metachanged");
            musicIntentFilter.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
            musicIntentFilter.addAction("com.andrew.apollo.metachanged");
            registerReceiver(metaReceiver, musicIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Create a MediaSessionCompat
        ComponentName buttonReceiverName = new ComponentName(MusicPlayerService.this, MediaButton.class);
        // Passing the MediaButton component lets media button presses reach this session.
        mediaSession = new MediaSessionCompat(MusicPlayerService.this, "Tag",
                buttonReceiverName, null);
        mediaSession.b.l(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // MySessionCallback has methods that handle callbacks from a media controller
        mediaSession.setCallback(new MySessionCallback(), null);
        // Set the session active
        if (!mediaSession.b.b())
            mediaSession.c(true);

        stateBuilder = new PlaybackStateCompat.Builder();

        // Starts empty; clients must fill it before calling playSong or playNext.
        songList = new ArrayList<>();

        // get the service's reference to the AudioManager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // request audiofocus for the music stream
        audioManager.requestAudioFocus(MusicPlayerService.this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * The four short-named overrides forward to play, pause, playPrevious and playNext in that
     * order.
     */
    private class MySessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void e() {
            play();
        }

        @Override
        public void d() {
            pause();
        }

        @Override
        public void f() {
            playPrevious();
        }

        @Override
        public void b() {
            playNext();
        }

        // next and previous keys skip on their key down; every second other media button event
        // toggles between play and pause
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // Returning true for every event marks each one handled, so the session's default
            // button handling never runs.
            KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT
                    || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS)) {
                // Key-up events for next and previous are consumed but ignored, so one press skips
                // exactly one song.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) playNext();
                    else playPrevious();
                }
                return true;
            }
            if (pendingMediaButton) {
                // The toggle follows the player's real state rather than the playing flag.
                if (mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
                pendingMediaButton = false;
            } else {
                pendingMediaButton = true;
            }
            return true;
        }
    }


    /**
     * Pauses the playback when audio focus is lost and resumes it when it is regained.
     *
     * @param focusChange The change in audio of the system
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Example: a transient loss of -2 pauses a playing song and sets pausedForFocus; a later
        // gain of 1 resumes it only if ready is true.
        Log.v("Thalathy App ::", String.valueOf(focusChange));

        // Focus losses are negative (including transient loss and ducking), so each of them
        // pauses a playing song. A gain resumes only what a loss paused, once it is loaded.
        if (focusChange <= 0) {
            // lost audiofocus
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pause();
                pausedForFocus = true;
            }
        } else if (pausedForFocus && ready) {
            // regained audiofocus so resume the playback
            pausedForFocus = false;
            play();
        }
    }

    /**
     * Logs the buffering progress.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.v("Thalathy App ::", "Song Buffering ::::" + percent + "%");
    }

    /**
     * Focus is abandoned and the session is deactivated and released before the player, so no
     * controller can reach a released player. If the first unregisterReceiver throws, the second
     * is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.v("Thalathy App ::", "Service##onDestroy");

        audioManager.abandonAudioFocus(this);
        mediaSession.c(false);
        mediaSession.b.a();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        try {
            unregisterReceiver(headsetReceiver);
            unregisterReceiver(metaReceiver);
        } catch (IllegalArgumentException e) {
            // onTaskRemoved has unregistered them already.
        }
        stopSelf();
    }

    /**
     * START_STICKY lets the system restart the service with a null intent; getAction then throws,
     * which the outer catch prints. The Next button's "ACTION.PREVIOUS_ACTION" matches none of the
     * named branches, so it ends in the final else and plays the next song.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            if (intent.getAction() != null) {

                if (intent.getAction().equals("ACTION.PREV_ACTION")) {

                    playPrevious();
                } else if (intent.getAction().equals("ACTION.PLAY_ACTION")) {
                    try {
                        // Taps are ignored while a song loads. The flag is flipped here because
                        // playOrPause changes only the player.
                        if (ready) {
                            playOrPause();
                            playing = !playing;
                            ((PlayerFragment.PlayerCallbacks) playbackListener).onPlayStateChanged(playing);
                            updateForeground(playing);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (intent.getAction().equals("ACTION.STOP_PLAYING")) {
                    // Releasing audio focus after stopSelf still works, because the service is
                    // only destroyed after this call returns. A bound service is not destroyed,
                    // so the music is paused here and its notification removed.
                    stopSelf();
                    // Focus is released so other apps can play, and the notification is removed.
                    audioManager.abandonAudioFocus(this);
                    pause();
                    stopForeground(true);
                } else {
                    playNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }

    /**
     * Each call rebuilds all pending intents, derives a text description from the session's
     * current metadata, ensures the channel exists and returns a media-style notification whose
     * play icon follows isPlaying.
     */
    public final Notification buildNotification(boolean isPlaying) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("ACTION.HOME_ACTION");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Opens MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing instance is reused
        // rather than stacked.
        homeIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent previousIntent = new Intent(this, MusicPlayerService.class);
        previousIntent.setAction("ACTION.PREV_ACTION");
        // Distinct request codes 1 to 4 keep the four service PendingIntents from replacing each
        // other.
        this.previousIntent = PendingIntent.getService(this, 1,
                previousIntent, 0);

        Intent playIntent = new Intent(this, MusicPlayerService.class);
        playIntent.setAction("ACTION.PLAY_ACTION");
        this.playIntent = PendingIntent.getService(this, 2, playIntent, 0);

        Intent nextIntent = new Intent(this, MusicPlayerService.class);
        nextIntent.setAction("ACTION.PREVIOUS_ACTION");
        this.nextIntent = PendingIntent.getService(this, 3, nextIntent, 0);

        Intent stopIntent = new Intent(this, MusicPlayerService.class);
        stopIntent.setAction("ACTION.STOP_PLAYING");
        this.stopIntent = PendingIntent.getService(this, 4, stopIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);


        // Build a media style notification from the media session's metadata
        MediaMetadataCompat mediaMetadata = mediaSession.c.a_4.p();

        // Use the media session's metadata description to populate the notification.
        MediaDescriptionCompat description =
                mediaMetadata.m;
        // With no cached description, one is assembled from up to three text lines, the first
        // bitmap, the first art URI, the media URI and optional extras.
        if (description == null) {
            String extras = mediaMetadata.getString("android.media.metadata.MEDIA_ID");
            CharSequence[] stringBuilder = new CharSequence[3];
            // Use the textual metadata fields to fill a string of information.
            CharSequence text = mediaMetadata.k.getCharSequence("android.media.metadata.DISPLAY_TITLE");
            // Without a display title, the loop fills the three lines with the first non-empty
            // texts it finds, stopping when all three are set or the keys run out.
            if (TextUtils.isEmpty(text)) {
                for (int i = 0, index = 0;
                     index < stringBuilder.length
                             && i < MediaMetadataCompat.h.length
                             && MediaMetadataCompat.h.length > 0;
                     i++) {
                    CharSequence extraText =
                            mediaMetadata.getText(MediaMetadataCompat.h[i]);
                    if (!TextUtils.isEmpty(extraText)) {
                        stringBuilder[index++] = extraText;
                    }
                }
            } else {
                // With a display title, the subtitle and description fill the other lines as they
                // are, even when empty or null.
                stringBuilder[0] = text;
                stringBuilder[1] = mediaMetadata.k.getCharSequence("android.media.metadata.DISPLAY_SUBTITLE");
                stringBuilder[2] = mediaMetadata.k.getCharSequence("android.media.metadata.DISPLAY_DESCRIPTION");
            }
            Bitmap bitmapTmp = null;
            for (int i = 0;
                 i < MediaMetadataCompat.i.length;
                 i++) {
                String key = MediaMetadataCompat.i[i];
                try {
                    // The first non-null bitmap wins; a value that cannot be read as a Bitmap is
                    // logged and the next key is tried.
                    Bitmap bmp = mediaMetadata.k.getParcelable(key);
                    if (bmp != null) {
                        bitmapTmp = bmp;
                        break;
                    }
                } catch (Exception e) {

                    Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
                }
            }

            // Extract the optional media art URI.
            Uri uriTmp = null;
            for (int i = 0;
                 i < MediaMetadataCompat.j.length;
                 i++) {
                String key = MediaMetadataCompat.j[i];
                String uriStr = mediaMetadata.getString(key);
                if (!TextUtils.isEmpty(uriStr)) {
                    uriTmp = Uri.parse(uriStr);
                    break;
                }
            }

            // Extract the mediaURI.
            Uri mediaUri = null;
            String mediaUriStr = mediaMetadata.getString("android.media.metadata.MEDIA_URI");
            if (!TextUtils.isEmpty(mediaUriStr)) {
                mediaUri = Uri.parse(mediaUriStr);
            }

            Bundle bundle = new Bundle();
            if (mediaMetadata.k.containsKey(MediaMetadataCompat.METADATA_KEY_BT_FOLDER_TYPE)) {
                bundle.putLong(
                        MediaDescriptionCompat.EXTRA_BT_FOLDER_TYPE,
                        mediaMetadata.k.getLong(
                                MediaMetadataCompat.METADATA_KEY_BT_FOLDER_TYPE, 0L));
            }
            if (mediaMetadata.k.containsKey(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS)) {
                bundle.putLong(
                        MediaDescriptionCompat.EXTRA_DOWNLOAD_STATUS,
                        mediaMetadata.k.getLong(
                                MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L));
            }
            // An empty bundle is turned into null, so the description carries extras only when at
            // least one of the two keys was present.
            if (bundle.isEmpty()) {
                bundle = null;
            }

            // Build and cache the media description object.
            description = mediaMetadata.m =
                    new MediaDescriptionCompat(extras, stringBuilder[0], stringBuilder[1],
                            stringBuilder[2], bitmapTmp, uriTmp,
                            bundle, mediaUri);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = CHANNEL_ID;
            // Low importance makes the channel silent, and creating it on every call keeps it
            // present even if it was deleted.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Music Player", NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(Color.BLUE);
            channel.getLockscreenVisibility();
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.g(Notification.FLAG_ONGOING_EVENT, isPlaying);

        // Actions are added in the order previous, play or pause, next, so the compact indices 1
        // and 2 set below show play or pause and next.
        notificationBuilder.a(R.drawable.previous, "Previous", this.previousIntent);
        notificationBuilder.a(isPlaying ? R.drawable.ic_pause_notify : R.drawable.ic_play_notifi, "play", this.playIntent);
        notificationBuilder.a(R.drawable.next, "Next", this.nextIntent);
        notificationBuilder.g = homeIntent;
        notificationBuilder.setContentTitle(description.h)
                .setContentText(description.i);
        notificationBuilder.w.icon = R.drawable.logo_white;
        notificationBuilder.j = Notification.PRIORITY_MAX;
        notificationBuilder.h(description.k);
        MediaNotificationStyle style = new MediaNotificationStyle();
        // These indices refer to the action order above; Previous, at index 0, appears only in the
        // expanded view.
        style.actionsToShowInCompact = new int[]{1, 2};
        style.token = mediaSession.b.d();
        if (notificationBuilder.l != style) {
            notificationBuilder.l = style;
            style.i(notificationBuilder);
        }
        notificationBuilder.w.deleteIntent = this.stopIntent;
        notificationBuilder.t = Notification.VISIBILITY_PUBLIC;

        return notificationBuilder.build();
    }

    /**
     * Runs when the app's task is removed: the player is released and both receivers are
     * unregistered here, which is why onDestroy tolerates IllegalArgumentException when it
     * unregisters them again.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {

            Log.v("Thalathy App ::", "Service##onTaskRemoved");
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            unregisterReceiver(headsetReceiver);
            unregisterReceiver(metaReceiver);
            stopSelf();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for any of the other-player actions registered in onCreate. isMusicActive also reports
     * this service's own audio, so such a broadcast while music is audible pauses this player.
     */
    public class MusicStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (audioManager.isMusicActive()) {
                pause();
            }
        }
    }
}
