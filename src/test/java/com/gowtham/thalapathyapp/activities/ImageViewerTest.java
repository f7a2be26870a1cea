/*
 * Tests ActImageHolder in two ways: opened from a cell of the Images tab, and launched directly
 * with an "image_url" extra. It checks which URL the viewer holds, the preview toggle, the
 * download path online, offline and after a denied permission, and that tapping outside the image
 * closes the viewer. The other helpers are imported from the tab tests.
 */
package com.gowtham.thalapathyapp.activities;

import static app.fragment.ImagesTabTest.imagesTab;
import static app.fragment.VideosTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.fragment.ImagesFragment;

import com.gowtham.thalapathyapp.TestSupport;
import com.gowtham.thalapathyapp.services.ImageDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The image viewer opened from the Images tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ImageViewerTest {
    /**
     * Builds the viewer through create, start and resume, with only the URL extra.
     */
    static ActImageHolder viewer(String url) {
        return Robolectric.buildActivity(ActImageHolder.class, new Intent(app(), ActImageHolder.class).putExtra("image_url", url)).setup().get();
    }

    @Test
    public void tappingAGridImageOpensItAndTappingAboveClosesIt() {
        backend(0, 6, "");
        MainActivity main = launch();
        ImagesFragment f = imagesTab(main);
        // The fourth cell is tapped. The viewer it starts must hold the fragment's URL at index 3.
        f.recyclerView.getChildAt(3).performClick();
        ActImageHolder viewer = TestSupport.launchNext(main);
        assertEquals(f.imageUrls.get(3), viewer.imageUrl);
        // The check waits until both the preview and the dummy image have finished loading.
        TestSupport.waitFor(() -> loaded(viewer.previewImage) && viewer.dummyImage.getDrawable() != null);
        // Tapping the area above the image finishes the viewer.
        viewer.topView.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerTogglesThePreviewDownloadsWhenOnlineAndClosesBelow() {
        String url = "file:stubs/media/thumb2.png";
        // Two viewers are needed because a started download finishes the first one, so the
        // bottom-area tap is tested on the second.
        ActImageHolder viewer = viewer(url), other = viewer(url);
        // Two clicks are made. After the first, the preview is GONE and the button is unselected;
        // after the second, both return.
        for (boolean shown : new boolean[]{false, true}) {
            viewer.landscapeImage.performClick();
            assertEquals(shown ? View.VISIBLE : View.GONE, viewer.previewImage.getVisibility());
            assertEquals(shown, viewer.landscapeImage.isSelected());
        }
        online(false);
        viewer.downloadImage.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Request code 115 with result -1 is a denial. It shows a toast, starts no service and
        // leaves the viewer open.
        viewer.onRequestPermissionsResult(115, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());
        assertFalse(viewer.isFinishing());
        online(true);
        // Once online, the click starts ImageDownloadService with the URL as "inputExtra" and
        // closes the viewer.
        viewer.downloadImage.performClick();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        Intent work = shadowOf(app()).getNextStartedService();
        assertEquals(ImageDownloadService.class.getName(), work.getComponent().getClassName());
        assertEquals(url, work.getStringExtra("inputExtra"));
        assertTrue(viewer.isFinishing());
        other.bottomView.performClick();
        assertTrue(other.isFinishing());
    }
}
