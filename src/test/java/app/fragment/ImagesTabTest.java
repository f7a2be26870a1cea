/*
 * Robolectric tests for the Images tab, driven through MainActivity's navigation item. Each test
 * sets up the backend and launches the activity with helpers statically imported from
 * VideosTabTest. It then opens the tab and checks the first page of the grid, its two-column
 * layout, and how paging grows the count or is blocked by the shutdown flag or a lost network.
 */
package app.fragment;

import static app.fragment.VideosTabTest.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Images tab: the grid and its paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ImagesTabTest {
    /**
     * Clicks the navigation item, then idles 100 ms so the fragment is attached before
     * MainActivity's field is read.
     */
    public static ImagesFragment imagesTab(MainActivity main) {
        main.findViewById(R.id.nav_images).performClick();
        TestSupport.idle(100);
        return main.imagesFragment;
    }

    @Test
    public void gridShowsTwelveInTwoColumnsThenTheRestThenTheEnd() {
        backend(0, 30, "");
        MainActivity main = launch();
        ImagesFragment f = imagesTab(main);
        // With a list passed in, the fragment holds MainActivity's list object itself, not a copy.
        assertSame(main.imageList, f.imageUrls);
        assertEquals(12, f.imageAdapter.getItemCount());
        View[] v = {f.recyclerView.getChildAt(0), f.recyclerView.getChildAt(1), f.recyclerView.getChildAt(2)};
        // This checks two columns: children 0 and 1 share a top with child 1 to the right, and
        // child 2 starts a lower row.
        assertTrue(v[0].getTop() == v[1].getTop() && v[1].getLeft() > v[0].getLeft() && v[2].getTop() > v[0].getTop());
        TestSupport.waitFor(() -> loaded((ImageView) v[1]));
        // After successive pages the expected counts are 24 and then 30.
        pages(f.recyclerView, f.progressView, f.imageAdapter::getItemCount, false, 24, 30);
    }

    @Test
    public void aFullLastPageIsTheEnd() {
        backend(0, 24, "");
        ImagesFragment f = imagesTab(launch());
        // Here 24 is both two pages of twelve and the total, so the last page comes back exactly
        // full and must still be taken as the end.
        pages(f.recyclerView, f.progressView, f.imageAdapter::getItemCount, true, 24);
    }

    @Test
    public void withoutAPassedListTheGridReadsImagesAndShutdownOrOfflineStopsPaging() {
        backend(0, 20, "\"emergency_shutdown\":true");
        // The fragment is replaced before the tap and given empty arguments, so it has to read the
        // images itself.
        MainActivity main = tappedEarly(R.id.nav_images, m -> {
            m.imagesFragment = new ImagesFragment();
            m.imagesFragment.setArguments(new Bundle()); // arguments that hold no list
        });
        ImagesFragment f = main.imagesFragment;
        assertNotSame(main.imageList, f.imageUrls);
        assertEquals(20, f.imageUrls.size());
        blocked(f.recyclerView, app().getString(R.string.txt_something_wrong));
        // Once the flag is cleared and the network is off, the block is the offline toast instead.
        main.prefs.editor.putBoolean("emergency_shutdown", false).apply();
        drag(f.recyclerView, -300);
        online(false);
        blocked(f.recyclerView, "No Internet Connection");
        // Neither block added items, so the count stays at the first twelve.
        assertEquals(12, f.imageAdapter.getItemCount());
    }
}
