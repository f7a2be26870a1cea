/*
 * Finishes the start screen by choosing which media list to pass to the main screen. A freshly
 * loaded list of exactly four items is saved as JSON under key_user and passed on. Otherwise the
 * last saved JSON is parsed and passed instead. In both cases mainIntent is started with CLEAR_TOP
 * and the start activity finishes.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.activities.ActStart;

import java.lang.reflect.Type;

public final class ListLoadRunnable implements Runnable {
    public final ActStart activity;

    public ListLoadRunnable(ActStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActStart activity = this.activity;
        // Unless exactly four items were loaded, the stored list is used
        if (activity.mediaObjects.size() != 4) {
            activity.savedValue = activity.sessionManager.getUserKey();
            // When no list has been saved yet, a bundled string resource is stored as the default,
            // so the parse below always has a value to read.
            if (activity.savedValue.isEmpty()) {
                activity.sessionManager.editor.putString("key_user", activity.getResources().getString(R.string.list_vp));
                activity.sessionManager.editor.apply();
            }
            Type listType = new ModelListTypeToken(activity).getType();
            Log.v("Thalathy App ::", "List::" + activity.sessionManager.getUserKey());
            // The type token supplies the generic element type, so Gson builds a List of
            // ModelMediaObject.
            activity.pendingMediaObjects = new Gson().fromJson(activity.sessionManager.getUserKey(), listType);
            activity.mainIntent.putExtra("viewpager_list", activity.pendingMediaObjects);
            activity.mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            String json = new GsonBuilder().create().toJson(activity.mediaObjects);
            activity.sessionManager.editor.putString("key_user", json);
            activity.sessionManager.editor.apply();
            activity.mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.mainIntent.putExtra("viewpager_list", activity.mediaObjects);
        }
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }
}
