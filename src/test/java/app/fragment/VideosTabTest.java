package app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideosTabTest {
    static String videos(int n) {
        StringBuilder sb = new StringBuilder("{\"database\":{\"videos\":{");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "" : ",").append(String.format("\"v%02d\":{\"videoUrl\":\"file:stubs/media/clip.mp4\",\"thumbnailUrl\":\"file:stubs/media/thumb5.png\",\"time\":%d}", i, i));
        }
        return sb.append("}}}").toString();
    }

    static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, MotionEvent.ACTION_MOVE, x, y - dy * k / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y - dy, 0));
        TestSupport.idle(10);
    }

    @Test
    public void explore() {
        TestSupport.useBackend(videos(10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("viewpager_list", new ArrayList<ModelMediaObject>());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(1000);
        a.findViewById(R.id.nav_videos).performClick();
        TestSupport.idle(1000);
        VideosFragment f = a.videosFragment;
        System.out.println("list " + f.videoList.size() + " shown " + f.displayedVideos.size() + " children " + f.videosRecyclerView.getChildCount() + " h " + f.videosRecyclerView.getHeight());
        for (int i = 0; i < 12; i++) {
            drag(f.videosRecyclerView, 500);
            if (f.progressView.getVisibility() == View.VISIBLE) { System.out.println("pending, last " + f.layoutManager.m1()); drag(f.videosRecyclerView, 30); System.out.println("again, last " + f.layoutManager.m1());}
            TestSupport.idle(2000);
            System.out.println("shown " + f.displayedVideos.size() + " last " + f.layoutManager.m1() + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }
}
