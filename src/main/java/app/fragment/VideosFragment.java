/*
 * Shows a vertical list of videos that grows a page at a time. onViewCreated sets up the toolbar
 * and drawer and takes the full video list from the fragment arguments. When none is passed, it
 * asks the Firebase "videos" reference through a VideosListener, which fills videoList and calls
 * loadVideoList. loadVideoList shows the first pageSize items through displayedVideos.
 * VideosScrollListener watches scrolling to post the next page or report the end, using the
 * loading and reachedEnd flags it shares with the fragment.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.utils.Utils;
import com.gowtham.thalapathyapp.views.VideosRecyclerView;

import app.adapter.VideoAdapter;
import app.helper.AppUtils;
import app.ui.PreferenceHelper;

import java.util.ArrayList;

public class VideosFragment extends Fragment {
    public Activity activity;
    public PreferenceHelper preferences;
    public View rootView;
    public VideosScrollListener scrollListener;
    public VideosRecyclerView videosRecyclerView;
    public VideoAdapter adapter;
    /**
     * The full list of videos; displayedVideos holds the prefix currently shown in the adapter.
     */
    public ArrayList<ModelMediaObject> videoList;
    public ArrayList<ModelMediaObject> displayedVideos = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public DatabaseReference database;
    public ProgressBar progressBar;
    public View progressView;
    public int pageSize = 5;
    public LinearLayoutManager layoutManager;
    public Bundle savedState;
    /**
     * loading is set when a drag starts and cleared when a page is posted, so one drag posts at
     * most one page. reachedEnd becomes true once every video is shown.
     */
    public boolean loading = false;
    public boolean reachedEnd = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        activity = getActivity();
        preferences = new PreferenceHelper((FragmentActivity) activity);
        database = FirebaseDatabase.getInstance().getReference("videos");
        progressView = view.findViewById(R.id.progress_view);
        videosRecyclerView = view.findViewById(R.id.list_videos);
        progressBar = view.findViewById(R.id.progress_loading);
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        videoList = new ArrayList<>();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.a(toggle);
        toggle.f();
        // Arguments, when present, replace the empty list with the one passed under "video_list".
        // Without them, videoList stays empty and the database path below runs.
        savedState = getArguments();
        if (savedState != null) {
            videoList = savedState.getParcelableArrayList("video_list");
        }
        // A non-empty list is shown at once; an empty one waits for VideosListener to fill
        // videoList and call loadVideoList.
        if (!videoList.isEmpty()) {
            Log.v("Thalathy App ::", "FVideos:::List From MainActivity");
            loadVideoList();
        } else {
            Log.v("Thalathy App ::", "FVideos:::List From Own Fragment");
            try {
                database.a(new VideosListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both the list view and its player are checked for null, so this can be called before the
     * view exists or before any player is set.
     */
    public void pauseVideoPlayback() {
        if (videosRecyclerView != null) {
            if (videosRecyclerView.player != null) {
                videosRecyclerView.player.e(false);
            }
        }
    }

    /**
     * Runs again each time VideosListener receives data. Each call builds a new layout manager and
     * adapter and refills displayedVideos from the start.
     */
    public final void loadVideoList() {
        try {
            layoutManager = new LinearLayoutManager(activity);
            videosRecyclerView.setLayoutManager(layoutManager);
            displayedVideos.clear();
            // Copies the first pageSize videos, or fewer: with 12 videos it shows 5, with 3 it
            // shows all 3, and with none the list stays empty.
            for (int i = 0; i < pageSize && i < videoList.size(); i++) {
                displayedVideos.add(videoList.get(i));
            }
            videosRecyclerView.setMediaObjects(videoList);
            videosRecyclerView.setContext(activity);
            // Pending and failed thumbnail loads both show the no-image logo.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.logo_no_image).error(R.drawable.logo_no_image);
            RequestManager requestManager = Glide.with(this);
            synchronized (requestManager) {
                requestManager.setRequestOptions(options);
            }
            adapter = new VideoAdapter(requestManager);
            adapter.items = displayedVideos;
            videosRecyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            Utils.runLayoutAnimation(videosRecyclerView, 0);
            // The list view is kept across calls, so it gets its scroll listener only once.
            if (scrollListener == null) {
                videosRecyclerView.addOnScrollListener(scrollListener = new VideosScrollListener());
            }
        } catch (Exception e) {
            // A failure before the progress bar is hidden leaves it visible; the error is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Pages the list while scrolling, reading the fragment's flags and lists directly.
     */
    public class VideosScrollListener extends RecyclerView.OnScrollListener {
        public final VideosFragment fragment = VideosFragment.this;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 1: the user started dragging the list
                    if(newState==1){
                        loading = true;
                        reachedEnd = false;
                        // The layout manager's item count is the adapter's, that is
                        // displayedVideos.size(). When it equals videoList.size(), every video is
                        // already shown; with 5 of 12 shown, reachedEnd stays false.
                        int lastInScreen = layoutManager.getItemCount();
                        Log.d("FVideos", lastInScreen+";;;"+videoList.size());
                        if (lastInScreen == videoList.size()) {
                            reachedEnd = true;
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int lastInScreen = layoutManager.getItemCount();
                    // Holds the position of the last completely visible row; with 5 rows shown,
                    // the next page is due when it reaches 4.
                    int topMostPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastInScreen == videoList.size()) {
                        reachedEnd = true;
                    }
                    Log.d("FVideos", reachedEnd + "" + topMostPosition + (videoList.size()-1));
                    // load the next page once the last shown video is reached
                    if ((loading && topMostPosition == displayedVideos.size()-1) && !reachedEnd) {
                        // A shutdown flag from either preference blocks paging with an error
                        // toast. Otherwise paging also needs a network, and without one a
                        // no-internet message is shown.
                        if (preferences.isEmergencyShutdown() ||
                                preferences.prefs.getBoolean("emergency_video_shutdown", false)) {
                            Utils.showToast(activity, getString(R.string.txt_something_wrong));
                        } else {
                            if (AppUtils.isNetworkAvailable(activity)) {
                                progressView.setVisibility(View.VISIBLE);
                                // loading is cleared while a page is pending so further scroll
                                // events cannot post a second load. It is set again when the next
                                // drag starts.
                                loading = false;
                                // A Handler built without a Looper uses the current thread's
                                // looper, here the main thread that delivers scroll callbacks;
                                // NextPageRunnable runs after 1500 ms.
                                Handler handler = new Handler();
                                handler.postDelayed(new NextPageRunnable(this), 1500);
                            } else Utils.showNoInternet(activity);
                        }
                    } else if (reachedEnd) {
                        // The end toast appears only when every video is shown and the last one is
                        // fully visible; with 12 videos, that is position 11.
                        topMostPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        Log.d("FVideos", topMostPosition + "L:::::::" + videoList.size());
                        if (topMostPosition == videoList.size()-1) {
                            Utils.showToast(activity, "You've Reached the End");
                        }
                    }
                }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached rootView makes a recreated view the same instance, so the views found
        // in onViewCreated and the scroll listener attached to the list carry over.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.f_videos, container, false);
        return rootView;
    }

}
