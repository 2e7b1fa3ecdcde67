package com.bralevex.edu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevex.edu.backend.BackendServer;

import org.junit.BeforeClass;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the backend replacement once and points the app at it, as a phone's settings would. */
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Retrofit hands its callbacks to the main looper only on Android's VM, as on a phone
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("edu.api.base", server.baseUrl());
            System.setProperty("edu.img.base", server.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
