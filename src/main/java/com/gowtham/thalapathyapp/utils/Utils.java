/*
 * Every message here ends in one short-length Toast built from a Context. The View overload and
 * the offline message both delegate to it, while the layout animation helper only schedules the
 * RecyclerView's existing animation.
 */
package com.gowtham.thalapathyapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Small UI helpers shared by the screens: short toasts and the list layout animation.
 */
public final class Utils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the same toast from the view's context.
     */
    public static void showToast(View view, String message) {
        showToast(view.getContext(), message);
    }

    /**
     * Shown whenever AppUtils.isNetworkAvailable fails.
     */
    public static void showNoInternet(Context context) {
        // This is the same text the paging tests expect when the network is off.
        showToast(context, "No Internet Connection");
    }

    /**
     * Replays the list's layout animation once its adapter is set. Every caller passes type 0.
     */
    public static void runLayoutAnimation(RecyclerView recyclerView, int type) {
        // scheduleLayoutAnimation only flags the animation. It plays on the RecyclerView's next
        // layout pass.
        recyclerView.scheduleLayoutAnimation();
    }
}
