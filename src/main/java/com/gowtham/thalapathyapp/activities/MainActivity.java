/*
 * Hosts a four-tab screen (updates, videos, images, songs) inside a navigation drawer and shows
 * one tab fragment at a time in fragment_container. onCreate opens three Realtime Database
 * references and a Firestore query and hands each result to a listener built with this activity.
 * It also starts a remote config fetch and a review request, then shows the updates tab. Tab
 * clicks create or reuse a fragment, attach its cached list when non-empty, and go through
 * showFragment, which keeps one back-stack entry per fragment class. onBackStackChanged, onPause
 * and onResume then keep the nav views' selected state and each tab's playback in line with the
 * fragment on screen.
 */
package com.gowtham.thalapathyapp.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.ConfigFetchListener;
import app.callback.DrawerCloseRunnable;
import app.callback.MainListSuccessListener;
import app.callback.MenuItemRunnable;
import app.callback.ReviewInfoListener;
import app.callback.SongListListener;
import app.callback.ThumbnailListListener;
import app.callback.VideoListListener;
import app.fragment.ImagesFragment;
import app.fragment.PlayerFragment;
import app.fragment.UpdatesFragment;
import app.fragment.VideosFragment;
import app.helper.AppUtils;
import app.ui.PreferenceHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.models.ModelSong;
import com.gowtham.thalapathyapp.utils.Utils;

import d.d.a.e.a.e.d_2;
import d.d.a.e.a.e.f_2;
import d.d.a.e.a.e.h_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Acts as its own back-stack listener, so nav selection follows back presses as well as clicks,
 * and as the click listener for the four bottom nav views.
 */
