package c.b.c;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for androidx ActionBarDrawerToggle (shrunk name): puts a three-bar icon on the toolbar whose
 * tap opens or closes the start drawer, and keeps the icon's description in step with the drawer.
 */
public class c_2 implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescRes, closeDescRes;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.o(Gravity.START)) {
                drawerLayout.c(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** syncState. */
    public void f() {
        TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        toolbar.setNavigationIcon(new Bars(a.getColor(0, 0xffffffff), toolbar.getResources().getDisplayMetrics().density));
        a.recycle();
        toolbar.setNavigationContentDescription(drawerLayout.o(Gravity.START) ? closeDescRes : openDescRes);
    }

    @Override
    public void onDrawerOpened(View drawer) {
        toolbar.setNavigationContentDescription(closeDescRes);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        toolbar.setNavigationContentDescription(openDescRes);
    }

    /** The three-bar ("hamburger") icon, 24dp square. */
    private static final class Bars extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp;

        Bars(int color, float dp) {
            paint.setColor(color);
            this.dp = dp;
        }

        @Override
        public void draw(Canvas canvas) {
            float left = getBounds().left + 3 * dp, right = getBounds().right - 3 * dp, top = getBounds().top;
            for (int i = 0; i < 3; i++) {
                canvas.drawRect(left, top + (5 + 6 * i) * dp, right, top + (7 + 6 * i) * dp, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return Math.round(24 * dp);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.round(24 * dp);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
