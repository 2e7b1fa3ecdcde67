package com.bralevex.edu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.backend.BackendServer;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.IOException;
import java.util.Random;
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
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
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

    /** Logs a mobile in by SMS code on the login screen; a wrong code first if asked. */
    protected static LoginCodeActivity codeLogin(String mobile, boolean wrongFirst) {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_mobile, mobile);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSmsCode(mobile) != null);
        if (wrongFirst) {
            type(root, R.id.et_code, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
            login.findViewById(R.id.tv_login).performClick();
            waitFor(() -> "验证码错误或已失效".equals(toast()));
            assertFalse(UserStore.isUserLogin());
        }
        type(root, R.id.et_code, server.lastSmsCode(mobile));
        login.findViewById(R.id.tv_login).performClick();
        waitFor(UserStore::isUserLogin);
        return login;
    }

    protected static String freshMobile() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** The text of the latest toast (ToastUtil's own view), or null. */
    protected static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tips)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Waits for the app to start the given screen, passing over others, and returns its intent. */
    protected static Intent next(Class<?> cls) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent n; found[0] == null && (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (n.getComponent() != null && cls.getName().equals(n.getComponent().getClassName())) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
