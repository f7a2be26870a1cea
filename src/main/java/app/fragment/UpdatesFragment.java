/*
 * Shows a screen with a toolbar wired to the activity's drawer, an auto-advancing image slider
 * with page dots, and a vertical list of media items from the Firestore "updates" collection. The
 * view is inflated once and kept, so onViewCreated runs again on it and rebuilds the slider, its
 * timer and the drawer toggle, then either fetches at once or, when offline, waits on a
 * connectivity receiver. onStart registers a snapshot listener on the same collection, and
 * onDestroyView ends the timer, that listener and the receiver. mediaObjects is the one list
 * shared by the recycler view, its adapter, UpdatesScrollListener and the receiver.
 */
package app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.MediaPagerAdapter;
import app.adapter.UpdateAdapter;
import app.helper.AppUtils;
import app.ui.SpacingItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.util.Executors;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.utils.Utils;
import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public class UpdatesFragment extends Fragment {

    public FirebaseFirestore firestore;
    public UpdatesRecyclerView recyclerView;
    public UpdateAdapter adapter;
    /**
     * mediaObjects is replaced by a new empty list on each onViewCreated; sliderItems comes from
     * the "viewpager_list" argument and feeds the slider adapter.
     */
    public ArrayList<ModelMediaObject> mediaObjects, sliderItems;

    public LinearLayoutManager layoutManager;

    public Activity activity;
    public DrawerLayout drawerLayout;
    public View rootView, progressView, loadingView;
    public ViewPager viewPager;
    public LinearLayout sliderDotsLayout;
    public int sliderPageCount;
    /**
     * One dot per slider page, rebuilt together with the pager adapter in onViewCreated.
     */
    public ImageView[] sliderDots;

    /**
     * UpdatesScrollListener sets both, along with userScrolled, when a drag starts; onPause clears
     * loading.
     */
    public boolean reachedEnd, loading;
    public long lastLoadTime;

    public Toolbar toolbar;
    public boolean userScrolled;
    public Timer swipeTimer;
    /**
     * Held so that the snapshot listener can be removed on the next onStart and in onDestroyView.
     */
    public ListenerRegistration updatesRegistration;
    public UpdatesScrollListener scrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the kept view means onViewCreated runs again on views that may already hold
        // dots, listeners and decorations from an earlier pass.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.f_updates, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        activity = getActivity();

        firestore = FirebaseFirestore.getInstance();
        recyclerView = (UpdatesRecyclerView) view.findViewById(R.id.list_updates);
        progressView = view.findViewById(R.id.progress_view);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        sliderDotsLayout = (LinearLayout) view.findViewById(R.id.SliderDots);
        loadingView = view.findViewById(R.id.progress_loading);
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        mediaObjects = new ArrayList<>();

        // When there are no arguments, sliderItems keeps its previous value.
        if (getArguments() != null)
            sliderItems = getArguments().getParcelableArrayList("viewpager_list");

        try {

            // Every step from here to the timer sits in one try, so an exception at any step skips
            // the rest, the timer included; a slider with no pages, for example, fails at
            // sliderDots[0].
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(activity, sliderItems);
            viewPager.setAdapter(mediaPagerAdapter);
            // Keeps up to four pages on each side of the current one alive instead of recreating
            // them while swiping.
            viewPager.setOffscreenPageLimit(4);

            sliderPageCount = mediaPagerAdapter.getCount();
            sliderDots = new ImageView[sliderPageCount];
            // The kept view may still hold the dots of an earlier onViewCreated.
            sliderDotsLayout.removeAllViews();

            for (int i = 0; i < sliderPageCount; i++) {

                sliderDots[i] = new ImageView(activity);
                sliderDots[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.nonactive_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // These margins are in pixels, not dp, so the dot spacing changes with screen
                // density.
                params.setMargins(8, 0, 8, 0);
                sliderDotsLayout.addView(sliderDots[i], params);

            }

            // The pager starts on page 0, so the first dot begins as the active one.
            sliderDots[0].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.active_dot));

            DotPageChangeListener pageChangeListener = new DotPageChangeListener(this);
            // The pager creates this list lazily, so it can still be null before any listener has
            // been added.
            if (viewPager.mOnPageChangeListeners == null) {
                viewPager.mOnPageChangeListeners = new ArrayList<>();
            }
            viewPager.mOnPageChangeListeners.add(pageChangeListener);

            swipeTimer = new Timer();
            // First advance after 4 s, then every 6 s. The timer runs on its own thread, which is
            // why SliderTask posts to the UI thread. It is cancelled with the view.
            swipeTimer.scheduleAtFixedRate(new SliderTask(), 4000, 6000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toggle drives the toolbar's navigation button for the drawer, which lives in the
        // activity's layout, not this fragment's view.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.a(drawerToggle);
        drawerToggle.f();

        // When offline at creation, nothing is fetched now; the receiver fetches later, once a
        // network shows up.
        if (AppUtils.isNetworkAvailable(activity))
            fetchUpdates();
        else {
            Utils.showNoInternet(activity);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // It is registered on the activity, so onDestroyView unregisters it from the activity
            // too.
            activity.registerReceiver(connectivityReceiver, intentFilter);
        }

    }

    @Override
    public void onStart() {
        // The fragment framework throws SuperNotCalledException unless mCalled is true after this
        // callback; setting it passes that check without calling the superclass method.
        mCalled = true;

        // Listens for changes to the "updates" collection
        try {
            // firestore is set in onViewCreated, which the lifecycle runs before onStart.
            Query updatesCollection = firestore.collection("updates");
            UpdatesListener snapshotListener = new UpdatesListener(this);
            Executor executor = Executors.DEFAULT_CALLBACK_EXECUTOR;
            // These checks throw NullPointerException on a null argument, which the catch below
            // only prints.
            Preconditions.checkNotNull(executor, "Provided executor must not be null.");
            Preconditions.checkNotNull(snapshotListener, "Provided EventListener must not be null.");
            EventManager.ListenOptions listenOptions = new EventManager.ListenOptions();
            listenOptions.a = false;
            listenOptions.b = false;
            listenOptions.c = false;
            // The listener of an earlier start is removed first, so only one stays registered.
            if (updatesRegistration != null) updatesRegistration.remove();
            updatesRegistration = updatesCollection.a(executor, listenOptions, null, snapshotListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        mCalled = true;
        loading = false;
    }

    /**
     * The slider timer, the updates listener and the connectivity receiver end with the view;
     * onViewCreated and onStart set them up again.
     */
    @Override
    public void onDestroyView() {
        mCalled = true;
        if (swipeTimer != null) swipeTimer.cancel();
        if (updatesRegistration != null) updatesRegistration.remove();
        try {
            activity.unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // Registered only when the view was created offline.
        }
    }

    /**
     * Builds the Glide manager the list adapter loads its images with: a placeholder while loading
     * and the same image on error, with both original and transformed images cached on disk.
     * Glide.with(this) ties these requests to the fragment's lifecycle, so they pause and stop
     * with it.
     */
    public final RequestManager buildImageRequestManager() {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.logo_no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.logo_no_image);

        RequestManager requestManager = Glide.with(this);
        synchronized (requestManager) {
            requestManager.setRequestOptions(requestOptions);
        }
        return requestManager;
    }

    public final void initRecyclerView() {

        // Each call makes a new layout manager and adapter, but mediaObjects stays the same list
        // object, so the adapter reads the items in place.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(10);
        // The list view is kept across calls, so it gets its decoration and scroll listener once.
        if (scrollListener == null)
            recyclerView.addItemDecoration(itemDecoration);
        try {

            recyclerView.setMediaObjects(mediaObjects);
            recyclerView.setContext(activity);
            adapter = new UpdateAdapter(buildImageRequestManager());
            adapter.items = mediaObjects;
            recyclerView.setAdapter(adapter);
            // The loading indicator is hidden only after the adapter has been set.
            loadingView.setVisibility(View.GONE);
            if (scrollListener == null)
                recyclerView.addOnScrollListener(scrollListener = new UpdatesScrollListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Queries "updates" on "time" in DESCENDING order, with 10 as the size argument. Results go to
     * MediaSnapshotListener, and exceptions thrown while building the query are only printed.
     */
    public final void fetchUpdates() {
        // Only a success listener is attached, and it is delivered on the main thread; a failed
        // query gets no callback from here.
        try {
            firestore.collection("updates")
                    .d("time", Query.Direction.DESCENDING)
                    .c(10)
                    .b()
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MediaSnapshotListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver stays registered after a fetch, so every later connectivity broadcast runs this
     * check again until onDestroyView.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // A fetch happens only when a network is present and nothing has loaded yet. From
                // Android 10 (Q) on, this asks for the active network's capabilities; below that,
                // AppUtils decides. A reconnect after items have arrived does nothing.
                if (connectivityManager != null &&
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) != null &&
                                        mediaObjects.isEmpty() :
                                AppUtils.isNetworkAvailable(context) && mediaObjects.isEmpty())
                )
                    fetchUpdates();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Does nothing before the list view exists or while it has no player.
     */
    public void pausePlayback() {
        if (recyclerView != null && recyclerView.player != null)
            recyclerView.player.e(false);
    }

    public class SliderTask extends TimerTask {
        /**
         * Hands the enclosing fragment to code that holds this task, such as the PagerAdvanceTask
         * built in run.
         */
        public final UpdatesFragment fragment = UpdatesFragment.this;

        @Override
        public void run() {
            activity.runOnUiThread(new PagerAdvanceTask(this));
        }
    }
}
