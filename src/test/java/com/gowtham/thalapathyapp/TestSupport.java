/*
 * Static helpers shared by the tests. They drive Robolectric's paused main looper, wait on work
 * done on real background threads, follow the activity starts an activity makes, and choose the
 * JSON file that Backend reads through a system property. The class keeps no state of its own.
 * useBackend changes a JVM-wide property, so call it before launching the code that reads the
 * backend.
 */
package com.gowtham.thalapathyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.Backend;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the main looper, background work, the next started activity and the backend data. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper's work that is due within the given time. */
    public static void idle(long millis) {
        // idleFor moves the simulated clock forward. Posts due within millis run, and later ones
        // stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, letting background threads run; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s deadline is measured in real time, not looper time, because the condition may
        // depend on real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            // idle() runs only the work that is due now and does not move the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns. A second call for the same start
        // therefore finds nothing and fails here.
        if (intent == null) throw new AssertionError("no activity started");
        try {
            // The cast is unchecked, so a T that does not match the started class shows up as a
            // ClassCastException at the caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the backend stand-ins at a data file holding the given JSON (null: the sample file). */
    public static void useBackend(String json) {
        if (json == null) {
            System.clearProperty(Backend.PROPERTY);
        } else {
            try {
                // Every call with JSON writes a new temporary file, which is deleted when the JVM
                // exits.
                File file = File.createTempFile("backend", ".json");
                file.deleteOnExit();
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(json);
                }
                System.setProperty(Backend.PROPERTY, file.getPath());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // reset runs in both branches, after the property has already been set or cleared.
        Backend.reset();
    }
}
