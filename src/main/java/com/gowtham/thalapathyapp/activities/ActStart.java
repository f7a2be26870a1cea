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

import d.d.a.c.l.e0;
import d.d.a.c.l.h_2;
import d.d.c.u.w;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Launch screen. Unauthenticated users go to onboarding after 1.5 s. Authenticated users get
 * ListLoadRunnable after 2.2 s, while "viewpager_images" is fetched from remote config.
 */
public class ActStart extends AppCompatActivity{
    public ArrayList<ModelMediaObject> mediaObjects, pendingMediaObjects;
    public PreferenceHelper sessionManager;
    public d.d.c.u.j_2 remoteConfig;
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

        remoteConfig = d.d.c.u.j_2.b();

        mediaObjects = new ArrayList<>();
        sessionManager = new PreferenceHelper(this);
        // A missing key counts as not authenticated.
        final boolean isAppUserAuthenticated = sessionManager.prefs.getBoolean("key_user_auth", false);

        if (!isAppUserAuthenticated) {
            Handler handler = new Handler();
            handler.postDelayed(new OnboardingLaunchRunnable(this), 1500);
        } else {
            mainIntent = new Intent(this, MainActivity.class);

            try {
                if (AppUtils.isNetworkAvailable(this)) {
                    // The fetch starts only when isNetworkAvailable passes.
                    h_2<w> imagesTask = remoteConfig.a("viewpager_images").b();
                    e0 task = (e0) imagesTask;
                    // Callbacks run on this executor. Success goes to StartListSuccessListener,
                    // and failure is only logged.
                    Executor mainExecutor = d.d.a.c.l.j_2.a;
                    task.h(mainExecutor, new StartListSuccessListener(this));
                    task.f(mainExecutor, FailureLogger.instance);

                }

                Handler handler = new Handler();
                // Posted whether or not the fetch started, so nothing here waits for it to finish.
                // The fetch has this 2200 ms window before ListLoadRunnable runs.
                handler.postDelayed(new ListLoadRunnable(this), 2200);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
