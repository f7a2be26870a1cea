/*
 * Picks the first screen from the "key_user_auth" preference. Unauthenticated users go through
 * OnboardingLaunchRunnable. Authenticated users get mainIntent aimed at MainActivity, a Firestore
 * fetch only when online, and ListLoadRunnable in every case. The runnables and the success
 * listener are handed the activity itself, which exposes mediaObjects, mainIntent and the other
 * state as public fields.
 */
package com.gowtham.thalapathyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.FailureLogger;
import app.callback.ListLoadRunnable;
import app.callback.OnboardingLaunchRunnable;
import app.callback.StartListSuccessListener;
import app.helper.AppUtils;
import app.ui.PreferenceHelper;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Launch screen. Unauthenticated users go to onboarding after 1.5 s. Authenticated users get
 * ListLoadRunnable after 2.2 s, while "viewpager_images" is fetched from Firestore.
 */
public class ActStart extends AppCompatActivity{
    public ArrayList<ModelMediaObject> mediaObjects, pendingMediaObjects;
    public PreferenceHelper sessionManager;
    public FirebaseFirestore firestore;
    public Intent mainIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public String savedValue;



    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        firestore = FirebaseFirestore.getInstance();

        mediaObjects = new ArrayList<>();
        sessionManager = new PreferenceHelper(this);
        // A missing key reads as false, so a first launch always goes to onboarding.
        final boolean isAppUserAuthenticated = sessionManager.prefs.getBoolean("key_user_auth", false);

        if (!isAppUserAuthenticated) {
            Handler handler = new Handler();
            handler.postDelayed(new OnboardingLaunchRunnable(this), 1500);
        } else {
            mainIntent = new Intent(this, MainActivity.class);

            try {
                if (AppUtils.isNetworkAvailable(this)) {
                    // The fetch starts only when isNetworkAvailable passes.
                    Task<QuerySnapshot> task = firestore.collection("viewpager_images").b();
                    // Both listeners are dispatched on the main thread, so they may touch views
                    // and the activity's fields without extra synchronisation.
                    Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                    task.addOnSuccessListener(mainExecutor, new StartListSuccessListener(this));
                    task.addOnFailureListener(mainExecutor, FailureLogger.instance);

                }

                // Posted whether or not the fetch started or finished, so ListLoadRunnable can run
                // before StartListSuccessListener has been called, for example when the query
                // takes longer than 2.2 s.
                Handler handler = new Handler();
                handler.postDelayed(new ListLoadRunnable(this), 2200);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
