/*
 * Shared helpers for the Robolectric tests. They keep one SdkServerStub per JVM with the SDK's
 * server URL property aimed at it. They also provide a polling wait that drives the main looper,
 * and a way to open an activity the code asked to start.
 */
package com.talvavia.sdk.witgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.server.SdkServerStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the server stand-in on loopback with the SDK pointed at it, waiting for
 * answers that arrive on the main looper, and starting the activity that the code last started.
 */
public final class SdkHarness {
    /**
     * Created lazily and kept for the whole JVM, so accounts and other server state carry over
     * between tests.
     */
    private static SdkServerStub server;

    private SdkHarness() {
    }

    public static SdkServerStub server() {
        if (server == null) {
            server = new SdkServerStub();
            try {
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // The property is set on every call, not only on creation. Any call therefore restores the
        // URL after a test pointed it elsewhere, as withServer does.
        System.setProperty("shunbgn.server.url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Queued main-looper work runs before each check. The 10 ms sleep gives server threads
            // time between checks.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }

    /**
     * Starts, as Android would, the earliest pending start of the given class (a later duplicate
     * login screen closes itself on a device) and drops the other pending starts.
     */
    public static <T extends Activity> T startNext(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        // Drains every pending start and discards them. Each matching intent overwrites the
        // previous match, so the one kept is the last match handed out.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        assertNotNull("no " + type.getSimpleName() + " was started", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new activity posted during setup before returning it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
