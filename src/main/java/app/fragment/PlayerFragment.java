/*
 * Shows a song list with a bottom-sheet player and drives a bound MusicPlayerService from its
 * controls. onCreateView inflates the layout, and onViewCreated finds the views and checks the
 * bottom sheet's behavior. It then takes the song list from the "song_list" argument or, if that
 * is empty, loads it from the Firebase "songs" node through SongsLoadCallback. setupSongList
 * builds the adapter and the sheet callback, and syncs the UI if the service already has a player.
 * Once startMusicService binds the service, the service gets the same songList object and
 * callbacks that lead back to showSong and updatePlayState. Most methods catch and print any
 * exception instead of throwing it.
 */
package app.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SongAdapter;
import app.helper.AppUtils;
import app.ui.ItemClickSupport;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelSong;
import com.gowtham.thalapathyapp.services.MusicPlayerService;
import com.gowtham.thalapathyapp.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerFragment extends Fragment implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;
    public ImageView rewindButton;
    public ImageView fastForwardButton;
    public Toolbar toolbar;
    public View bottomSheet;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public TextView songTitleText;
    public TextView songArtistText;
    public TextView startTimeText;
    public TextView endTimeText;
    public SeekBar seekBar;
    public ImageView playPauseButton;
    public ImageView shuffleButton;
    public ImageView loopButton;
    public ImageView optionButton;
    /**
     * Fragment-side copies of the service's shuffle and loop flags; onClick keeps them mutually
     * exclusive and setupSongList resets both to false.
     */
    public boolean shuffleEnabled;
    public boolean loopEnabled;
    /**
     * Runs the seek bar ticker; setupSeekBar and onDestroy clear every callback on it.
     */
    public Handler handler;
    public ImageView albumArt;
    public ImageView albumArtNPlay;
    public TextView songTitleNPlayText;
    public TextView songArtistNPlayText;
    public View nowPlayingView, nowPlayingTextView;
    public View arrowView;
    public ProgressBar progressBar;
    /**
     * Index handed to musicService.playSong when the service connects.
     */
    public int currentIndex;
    public RecyclerView recyclerView;
    public Activity activity;
    public SongAdapter songAdapter;
    /**
     * Starts true so the sheet's slide callback keeps optionButton GONE; only setLoading(false)
     * sets it to false.
     */
    public boolean hideOptionButton = true;
    public LottieAnimationView bufferingAnim, bottomSheetBufferingAnim;
    /**
     * The same list object is handed to the adapter and the service, so refilling it in place
     * changes what both see.
     */
    public List<ModelSong> songList;
    public Bundle arguments;
    public View rootView;
    public DatabaseReference songsRef;
    public Intent serviceIntent;
    public DrawerLayout drawerLayout;
    public View viewMain, adBannerHolder;

    public MusicPlayerService.LocalBinder musicBinder;
    public MusicPlayerService musicService;
    /**
     * Set only after every step in onServiceConnected succeeds, and cleared on disconnect.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // If the binder is not a LocalBinder, the cast throws, the catch prints it, and
                // serviceBound stays false.
                musicBinder = (MusicPlayerService.LocalBinder) iBinder;
                musicService = musicBinder.getService();
                // The service holds a reference to this fragment's list, not a copy made here.
                musicService.songList = songList;
                // The service calls showSong through this callback to update the player views for
                // a song.
                musicService.hostRef = new MusicPlayerService.HostCallback() {
                    public void showSong(ModelSong song) {
                        PlayerFragment.this.showSong(song);
                    }
                };
                // Two separate PlayerCallbacks instances serve as state and playback listener, and
                // both forward onPlayStateChanged to updatePlayState.
                musicService.stateListener = new PlayerCallbacks();
                musicService.playbackListener = new PlayerCallbacks();
                // Playback of currentIndex begins as soon as the binding completes, before
                // serviceBound is set.
                musicService.playSong(currentIndex);
                serviceBound = true;
                Log.v("Thalathy App ::", "Servive is Connecttetd");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.v("Thalathy App ::", "Servive is DisConnecttetd");
            // Only the flag and the binder are cleared here; musicService keeps its reference.
            serviceBound = false;
            musicBinder = null;
        }
    };

    /**
     * Starts the service first and then binds to it. A started service keeps running apart from
     * its bindings, and BIND_AUTO_CREATE creates it if it is not running yet. A failure in
     * bindService is caught on its own, so the start is not undone.
     */
    public final void startMusicService() {
        try {
            Log.v("Thalathy App ::", "OnBUind");
            serviceIntent = new Intent(activity, MusicPlayerService.class);
            // Android O and later require a foreground service start
            if (Build.VERSION.SDK_INT >= 26) {
                activity.startForegroundService(serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }
            try {
                Intent playIntent = new Intent(activity, MusicPlayerService.class);
                activity.bindService(
                        playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                Log.v("Thalathy App ::", "222ind");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        mCalled = true;
    }

    /**
     * Looks up every view, wires the drawer toggle and click listeners, checks the bottom sheet
     * setup, and then shows or loads the song list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.n(R.menu.menu_sort);
        activity = getActivity();
        songsRef = FirebaseDatabase.getInstance().getReference("songs");
        // The drawer layout is looked up in the host activity, not in this fragment's view.
        this.drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        bufferingAnim = view.findViewById(R.id.anim_buffering);
        bottomSheetBufferingAnim = view.findViewById(R.id.anim_bs_buffering);
        recyclerView = view.findViewById(R.id.list_song_view);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        adBannerHolder = view.findViewById(R.id.ad_banner_top_holder);
        optionButton = view.findViewById(R.id.option_Btn);
        viewMain = view.findViewById(R.id.view_main);
        songTitleText = view.findViewById(R.id.songTitle);
        startTimeText = view.findViewById(R.id.startTime);
        endTimeText = view.findViewById(R.id.endTime);
        ImageView imageAd = view.findViewById(R.id.image_ad);
        songArtistText = view.findViewById(R.id.songArtist);
        songArtistText = view.findViewById(R.id.songArtist);
        seekBar = view.findViewById(R.id.seekBar);
        playPauseButton = view.findViewById(R.id.playpauseButton);
        shuffleButton = view.findViewById(R.id.shuffleButton);
        songTitleNPlayText = view.findViewById(R.id.songTitleNPlay);
        songArtistNPlayText = view.findViewById(R.id.songArtistNPlay);
        nowPlayingTextView = view.findViewById(R.id.view_n_txt);
        arrowView = view.findViewById(R.id.view_arrow);
        progressBar = view.findViewById(R.id.progress_loading);
        albumArtNPlay = view.findViewById(R.id.img_album_art_n);
        albumArt = view.findViewById(R.id.img_album_art);
        loopButton = view.findViewById(R.id.loopButton);
        nowPlayingView = view.findViewById(R.id.view_nowPlaying);
        rewindButton = view.findViewById(R.id.rewindButton);
        fastForwardButton = view.findViewById(R.id.fastforwardButton);
        handler = new Handler();
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout,
                toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.a(drawerToggle);
        drawerToggle.f();
        AppUtils.setClickListeners(this, loopButton, fastForwardButton, playPauseButton, rewindButton, shuffleButton, nowPlayingView);
        // These two checks are outside any try, so a bottom sheet that is not a CoordinatorLayout
        // child with a BottomSheetBehavior makes onViewCreated throw IllegalArgumentException.
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.f_2))
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        CoordinatorLayout.c_2 behavior = ((CoordinatorLayout.f_2) params).a_4;
        if (!(behavior instanceof BottomSheetBehavior))
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        bottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
        bottomSheetBehavior.K(BottomSheetBehavior.STATE_HIDDEN);
        // The list starts empty so the size check below works when the arguments hold no list.
        songList = new ArrayList<>();
        List<ModelSong> totalSongList = new ArrayList<>();
        arguments = getArguments();
        if (arguments != null && arguments.containsKey("song_list")) {
            songList = arguments.getParcelableArrayList("song_list");
        }
        // A non-empty argument list is sorted with SongRecentComparator and shown at once. An
        // empty one leads to a Firebase load, whose callback sorts with SongLatestComparator and
        // then calls setupSongList itself.
        if (songList.size() > 0) {
            Collections.sort(songList, SongRecentComparator.INSTANCE);
            setupSongList();
        } else {
            try {
                // SongsLoadCallback clears and refills songList in place and then calls
                // setupSongList.
                songsRef.a(new SongsLoadCallback(PlayerFragment.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        optionButton.setOnClickListener(new PlayPauseClickListener(PlayerFragment.this));

        adBannerHolder.setOnClickListener(new NoOpClickListener());
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(PlayerFragment.this));
    }

    @Override
    public void onResume() {
        // When the service exists, the list scrolls back to the row the service reports as
        // current.
        mCalled = true;
        try {
            if (musicService != null) {
                recyclerView.scrollToPosition(musicService.currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the list adapter, row click handling and the bottom-sheet slide callback, then syncs
     * the player views with the service if it already has a media player. It runs from
     * onViewCreated and again on each Firebase data change, so every call creates a new adapter,
     * ItemClickSupport and callback object.
     */
    public final void setupSongList() {
        try {
            // Empties the cookie store of the process-wide default CookieHandler, but only when
            // that handler is a CookieManager.
            CookieHandler cookieHandler = CookieHandler.getDefault();
            if (cookieHandler instanceof CookieManager) {
                ((CookieManager) cookieHandler).getCookieStore().removeAll();
            }
            android.content.res.Resources res = activity.getResources();
            new LinearInterpolator();
            new DecelerateInterpolator();
            res.getDisplayMetrics();
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            SharedPreferences preferencesApp = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorApp = preferencesApp.edit();
            // When "emergency_shutdown" is true in the "<package>_preferences" file, a toast is
            // shown and the method returns early, so no adapter, click support, sheet callback or
            // player sync is set up.
            if (preferencesApp.getBoolean("emergency_shutdown", false)) {
                try {
                    Utils.showToast(activity, activity.getString(R.string.txt_something_wrong));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            songAdapter = new SongAdapter(activity);
            // The adapter gets the same songList object, so notifyDataSetChanged reflects later
            // in-place changes to it.
            songAdapter.songs = songList;
            recyclerView.setAdapter(songAdapter);
            // Hides the loading spinner once the adapter is attached.
            progressBar.setVisibility(View.GONE);
            try {
                Utils.runLayoutAnimation(recyclerView, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shuffleEnabled = false;
            loopEnabled = false;
            viewMain.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Row taps go to SongItemClickListener through a new ItemClickSupport on each call.
        new ItemClickSupport(recyclerView).listener = new SongItemClickListener(PlayerFragment.this);

        BottomSheetBehavior.d_2 bottomSheetCallback = new BottomSheetBehavior.d_2() {
            @Override
            public void b(View bottomSheet, int newState) {
                String stateString;
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        stateString = "Dragging...";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        stateString = "Settling...";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        stateString = "Expanded";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        stateString = "Collapsed";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        stateString = "Hidden";
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        stateString = "Half Expanded...";
                        break;
                    default:
                        return;
                }

                Log.v("Thalathy App ::", stateString);
            }

            @Override
            public void a(View bottomSheet, float slideOffset) {
                viewMain.setAlpha(1.0f - slideOffset);
                optionButton.setAlpha(1.0f - slideOffset);
                adBannerHolder.setAlpha(1.0f - (2 * slideOffset));
                adBannerHolder.setVisibility(slideOffset > .5 ? View.GONE : View.VISIBLE);
                optionButton.setVisibility(slideOffset == 1 ? View.INVISIBLE : View.VISIBLE);
                bufferingAnim.setAlpha(1.0f - slideOffset);
                recyclerView.setVisibility(slideOffset == 1 ? View.GONE : View.VISIBLE);
                arrowView.setAlpha(slideOffset);
                arrowView.setVisibility(slideOffset == 0 ? View.GONE : View.VISIBLE);
                nowPlayingTextView.setAlpha(1.0f - slideOffset);
                // The later checks override the earlier ones: hideOptionButton forces optionButton
                // GONE, and an unprepared service hides it and shows the buffering animation
                // whatever came before.
                if (hideOptionButton)
                    optionButton.setVisibility(View.GONE);
                if (optionButton.getVisibility() == View.VISIBLE) {
                    bufferingAnim.setVisibility(View.GONE);
                }
                if (!musicService.prepared) {
                    optionButton.setVisibility(View.GONE);
                    bufferingAnim.setVisibility(View.VISIBLE);
                }

            }
        };

        // Register the callback only once
        if (!bottomSheetBehavior.G.contains(bottomSheetCallback)) {
            bottomSheetBehavior.G.add(bottomSheetCallback);
        }


        // When the service is bound and already has a media player, the views are synced to its
        // current song, play state and position without starting playback.
        try {
            if (musicService != null) {
                if (musicService.mediaPlayer != null) {
                    showSong(musicService.currentSong);
                    setLoading(false);
                    setupSeekBar();
                    arrowView.setVisibility(View.GONE);
                    updatePlayState(musicService.isPlaying());
                    songAdapter.paused = !musicService.isPlaying();
                    songAdapter.notifyDataSetChanged();
                    bottomSheetBehavior.K(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        mCalled = true;
        // Stops the seek bar ticker; setupSeekBar starts it again when the view comes back.
        handler.removeCallbacksAndMessages(null);
        Log.v("Thalathy App ::", "Fragment onDestroy");
    }

    @Override
    public void onDetach() {
        this.mCalled = true;
        Log.v("Thalathy App ::", "Fragment onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.f_songs, viewGroup, false);
        return this.rootView;
    }


    /**
     * Switches the controls between buffering and ready. True shows both buffering animations,
     * makes playPauseButton INVISIBLE so it keeps its layout space, and makes optionButton GONE.
     * False reverses this and clears hideOptionButton for good. Nothing changes while musicService
     * is null.
     */
    public final void setLoading(boolean loading) {
        try {
            if (musicService != null) {
                if (loading) {
                    bufferingAnim.setVisibility(View.VISIBLE);
                    bottomSheetBufferingAnim.setVisibility(View.VISIBLE);
                    playPauseButton.setVisibility(View.INVISIBLE);
                    optionButton.setVisibility(View.GONE);
                } else {
                    bufferingAnim.setVisibility(View.GONE);
                    optionButton.setVisibility(View.VISIBLE);
                    bottomSheetBufferingAnim.setVisibility(View.GONE);
                    playPauseButton.setVisibility(View.VISIBLE);
                    hideOptionButton = false;
                }
            } else {
                Log.v("Thalathy App ::", "PlayIntenService Is null");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills both the sheet and the now-playing strip with the song's title, artist and album art,
     * and highlights and scrolls to the service's current row. The views are left in the loading
     * state until setLoading(false) is called.
     */
    public final void showSong(ModelSong song) {
        try {
            if (bottomSheetBehavior.x == BottomSheetBehavior.STATE_HIDDEN)
                bottomSheetBehavior.K(BottomSheetBehavior.STATE_COLLAPSED);
            song.getAlbumArtUrl();
            // The album art bitmap is looked up by the song's movie name, and Glide loads that one
            // bitmap into both image views.
            Bitmap bitMap = AppUtils.loadAlbumArt(activity, song.getMovieName());
            ((RequestBuilder) Glide.with(activity).load(bitMap).diskCacheStrategy(DiskCacheStrategy.ALL)).into(albumArtNPlay);
            ((RequestBuilder) Glide.with(activity).load(bitMap).diskCacheStrategy(DiskCacheStrategy.ALL)).into(albumArt);
            songTitleText.setText(song.getSongName());
            songArtistText.setText(song.getArtistName());
            songTitleNPlayText.setText(song.getSongName());
            songArtistNPlayText.setText(song.getArtistName());
            songAdapter.selectSong(musicService.currentIndex);
            setLoading(true);
            playPauseButton.setImageResource(R.drawable.pause);
            optionButton.setImageResource(R.drawable.ic_pause_black_24dp);
            songAdapter.selectSong(musicService.currentIndex);
            recyclerView.scrollToPosition(musicService.currentIndex);
            bottomSheetBehavior.I(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the action by the clicked view's id. The outer try means a tap made before the service
     * is bound prints an exception instead of crashing.
     */
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.loopButton:
                    try {
                        loopEnabled = !loopEnabled;
                        // The loop flag is mirrored into the service's loopEnabled field.
                        musicService.loopEnabled = loopEnabled;
                        // Turning loop on turns shuffle off in both the fragment and the service;
                        // turning loop off leaves shuffle as it is.
                        if (loopEnabled) {
                            loopButton.setImageResource(R.drawable.loop_on);
                            shuffleEnabled = false;
                            musicService.shuffleEnabled = false;
                            shuffleButton.setImageResource(R.drawable.shuffle_off);
                        } else
                            loopButton.setImageResource(R.drawable.loop_off);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.shuffleButton:
                    try {
                        shuffleEnabled = !shuffleEnabled;
                        musicService.shuffleEnabled = shuffleEnabled;
                        // The mirror of the loop case: turning shuffle on turns loop off in both
                        // places.
                        if (shuffleEnabled) {
                            shuffleButton.setImageResource(R.drawable.shuffle_on);
                            loopEnabled = false;
                            musicService.loopEnabled = false;
                            loopButton.setImageResource(R.drawable.loop_off);
                        } else
                            shuffleButton.setImageResource(R.drawable.shuffle_off);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.rewindButton:
                    // Track changes are left to the service; the views update when it calls back
                    // through showSong.
                    musicService.playPrevious();
                    break;
                case R.id.playpauseButton:
                    togglePlayPause();
                    break;
                case R.id.fastforwardButton:
                    musicService.playNext();
                    break;
                case R.id.view_nowPlaying:
                    // Toggles the sheet: if x equals STATE_COLLAPSED, K gets STATE_EXPANDED, and
                    // from any other value it gets STATE_COLLAPSED.
                    if (bottomSheetBehavior.x == BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior.K(BottomSheetBehavior.STATE_EXPANDED);
                    else
                        bottomSheetBehavior.K(BottomSheetBehavior.STATE_COLLAPSED);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the play state the service reports through PlayerCallbacks or the sync in
     * setupSongList. Both play/pause icons switch, the current row is selected only when playing,
     * and the adapter's paused flag is set before every row is rebound.
     */
    public final void updatePlayState(boolean playing) {
        try {
            if (playing) {
                playPauseButton.setImageResource(R.drawable.pause);
                optionButton.setImageResource(R.drawable.ic_pause_black_24dp);
                songAdapter.selectSong(musicService.currentIndex);
            } else {
                playPauseButton.setImageResource(R.drawable.play);
                optionButton.setImageResource(R.drawable.ic_play_arrow);
            }
            songAdapter.paused = !playing;
            songAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses the service if it is playing, clears its prepared flag, and calls
     * stopForeground(true), which also removes the service's notification. The binding and the
     * service itself are left in place.
     */
    public void releaseService() {
        try {
            if (musicService != null) {
                if (musicService.isPlaying()) {
                    musicService.pause();
                }
                musicService.prepared = false;
                musicService.stopForeground(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The icons are chosen from the state before the toggle. For example, a playing service gets
     * the play icon because playOrPause is about to pause it.
     */
    public final void togglePlayPause() {
        try {
            if (musicService.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.play);
                optionButton.setImageResource(R.drawable.ic_play_arrow);
                musicService.playOrPause();
                musicService.togglePlaying();
                // Set after the service calls so that one notifyDataSetChanged below redraws every
                // row with the new state.
                songAdapter.paused = true;
            } else {
                playPauseButton.setImageResource(R.drawable.pause);
                optionButton.setImageResource(R.drawable.ic_pause_black_24dp);
                songAdapter.selectSong(musicService.currentIndex);
                musicService.playOrPause();
                musicService.togglePlaying();
                songAdapter.paused = false;
            }
            songAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes the seek bar to the player's duration in milliseconds and starts a ticker that moves
     * it. For a 215000 ms track the max is 215000, so a progress value is a position in ms and can
     * go straight to seekTo.
     */
    public final void setupSeekBar() {
        try {
            this.seekBar.setMax(this.musicService.mediaPlayer.getDuration());
            this.endTimeText.setText(AppUtils.formatDuration(this.musicService.mediaPlayer.getDuration()));
            // The runnable runs once on the UI thread and then reposts itself on handler every
            // 1000 ms. The ticker of an earlier call is removed first, so only one runs.
            handler.removeCallbacksAndMessages(null);
            // runOnUiThread runs the first tick at once when called on the UI thread, so the
            // position shows before the first one-second delay.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (musicService.mediaPlayer != null) {
                            int mCurrentPosition = musicService.mediaPlayer.getCurrentPosition();
                            seekBar.setProgress(mCurrentPosition);
                            startTimeText.setText(AppUtils.formatDuration(musicService.mediaPlayer.getCurrentPosition()));
                        }
                        // The repost sits outside the null check, so the loop keeps running while
                        // mediaPlayer is null, until the fragment is destroyed.
                        handler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Only user drags seek. The ticker's own setProgress calls arrive with fromUser
                // false, so they never seek back into the player.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        if (musicService.mediaPlayer != null && fromUser)
                            musicService.mediaPlayer.seekTo(progress);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the service's state and playback callbacks on this fragment's behalf and forwards
     * play-state changes to updatePlayState.
     */
    public class PlayerCallbacks
            implements MusicPlayerService.StateListener, MusicPlayerService.PlaybackListener {
        public final PlayerFragment playerFragment = PlayerFragment.this;
        public PlayerCallbacks() {
        }


        public void onPlayStateChanged(boolean playing) {
            updatePlayState(playing);
        }
    }
}
