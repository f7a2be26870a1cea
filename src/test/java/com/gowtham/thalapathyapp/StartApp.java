/*
 * Runs the app the way the launcher would and saves a picture of each screen it reaches. It takes
 * the package's launch intent, builds that activity through its full setup, then advances the main
 * looper in 100 ms steps for up to 5 s. It stops waiting as soon as the activity starts another
 * one. Each screen is saved once as a PNG, and the started intent becomes the next screen, up to
 * ten screens. Before the next launch, the previous activity is paused and stopped, and it is
 * destroyed only if it was finishing.
 */
package com.gowtham.thalapathyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: runs the app as Android would, from MApplication and the launcher activity, launching each
 * activity the current one starts, and saves a PNG of each screen under target/screens/. Not in the default
 * test run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * STEP_MS is the looper time each polling round advances. QUIET_MS caps the wait for one
     * screen, so each screen gets at most 5000 / 100 = 50 rounds.
     */
    private static final long STEP_MS = 100, QUIET_MS = 5_000;
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File(System.getProperty("build.dir", "target"), "screens");
        dir.mkdirs();
        ActivityController<? extends Activity> current = null;
        // A null launch intent means no launcher activity, so no screen is shown at all. Otherwise
        // the walk ends when a screen starts nothing or after the tenth screen.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            if (current != null) {
                // Pausing and stopping copies what the system does when a new activity comes to
                // the front. An activity that is not finishing stays stopped, as it would on a
                // back stack.
                current.pause().stop();
                if (current.get().isFinishing()) current.destroy();
            }
            current = launch(intent);
            System.out.println("Screen " + screen + ": " + current.get().getClass().getName());
            // The intent is cleared so that the inner loop waits for a new start from this screen.
            intent = null;
            for (long quiet = 0; intent == null && quiet < QUIET_MS; quiet += STEP_MS) {
                TestSupport.idle(STEP_MS);
                // The short real sleep lets background threads post their results before the next
                // check.
                Thread.sleep(10);
                intent = shadowOf(current.get()).getNextStartedActivity();
                // Each screen is saved exactly once: either on the round that sees a start, or on
                // the last round. For example, at quiet = 4900, 4900 + 100 >= 5000 triggers the
                // save.
                if (intent != null || quiet + STEP_MS >= QUIET_MS) {
                    // %02d zero-pads the screen number, so screen 3 of class X is saved as
                    // 03-X.png and the files sort in launch order.
                    save(current.get(), new File(dir, String.format("%02d-%s.png", screen,
                            current.get().getClass().getSimpleName())));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, because the class is loaded from that
        // component's name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void save(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // createBitmap does not accept a zero size, so a decor view that has not been laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
