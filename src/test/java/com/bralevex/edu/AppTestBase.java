package com.bralevex.edu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import com.bralevex.edu.backend.BackendServer;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the backend replacement once and points the app at it, as a phone's settings would. */
public abstract class AppTestBase {

    /** The seed's parent account (stubs/server/seed.json). */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "abc123";

    protected static BackendServer server;

    /**
     * Robolectric's own TabHost shadow keeps the tabs out of the TabWidget, so HostActivity's tabs
     * could not be tapped; these (robolectric.properties) let the real TabHost run.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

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

    /** Logs the seed account in through the login screen's password mode. */
    protected static void signIn() {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        login.findViewById(R.id.tv_tab_pwd).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        idle();
        login.findViewById(R.id.tv_login).performClick();
        waitFor(UserStore::isUserLogin);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
