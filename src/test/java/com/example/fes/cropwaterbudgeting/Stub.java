package com.example.fes.cropwaterbudgeting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_data_download;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.Splashscreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Test support: ONE stand-in server (stubs/) for the test JVM, at the address of the property
 * cwb.server (the pom sets it for every test JVM, so Config's addresses point here whichever
 * class loads first; unset, a free port is taken and the property set), and the app's first run
 * through it.
 */
public final class Stub {

    /** The running stub; its uploads are the forms the app sent. */
    public static StubServer server = start();

    private static StubServer start() {
        try {
            String url = System.getProperty("cwb.server");
            // Port 0 lets the system pick a free one.
            StubServer started = new StubServer(url == null ? 0 : URI.create(url).getPort(), Paths.get("stubs/data"));
            // Writes back the address actually used, so Config reads the stub's address and
            // restart() finds the same port.
            System.setProperty("cwb.server", started.url());
            return started;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the stub: the app's server is unreachable until restart(). */
    public static void stop() {
        server.stop();
    }

    /** A new stub at the same address (no uploads, user ids from 1 again). */
    public static void restart() {
        // start() reads the property the first start set, so the address stays the same.
        server = start();
    }

    /**
     * Launches the app on a fresh install as a user does: Splashscreen, the download from the
     * stub, and returns the home screen it opens.
     */
    public static MainActivity firstRun() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Splashscreen must open Activity_data_download, and that must open MainActivity; either
        // step failing to happen fails the test.
        return follow(follow(splash, Activity_data_download.class), MainActivity.class);
    }

    /**
     * Waits until the activity starts another, checks that it is the given one and creates it
     * from the intent.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent[] next = new Intent[1];
        // The array lets the lambda hand back the intent it found.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(to, next[0]).setup().get();
    }

    /** The latest alert the app showed, progress dialogs left out; null when none. */
    public static AlertDialog latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is an AlertDialog subclass, so it is filtered out here.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /**
     * Runs the main looper (its clock 100 ms a turn, so delayed posts come due) while the replies
     * of the real HTTP calls come in, until the condition holds; fails after about 20 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // 2000 turns of about 10 ms real sleep each is about 20 s of wall time, while the looper's
        // clock moves 200 s.
        for (int i = 0; i < 2000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Real time, so HTTP replies on other threads can arrive between turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not get there in time");
    }
}
