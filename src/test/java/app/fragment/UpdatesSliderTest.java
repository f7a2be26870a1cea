package app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;
import app.ui.DetailedPostViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpdatesSliderTest {
    static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 50 - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 50 - dy, 0));
    }

    @Test
    public void explore() {
        StringBuilder json = new StringBuilder("{\"firestore\":{\"updates\":{");
        for (int i = 1; i <= 12; i++) {
            json.append(i > 1 ? "," : "").append("\"u").append(i).append("\":{\"videoUrl\":\"")
                .append(i % 3 == 0 ? "file:stubs/media/clip.mp4" : "").append("\",\"thumbnailUrl\":\"file:stubs/media/thumb")
                .append(1 + i % 6).append(".png\",\"time\":").append(1000 * i).append("}");
        }
        json.append("}}}");
        TestSupport.useBackend(json.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(1000);
        UpdatesFragment f = a.updatesFragment;
        UpdatesRecyclerView rv = f.recyclerView;
        System.out.println("media " + f.mediaObjects.size() + " rv h " + rv.getHeight() + " children " + rv.getChildCount());
        for (ModelMediaObject m : f.mediaObjects) System.out.print(m.getTime() + " ");
        System.out.println();
        for (int k = 0; k < 12; k++) {
            drag(rv, 300);
            TestSupport.idle(100);
            System.out.println("after drag " + k + " first " + f.layoutManager.l1() + " last " + f.layoutManager.o1() + " playing " + rv.playingPosition + " progress " + f.progressView.getVisibility() + " media " + f.mediaObjects.size());
            TestSupport.idle(2000);
            System.out.println("  later playing " + rv.playingPosition + " attached " + rv.playerAttached + " progress " + f.progressView.getVisibility() + " media " + f.mediaObjects.size());
        }
    }
}
