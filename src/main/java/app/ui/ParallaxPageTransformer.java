/*
 * Shifts chosen child views of each ViewPager2 page sideways at their own rate while the page is
 * near the current one, giving a parallax effect. Each ParallaxLayer names a child id and two
 * divisors of the page width, one for pages right of center and one for pages left of it.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class ParallaxPageTransformer implements ViewPager2.PageTransformer {

    public static class ParallaxLayer {

        public int viewId = -1;
        public float rightFactor = 1f;
        public float leftFactor = 1f;

        public ParallaxLayer(int viewId, float rightTranslationFactor, float leftTranslationFactor) {
            this.viewId = viewId;
            this.rightFactor = rightTranslationFactor;
            this.leftFactor = leftTranslationFactor;
        }
    }

    public List<ParallaxLayer> layers = new ArrayList<>();

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();

        // Position is the page's offset in page widths: 0 is the current page, -1 one page left, 1
        // one page right. Pages farther out only get their alpha reset to 1.
        if (!(position < -1) && position <= 1 && layers != null) {
            for (ParallaxLayer layer : layers) {
                boolean isRightSwipe = position > 0;
                boolean isViewPresent = (layer.rightFactor != 0 && layer.leftFactor != 0 && layer.viewId != -1)
                        && view.findViewById(layer.viewId) != null;
                if (isViewPresent) {
                    // Forward AND Backward; a factor of -101.1986f leaves that direction untranslated
                    if (isRightSwipe && layer.rightFactor != -101.1986f) {
                        // Example: a width of 1080, a rightFactor of 2 and a position of 0.5 give
                        // -0.5 * 540 = -270 px.
                        view.findViewById(layer.viewId).setTranslationX(
                                -position * (pageWidth / layer.rightFactor));
                    } else if (!isRightSwipe && layer.leftFactor != -101.1986f) {
                        view.findViewById(layer.viewId).setTranslationX(
                                -position * (pageWidth / layer.leftFactor));
                    }
                }
            }
        } else {
            view.setAlpha(1);
        }
    }
}