public class MainActivity extends AppCompatActivity
        implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {

    public static final int NONE = 0;

    public DrawerLayout drawerLayout;
    public FirebaseFirestore firestore;
    public PreferenceHelper prefs;
    public TextView nameText;
    public ImageView profileImage;
    /**
     * Each tab fragment is created lazily by its show method and then reused, so showFragment's
     * equals check and the class-named back-stack entry both refer to this one instance.
     */
    public PlayerFragment songsFragment;
    public ImagesFragment imagesFragment;
    public VideosFragment videosFragment;
    public UpdatesFragment updatesFragment;
    public DatabaseReference videosRef, imagesRef, songsRef;
    public FragmentManager fragmentManager;
    public FirebaseRemoteConfig remoteConfig;
    public NavigationView navigationView;
    /**
     * The lists are created empty in onCreate, and a show method attaches one as fragment
     * arguments only while it is non-empty.
     */
    public ArrayList<ModelMediaObject> videoItems;
    public ArrayList<ModelMediaObject> imageItems;
    public ArrayList<String> imageList;
    public ArrayList<ModelSong> songItems;
    /**
     * The same Bundle objects are reused on every show call, so setArguments is given one Bundle
     * per tab for the activity's lifetime.
     */
    public Bundle videoArgs, imageArgs, songArgs,viewPagerArgs;
    public View navSongs, navVideos, navImages, navUpdates;
    public d_2 reviewManager;
    public ReviewInfo
            reviewInfo;

    @Override
    public void onBackStackChanged() {
        try {
            // Runs after each back-stack change and reads whatever fragment now fills the
            // container, whether it came from a push or a pop.
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment instanceof UpdatesFragment) {
                // Coming back to updates passes true to e on its list's player, mutes the videos
                // list, and releases the songs service so only one tab produces sound.
                if (updatesFragment != null && updatesFragment.recyclerView != null
                        && updatesFragment.recyclerView.player != null) {
                    updatesFragment.recyclerView.player.e(true);
                }
                if (videosFragment != null && videosFragment.videosRecyclerView != null) {
                    videosFragment.videosRecyclerView.muteVolume();
                }
                if (songsFragment != null) {
                    songsFragment.releaseService();
                }
                // Only three nav views are set in this branch; navSongs is cleared after the if
                // chain, because the videos and songs branches return before reaching it.
                navUpdates.setSelected(true);
                navVideos.setSelected(false);
                navImages.setSelected(false);
            } else if (fragment instanceof VideosFragment) {
                navUpdates.setSelected(false);
                navVideos.setSelected(true);
                navImages.setSelected(false);
                navSongs.setSelected(false);
                if (updatesFragment != null) {
                    updatesFragment.pausePlayback();
                }
                // Unlike the other branches, this one does not check videosFragment itself for
                // null; any exception thrown here is caught and logged below.
                if (videosFragment.videosRecyclerView != null && videosFragment.videosRecyclerView.player != null) {
                    videosFragment.videosRecyclerView.player.e(true);
                }
                if (songsFragment != null) {
                    songsFragment.releaseService();
                }
                // Returns early because navSongs was already cleared above.
                return;

            } else if (fragment instanceof ImagesFragment) {
                if (updatesFragment != null) {
                    updatesFragment.pausePlayback();
                }
                if (videosFragment != null) {
                    videosFragment.pauseVideoPlayback();
                }
                navUpdates.setSelected(false);
                navVideos.setSelected(false);
                navImages.setSelected(true);
            } else {
                if (updatesFragment != null) {
                    updatesFragment.pausePlayback();
                }
                if (videosFragment != null) {
                    videosFragment.pauseVideoPlayback();
                }
                navUpdates.setSelected(false);
                navVideos.setSelected(false);
                navImages.setSelected(false);
                navSongs.setSelected(true);
                // Returns so the navSongs.setSelected(false) after the chain does not undo this
                // selection.
                return;
            }
            // Reached only from the updates and images branches.
            navSongs.setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFragment(Fragment newFragment) {
        try {
            // Re-selecting a tab works only because the show methods pass the same stored instance
            // each time.
            final Fragment currentFragment = getCurrentFragment();
            // Re-selecting the tab that is already shown leaves the back stack untouched and only
            // passes 0 to scrollToPosition on that tab's list.
            if (currentFragment != null && currentFragment.equals(newFragment)) {
                if (currentFragment instanceof UpdatesFragment) {
                    if (updatesFragment.recyclerView != null) {
                        updatesFragment.recyclerView.scrollToPosition(0);
                    }
                } else if (currentFragment instanceof VideosFragment) {
                    if (videosFragment.videosRecyclerView != null) {
                        videosFragment.videosRecyclerView.scrollToPosition(0);
                    }
                } else if (currentFragment instanceof ImagesFragment) {
                    if (imagesFragment.recyclerView != null) {
                        imagesFragment.recyclerView.scrollToPosition(0);
                    }
                }
                return;
            }
            // The back-stack name is the class name, so each tab class has at most one entry on
            // this path. popBackStackImmediate with flag 0 pops everything above the newest entry
            // with that name and leaves that entry on top. For example, with Updates, Videos,
            // Images on the stack, choosing Videos pops Images, and nothing is added. Choosing
            // Songs finds no entry and adds a new one.
            final String backStateName = newFragment.getClass().getName();
            final FragmentManager manager = fragmentManager;
            final FragmentTransaction ft = manager.beginTransaction();
            final boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
            if (!fragmentPopped) {
                ft.addToBackStack(backStateName);
                ft.add(R.id.fragment_container, newFragment, backStateName);
            }
            // Commit runs in both cases; after a successful pop the transaction has no operations.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is handled in order: close the open drawer, let an expanded songs sheet
            // collapse, and only then leave or pop.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                if (getCurrentFragment() instanceof PlayerFragment && songsFragment.bottomSheetBehavior.x == BottomSheetBehavior.STATE_EXPANDED) {
                    songsFragment.bottomSheetBehavior.K(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (fragmentManager.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    fragmentManager.popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field setup order matters: fragmentManager and the lists and Bundles must exist before
        // showUpdatesFragment runs further down.
        setContentView(R.layout.activity_main);

        // Three Realtime Database references under the videos, images and songs children.
        videosRef = FirebaseDatabase.getInstance().getReference("videos");
        imagesRef = FirebaseDatabase.getInstance().getReference("images");
        songsRef = FirebaseDatabase.getInstance().getReference("songs");

        remoteConfig = FirebaseRemoteConfig.getInstance();
        firestore = FirebaseFirestore.getInstance();

        navSongs = findViewById(R.id.nav_songs);
        navUpdates = findViewById(R.id.nav_updates);
        navVideos = findViewById(R.id.nav_videos);
        navImages = findViewById(R.id.nav_images);
        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.o.h.getChildAt(0);
        // The name and photo views are looked up inside the child at index 0, not in the activity
        // layout.
        nameText = headerView.findViewById(R.id.txt_name);
        profileImage = headerView.findViewById(R.id.image_profile);

        prefs = new PreferenceHelper(this);

        // Routes clicks on all four nav views to onClick.
        AppUtils.setClickListeners(this, navUpdates, navVideos, navImages, navSongs);

        navigationView.setNavigationItemSelectedListener(new NavigationItemListener());


        // Must be set before any show call, because showFragment and getCurrentFragment both read
        // it.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);

        d.d.a.d.a.h(getPackageManager(),
                new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                PackageManager.DONT_KILL_APP);

        // Request the in-app review flow
        Context applicationContext = getApplicationContext();
        // Prefers the application context and falls back to this activity only when it is null.
        reviewManager = new d_2(new h_2(applicationContext != null ? applicationContext : this));
        h_2 reviewService = reviewManager.a;
        h_2.a.a(4, "requestInAppReview (%s)", new Object[]{reviewService.c});
        d.d.a.e.a.g.n request = new d.d.a.e.a.g.n<>();
        reviewService.b.b(new f_2(reviewService, request, request));

        // Kept so the listener added near the end of onCreate observes this same request.
        com.google.android.play.core.tasks.Task reviewTask = request.a;

        videoItems = new ArrayList<>();
        imageList = new ArrayList<>();
        songItems = new ArrayList<>();
        imageItems = new ArrayList<>();

        imageArgs = new Bundle();
        videoArgs = new Bundle();
        songArgs = new Bundle();
        viewPagerArgs = new Bundle();

        // Each registration has its own try, so an exception from one listener setup does not stop
        // the other two.
        try {
            imagesRef.a(new ThumbnailListListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            videosRef.a(new VideoListListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            songsRef.a(new SongListListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Without a network only a notice is shown; the query below is still built and sent.
            if (!AppUtils.isNetworkAvailable(this)) {
                Utils.showNoInternet(this);
            }

            Query mainMediaRef = firestore.collection("updates")
                    .d("time", Query.Direction.DESCENDING).c(10L);

            // Success results are delivered on the main thread to a listener built with this
            // activity.
            mainMediaRef.b().addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new MainListSuccessListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown after all data requests are started; as the first entry it is the one
        // onBackPressed treats as the last.
        showUpdatesFragment();
        // When no user is signed in, the drawer header keeps whatever its layout provides.
        FirebaseUser fUser = FirebaseAuth.getInstance().f;
        if (fUser != null) {
            try {
                nameText.setText(fUser.getDisplayName());
                Uri photoUrl = fUser.getPhotoUrl();
                // The photo is loaded only when the account has a URL, fitted with CENTER_INSIDE,
                // cropped to a circle and cached on disk with every strategy.
                if (photoUrl != null) {
                    RequestBuilder photoRequest = Glide.with(this).asDrawable();
                    photoRequest.model = photoUrl;
                    photoRequest.isModelSet = true;
                    ((RequestBuilder) ((RequestBuilder) photoRequest.transform(DownsampleStrategy.CENTER_INSIDE, new CircleCrop()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(profileImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Written on every onCreate, so any earlier value under this key is replaced.
        prefs.editor.putString("content_share_url", "https://play.google.com/store/apps/details?id=com.example.mediaapp");
        prefs.editor.apply();

        // Fetch remote config; no cache expiration in developer mode
        final ConfigFetchHandler configSettings = remoteConfig.fetchHandler;
        long cacheExpiration = 10;
        // A missing flag reads as false, so the default expiration of 10 stays in effect.
        if (configSettings.h.c.getBoolean("is_developer_mode_enabled", false)) {
            cacheExpiration = 0;
        }
        // Reads cached configs, fetches only if they are older than cacheExpiration, ignores the
        // fetch result, and delivers completion to ConfigFetchListener. The listener is registered
        // with the activity, so it is scoped to this activity's lifecycle.
        configSettings.fetchedConfigsCache.get().continueWithTask(configSettings.executor, new ConfigFetchHandler.FetchIfCacheExpired(configSettings, cacheExpiration))
                .onSuccessTask(FirebaseRemoteConfig.IgnoreFetchResult.INSTANCE).addOnCompleteListener(this, new ConfigFetchListener(this));

        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // The review result is delivered through the main-thread executor to ReviewInfoListener
        // built with this activity.
        reviewTask.b.a(new d.d.a.e.a.g.g_2<>(mainExecutor, new ReviewInfoListener(this)));
        reviewTask.c();

        // Reads with a default of 0, so the first launch stores 1. Because onCreate also runs when
        // the activity is recreated, a configuration change counts as another launch.
        prefs.editor.putInt("rating_count", prefs.prefs.getInt("rating_count", 0) + 1);
        prefs.editor.apply();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and only for the updates and videos tabs. An
        // empty results array throws, and the exception is caught and logged.
        try {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof UpdatesFragment) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant resumes the pending download on the tab's list; a denial shows a
                    // toast on that tab's root view.
                    updatesFragment.recyclerView.downloadMedia();
                } else {
                    Utils.showToast(updatesFragment.rootView, "Permission Required");
                }
            } else if (fragment instanceof VideosFragment) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    videosFragment.videosRecyclerView.downloadVideo();
                } else {
                    Utils.showToast(videosFragment.rootView, "Permission Required");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counterpart of onPause: only the tab now on screen gets true passed to e on its
        // list's player, and other tabs are left alone.
        try {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof UpdatesFragment) {
                if (updatesFragment.recyclerView != null && updatesFragment.recyclerView.player != null) {
                    updatesFragment.recyclerView.player.e(true);
                }
            } else if (fragment instanceof VideosFragment) {
                if (videosFragment.videosRecyclerView != null && videosFragment.videosRecyclerView.player != null) {
                    videosFragment.videosRecyclerView.player.e(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showVideosFragment() {
        try {
            videosFragment = videosFragment == null ? new VideosFragment() : videosFragment;
            // With an empty list, no arguments are set and the fragment keeps whatever arguments
            // it had before.
            if (!videoItems.isEmpty()) {
                videoArgs.putParcelableArrayList("video_list", videoItems);
                videosFragment.setArguments(videoArgs);
            }
            showFragment(videosFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showImagesFragment() {
        try {
            imagesFragment = imagesFragment == null ? new ImagesFragment() : imagesFragment;
            // Images are passed as a list of strings under image_list, not as the ModelMediaObject
            // list.
            if (!imageList.isEmpty()) {
                imageArgs.putStringArrayList("image_list", imageList);
                imagesFragment.setArguments(imageArgs);
            }
            showFragment(imagesFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSongsFragment() {
        try {
            // The songs tab uses PlayerFragment, the same type onBackPressed checks before
            // collapsing the sheet.
            songsFragment = songsFragment == null ? new PlayerFragment() : songsFragment;
            if (!songItems.isEmpty()) {
                songArgs.putParcelableArrayList("song_list", songItems);
                songsFragment.setArguments(songArgs);
            }
            showFragment(songsFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showUpdatesFragment() {
        try {
            updatesFragment = updatesFragment == null ? new UpdatesFragment() : updatesFragment;
            // Slider items come from the launching intent on every call, and arguments are set
            // only when that extra is present.
            ArrayList<ModelMediaObject> sliderItems = getIntent().getParcelableArrayListExtra("viewpager_list");
            if (sliderItems != null) {
                viewPagerArgs.putParcelableArrayList("viewpager_list", sliderItems);
                updatesFragment.setArguments(viewPagerArgs);
            }
            showFragment(updatesFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Fragment getCurrentFragment() {
        // Returns null while the container is empty, so callers' instanceof checks then match no
        // tab.
        return fragmentManager.findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onClick(View v) {
        try {
            // Ids other than the four nav views fall through and do nothing.
            int i = v.getId();
            if (i == R.id.nav_updates) {
                showUpdatesFragment();
            } else if (i == R.id.nav_videos) {
                showVideosFragment();
            } else if (i == R.id.nav_images) {
                showImagesFragment();
            } else if (i == R.id.nav_songs) {
                showSongsFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses only the tab on screen; the songs tab is not touched here.
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof UpdatesFragment) {
                updatesFragment.pausePlayback();
            } else if (fragment instanceof VideosFragment) {
                videosFragment.pauseVideoPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class so the runnables it creates can reach the activity through mainActivity.
     */
    public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
        public final MainActivity mainActivity = MainActivity.this;

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // The drawer closes first, and the chosen item's action runs shortly after.
            new Handler().post(new DrawerCloseRunnable(this));
            // The menu item's action runs 250 ms after the drawer close is posted; returning true
            // marks the item as selected.
            new Handler().postDelayed(new MenuItemRunnable(this, item), 250);
            return true;
        }
    }
}
