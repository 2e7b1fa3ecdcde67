/*
 * Robolectric tests of sign-in and of the account's phone number, driving the real login, settings
 * and bind screens against the test server and reading the outcome from UserStore. Each test signs
 * in through a screen or the base class's signIn, then follows the screens the app starts by
 * building them from next(...), the intent the previous screen launched. Server answers arrive
 * later than the clicks, so results are checked with waitFor on a condition, and idle() follows
 * clicks that start screens or post work.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.personal.view.activity.AddressListActivity;
import com.bralevex.edu.module.personal.view.activity.BindDetailActivity;
import com.bralevex.edu.module.personal.view.activity.BindHelpActivity;
import com.bralevex.edu.module.personal.view.activity.BindMainActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void smsCodeLogsInAfterAWrongCodeIsRefused() {
        String mobile = freshMobile();
        LoginCodeActivity login = codeLogin(mobile, true);
        // Success shows as UserStore holding the same number and the login screen finishing
        // itself.
        assertEquals(mobile, UserStore.getUserPhoneNumber());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessageAndWeChatIsMissing() {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // With no WeChat app present in the test environment, the WeChat button raises a toast
        // asking to install it, and the screen stays usable for the password tab.
        login.findViewById(R.id.tv_wechat).performClick();
        idle();
        assertEquals("Please install WeChat first", toast());
        login.findViewById(R.id.tv_tab_pwd).performClick();
        type(login.findViewById(R.id.lyt_pwd), R.id.et_account, MOBILE);
        type(login.findViewById(R.id.lyt_pwd), R.id.et_password, "wrong1");
        login.findViewById(R.id.tv_login).performClick();
        // The expected toast is the server's refusal, so this wait passes only once the server has
        // answered; the user must still be signed out afterwards.
        waitFor(() -> toast().equals("账号或密码错误"));
        assertFalse(UserStore.isUserLogin());
        // A correct sign-in right after the refusal must still succeed, so a failed attempt must
        // leave nothing that blocks the next one.
        signIn();
        assertEquals(MOBILE, UserStore.getUserPhoneNumber());
    }

    @Test
    public void boundMobileChangesThroughBothSteps() {
        String old = freshMobile(), fresh = freshMobile();
        codeLogin(old, false);
        // The code left over from the login itself; step one's send is detected below by the
        // server holding a different code for the same number.
        String oldCode = server.lastSmsCode(old);
        MineSettingsActivity settings = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_mobile).performClick();
        idle();
        // Each bind screen is built from the intent the previous screen started, so the test walks
        // the same chain of screens the app does.
        ActivityController<BindMainActivity> main = Robolectric.buildActivity(BindMainActivity.class, next(BindMainActivity.class)).setup();
        assertEquals("Bound mobile number: " + old, ((TextView) main.get().findViewById(R.id.tv_mobile)).getText().toString());
        // the help screen for a code that doesn't come shows the server's service line
        main.get().findViewById(R.id.tv_help).performClick();
        idle();
        BindHelpActivity help = Robolectric.buildActivity(BindHelpActivity.class, next(BindHelpActivity.class)).setup().get();
        // The expected text is built from the same string resource the screen formats, so the wait
        // lasts until the help screen shows the line it received.
        waitFor(() -> help.getString(R.string.setting_bind_help_phone_title, "400-820-0000").equals(((TextView) help.findViewById(R.id.tv_phone)).getText().toString()));
        main.get().findViewById(R.id.tv_change).performClick();
        idle();
        BindDetailActivity detail = Robolectric.buildActivity(BindDetailActivity.class, next(BindDetailActivity.class)).setup().get();
        View step = detail.findViewById(R.id.content);
        // Step one comes prefilled with the currently bound number.
        assertEquals(old, ((TextView) step.findViewById(R.id.et_phone)).getText().toString());
        step.findViewById(R.id.tv_send).performClick();
        waitFor(() -> !oldCode.equals(server.lastSmsCode(old)));
        type(step, R.id.et_code, server.lastSmsCode(old));
        idle();
        step.findViewById(R.id.tv_next).performClick();
        // Passing step one pushes step two as a fragment, so one back-stack entry marks the move;
        // step two's view is then taken from the same container.
        waitFor(() -> detail.getSupportFragmentManager().getBackStackEntryCount() == 1);
        View step2 = detail.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        type(step2, R.id.et_phone, fresh);
        step2.findViewById(R.id.tv_send).performClick();
        waitFor(() -> server.lastSmsCode(fresh) != null);
        type(step2, R.id.et_code, server.lastSmsCode(fresh));
        idle();
        step2.findViewById(R.id.tv_next).performClick();
        waitFor(() -> fresh.equals(UserStore.getUserPhoneNumber()));
        // back to the bind screen below, not a new one on top of step two
        assertTrue((next(BindMainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Pausing and resuming the bind screen replays its return to the front; after that it must
        // carry RESULT_OK for the screen that started it.
        main.pause().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(main.get()).getResultCode());
        // the settings screen shows what the server now holds, not the cached login
        TextView shown = Robolectric.buildActivity(MineSettingsActivity.class).setup().get().findViewById(R.id.tv_mobile);
        waitFor(() -> fresh.equals(shown.getText().toString()));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallsReplayed() {
        signIn();
        String token = UserStore.loadSettingStr("auth_token");
        // The token is expired only on the server, so the app keeps sending it and has to recover
        // without a new sign-in.
        server.expireToken(token);
        // the second screen calls while the first one's refresh is under way; both are replayed
        RecyclerView one = Robolectric.buildActivity(AddressListActivity.class).setup().get().findViewById(R.id.recycler);
        RecyclerView two = Robolectric.buildActivity(AddressListActivity.class).setup().get().findViewById(R.id.recycler);
        // Both lists filling proves both screens' requests succeeded; a new stored token and a
        // user still signed in show the token was replaced rather than the user logged out.
        waitFor(() -> one.getAdapter().getItemCount() > 0 && two.getAdapter().getItemCount() > 0);
        assertNotEquals(token, UserStore.loadSettingStr("auth_token"));
        assertTrue(UserStore.isUserLogin());
    }
}
