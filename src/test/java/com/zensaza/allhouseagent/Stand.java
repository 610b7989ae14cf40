package com.zensaza.allhouseagent;

import android.os.Looper;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Test helper (not a test): one backend stand-in per test JVM, with the app pointed at it, and waits for its
 * answers. Requests run on OkHttp's threads and post back to the main looper (Robolectric's paused mode).
 */
public final class Stand {
    private static Backend backend;

    private Stand() {
    }

    /** The stand-in, started on first use; the app's Url reads the setting when it first loads, after this. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend();
                System.setProperty("allhouseagent.server", backend.start());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after about 15 s (slow machines). */
    public static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); pause()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the stand-in");
        }
    }

    /** Runs the main looper until no request has been under way for about 300 ms (at most about 5 s). */
    public static void settle() {
        Backend b = backend();
        for (int calm = 0, last = -1, n = 0; calm < 15 && n < 250; n++) {
            pause();
            calm = b.busy() == 0 && b.total() == last ? calm + 1 : 0;
            last = b.total();
        }
    }

    /** Waits 20 ms and runs the main looper, its clock moved on by as much (so delayed posts, Picasso's among them, run). */
    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
