/*
 * Builds ActOnBoarding and checks its pager directly: the page layouts, a single active dot that
 * follows the current page, the fab moving between pages, and the translations applied to
 * neighbouring pages. activeDot finds which dot was created from the active shape and fails if
 * more than one was. Each test idles 100 ms after setup so the pager has laid out its pages before
 * they are read.
 */
package com.gowtham.thalapathyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.SignInButton;
import com.gowtham.thalapathyapp.activities.ActOnBoarding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The onboarding pager: its four pages, the dots, the fab and the parallax layers. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static int activeDot(ActOnBoarding a) {
        // -1 means no dot is active; the inner assert fails as soon as a second active dot is
        // found.
        int active = -1;
        for (int i = 0; i < a.sliderDots.getChildCount(); i++) {
            ImageView dot = (ImageView) a.sliderDots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.shape_circle_active) {
                assertEquals(-1, active);
                active = i;
            }
        }
        return active;
    }

    @Test
    public void pagerShowsFourPagesAndTheFabMovesOnToSignIn() {
        ActOnBoarding a = Robolectric.buildActivity(ActOnBoarding.class).setup().get();
        TestSupport.idle(100);
        ViewGroup pager = a.viewPager;
        assertEquals(4, pager.getChildCount());
        // The first three pages carry firstImage, while the last page's txt_heading is the sign-in
        // button.
        for (int p = 0; p < 3; p++) {
            assertTrue(pager.getChildAt(p).findViewById(R.id.firstImage) != null);
        }
        assertTrue(pager.getChildAt(3).findViewById(R.id.txt_heading) instanceof SignInButton);
        assertEquals(4, a.sliderDots.getChildCount());
        assertEquals(0, activeDot(a));

        // Three fab taps move through pages 1 to 3 with the dot following. On the last page the
        // fab is invisible, not gone.
        for (int p = 1; p <= 3; p++) {
            assertEquals(View.VISIBLE, a.fab.getVisibility());
            a.fab.performClick();
            assertEquals(p, a.viewPager.getCurrentItem());
            assertEquals(p, activeDot(a));
        }
        assertEquals(View.INVISIBLE, a.fab.getVisibility());
    }

    @Test
    public void parallaxMovesTheLayersOfNeighbouringPages() {
        ActOnBoarding a = Robolectric.buildActivity(ActOnBoarding.class).setup().get();
        TestSupport.idle(100);
        ViewGroup pager = a.viewPager;
        // The expected offsets scale with the measured pager width, so it must already be laid
        // out.
        float width = pager.getWidth();
        assertTrue(width > 0);
        View next = pager.getChildAt(1);
        // The page to the right: the image by width / 2, the heading by width / 0.6 to the left.
        assertEquals(-width / 2, next.findViewById(R.id.firstImage).getTranslationX(), 0.5f);
        assertEquals(-width / 0.6f, next.findViewById(R.id.txt_heading).getTranslationX(), 0.5f);

        a.fab.performClick();
        // The page now shown has its layers back in place; the one it left moves its image right only.
        assertEquals(0, next.findViewById(R.id.firstImage).getTranslationX(), 0.5f);
        // The heading gets a 2 px tolerance, wider than the image's 0.5 px.
        assertEquals(0, next.findViewById(R.id.txt_heading).getTranslationX(), 2f);
        View previous = pager.getChildAt(0);
        assertEquals(width / 2, previous.findViewById(R.id.firstImage).getTranslationX(), 0.5f);
        assertEquals(0, previous.findViewById(R.id.txt_heading).getTranslationX(), 2f);
    }
}
