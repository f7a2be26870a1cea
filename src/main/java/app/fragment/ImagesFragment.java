/*
 * Shows image thumbnail URLs in a two-column RecyclerView grid. The full list, imageUrls, comes
 * from the "image_list" argument when that key is present; otherwise it comes from the Firebase
 * "images" reference through an ImageUrlsListener, which fills it and then calls setupGrid.
 * setupGrid puts the first pageSize URLs into visibleUrls and attaches one ImagesScrollListener,
 * which later appends further pages from imageUrls. Because visibleUrls is always a leading part
 * of imageUrls, a clicked grid position indexes both lists alike.
 */
package app.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageAdapter;
import app.ui.ItemClickSupport;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.activities.ActImageHolder;
import com.gowtham.thalapathyapp.utils.Utils;

import java.util.ArrayList;

/**
 * This fragment shows the image thumbnails in a two-column grid,
 * loading them twelve at a time while the user scrolls.
 */
public class ImagesFragment extends Fragment
        implements ItemClickSupport.OnItemClickListener {

    public Activity activity;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public ImageAdapter imageAdapter;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Holds the full URL list; only its leading part is copied into visibleUrls for display.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public DatabaseReference dbReference;
    public View progressView;
    /**
     * Set by the scroll listener when a drag starts and cleared while a page is loading.
     */
    public boolean scrollable;
    public int pageSize;
    public Bundle savedArgs;
    public boolean lastItemReached;
    public ProgressBar loadingBar;
    /**
     * Shared with the adapter, so the pages appended by the scroll listener appear after the next
     * notifyDataSetChanged.
     */
    public ArrayList<String> visibleUrls = new ArrayList<>();
    public View rootView;
    public ImagesScrollListener scrollListener;

    @Override
    public void onResume() {
        mCalled = true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The inflated view is cached, so a re-created view returns the same hierarchy;
        // onViewCreated still runs on it again and rebuilds the state below.
        if (rootView != null) {
            return rootView;
        }

        return (rootView =
                inflater.inflate(
                        R.layout.f_images,
                        container,
                        false
                )
        );
    }

    @Override
    public void onViewCreated(View rootView,
                  Bundle savedInstanceState) {

        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        activity = getActivity();
        dbReference = FirebaseDatabase.getInstance().getReference("images");
        FirebaseRemoteConfig.getInstance();
        recyclerView = rootView.findViewById(R.id.list_images);
        progressView = rootView.findViewById(R.id.progress_view);
        // The drawer is looked up in the activity's layout, so that layout must contain
        // drawer_layout.
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        rootView.findViewById(R.id.ad_holder);
        loadingBar = rootView.findViewById(R.id.progress_loading);

        // Routes grid item clicks to onItemClicked.
        new ItemClickSupport(recyclerView).listener = this;

        // A fresh list on each view creation, so URLs from an earlier view are not kept unless the
        // argument supplies them again.
        imageUrls = new ArrayList<>();

        /*
         * Hook the navigation drawer toggle up to the toolbar.
         */
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(
                        activity,
                        drawerLayout,
                        toolbar,
                        R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close
                );
        drawerLayout.a(toggle);
        toggle.f();
        savedArgs = getArguments();

        // Arguments without the list keep the empty one, so the images are read from the database.
        if (savedArgs != null && savedArgs.containsKey("image_list")) {
            imageUrls = savedArgs.getStringArrayList("image_list");
        }
        // Must be set before setupGrid, which copies up to this many URLs into the first page.
        pageSize = 12;
        if (!imageUrls.isEmpty()) {
            setupGrid();
        } else {
            try {
                imageUrls.clear();
                // ImageUrlsListener fills imageUrls and calls setupGrid; an exception thrown while
                // registering it is printed and the grid stays empty.
                dbReference.a(new ImageUrlsListener(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClicked(
            RecyclerView recyclerView,
            int position,
            View view) {

        Intent intent = new Intent(activity, ActImageHolder.class);
        // The position also indexes imageUrls, since visibleUrls holds the same URLs at the same
        // positions.
        intent.putExtra("image_url", imageUrls.get(position));
        // On API 21 and above the clicked view becomes a shared element named "trans"; older
        // versions start the activity with empty options.
        startActivity(
                intent,
                (Build.VERSION.SDK_INT >= 21
                        ? new ActivityOptionsCompat.ActivityOptionsCompatImpl(ActivityOptions.makeSceneTransitionAnimation(
                                activity,
                                view,
                                "trans"
                        ))
                        : new ActivityOptionsCompat()
                ).toBundle()
        );
    }

    /**
     * This method sets up the grid: its layout manager, its adapter with
     * the first page of images, and its scroll listener.
     */
    public final void setupGrid() {

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        // Only the two-column grid manager is attached; the scroll listener reads its item count
        // and its last visible position.
        recyclerView.setLayoutManager(gridLayoutManager);

        try {
            visibleUrls.clear();

            // Example: with 30 URLs and pageSize 12, positions 0 to 11 are shown; with 5 URLs, all
            // 5 are shown.
            for (int i = 0; i < pageSize && i < imageUrls.size(); i++) {
                visibleUrls.add(imageUrls.get(i));
            }
            imageAdapter = new ImageAdapter(activity);
            imageAdapter.urls = visibleUrls;
            recyclerView.setAdapter(imageAdapter);
            loadingBar.setVisibility(View.GONE);

            try {
                Utils.runLayoutAnimation(recyclerView, 0);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // The grid view is kept across calls, so it gets its scroll listener only once.
            if (scrollListener == null) {
                recyclerView.addOnScrollListener(scrollListener = new ImagesScrollListener(ImagesFragment.this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
