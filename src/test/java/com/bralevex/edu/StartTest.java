/*
 * Follows the app from its launcher against the test backend. It covers consent on first start,
 * the launch ad later, the home page's content, tabs that need a login, order badges, the update
 * prompt and the articles. launch builds the launcher activity, host waits for three banners,
 * consent and dialog find a shown prompt, article checks a loaded page, and started drains started
 * intents until the wanted screen.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.fragment.TrolleyMainFragment;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.personal.view.fragment.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The program from its launcher: consent, home page, tabs, update check, web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StartTest extends AppTestBase {

    @Test
    public void firstStartAsksConsentThenOpensTheHomePage() {
        Activity launch = launch();
        // Declining consent closes the launch screen and starts nothing.
        click(consent().getContentView().findViewById(R.id.tv_close));
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        launch = launch();
        // Accepting consent; tapping iv_pic then moves on to the home page.
        click(consent().getContentView().findViewById(R.id.tv_define));
        launch.findViewById(R.id.iv_pic).performClick();
        HostActivity host = host(started(HostActivity.class));
        // The home page starts DicSyncService first.
        assertEquals(DicSyncService.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());
        TextView desc = host.findViewById(R.id.tv_top_desc);
        // The header text and its colour come from the backend.
        assertEquals("秋季校服已上新", desc.getText().toString());
        assertEquals("SCHOOL UNIFORMS", ((TextView) host.findViewById(R.id.tv_top_title_en)).getText().toString());
        assertEquals(Color.parseColor("#FFE28A"), desc.getCurrentTextColor());
        RecyclerView banners = host.findViewById(R.id.recycler);
        assertEquals("Before you buy", ((TextView) banners.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The backend's notice popup sits on top of the home page.
        PopupWindow notice = shadowOf(app()).getLatestPopupWindow();
        assertEquals("Service upgrade", ((TextView) notice.getContentView().findViewById(R.id.tv_title)).getText().toString());

        // later starts: no consent but the launch ad, whose tap opens its page over the home page,
        // which does not show the notice again
        launch = launch();
        // No new popup appears: once consent is accepted, it is not asked again.
        assertSame(notice, shadowOf(app()).getLatestPopupWindow());
        View skip = launch.findViewById(R.id.tv_skip);
        // The skip control becomes visible once the ad is shown.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        launch.findViewById(R.id.iv_ad).performClick();
        // The ad opens the backend's page/buy_guide in WebViewActivity, and the home page starts
        // after it.
        assertEquals(server.baseUrl() + "page/buy_guide", started(WebViewActivity.class).getStringExtra("url"));
        host(started(HostActivity.class));
        assertSame(notice, shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void cartAndMineTabsAskForLoginUntilSignedIn() {
        ActivityController<HostActivity> c = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = c.get();
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        // 500 ms of looper time lets the home page's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int tab : new int[]{R.id.tab2, R.id.tab3}) {
            host.findViewById(tab).performClick();
            // Each guarded tab shows a dialog with the login label; its left button opens the
            // login screen, and the selection stays on the first tab.
            click(dialog(host.getString(R.string.forgot_btn_login)).findViewById(R.id.tv_btn_left));
            started(LoginCodeActivity.class);
        }
        assertEquals(0, tabs.getCurrentTab());

        // the login screen closes and the home page comes back
        c.pause();
        signIn();
        // An unpaid order, so the To pay badge has a count.
        String sn = server.order(MOBILE, "5051", 1);
        c.resume();
        click(host.findViewById(R.id.tab3));
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof UserCenterFragment);
        // the order shortcuts' badges count the rows of their lists: paying moves one from To pay to To ship
        waitFor(() -> badge(host, 0) > 0);
        int toPay = badge(host, 0), toShip = badge(host, 1);
        server.markPaid(sn);
        // Switching to the cart and back makes the Me tab load its counts again.
        click(host.findViewById(R.id.tab2));
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof TrolleyMainFragment);
        click(host.findViewById(R.id.tab3));
        // For example, badges of 2 and 0 become 1 and 1.
        waitFor(() -> badge(host, 0) == toPay - 1 && badge(host, 1) == toShip + 1);
        // a result screen sends the parent to the orders through the home page
        c.newIntent(new Intent(host, HostActivity.class).putExtra("flag", "myorder").putExtra("position", 2));
        // The myorder flag with position 2 starts the orders screen and moves the host to its
        // third tab.
        started(MyOrdersActivity.class);
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void updatePromptOnlyForANewerVersion() throws InterruptedException {
        String title = app().getString(R.string.base_update_title);
        try {
            // The build's own version code is not newer, so no prompt may appear.
            server.publishVersion(BuildConfig.VERSION_CODE);
            // The answer count is taken before the host starts, so the wait below sees this host's
            // check.
            int checks = server.answered("system/version/checkUpdate");
            host(null);
            waitFor(() -> server.answered("system/version/checkUpdate") > checks);
            Thread.sleep(200); // the answer is on its way to the main thread
            idle();
            assertNull(dialog(title));
        } finally {
            // Version 30 is restored whatever happens above; the prompt below appears with it, so
            // 30 is newer than this build.
            server.publishVersion(30);
        }
        host(null);
        waitFor(() -> dialog(title) != null);
        // The right button starts an activity whose data is the backend's app/latest.apk.
        click(dialog(title).findViewById(R.id.tv_btn_right));
        assertEquals(server.baseUrl() + "app/latest.apk", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void consentLinksAndAboutShowTheBackendArticles() {
        launch();
        TextView content = consent().getContentView().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links in the consent text.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Calling onClick directly fires the link as a tap would.
            link.onClick(content);
            String label = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // The link's label decides the article: protrol_label expects the user agreement
            // title, the other link the privacy policy.
            article(started(WebAboutActivity.class), label.equals(app().getString(R.string.protrol_label)) ? "用户协议" : "隐私政策");
        }
        // as the settings screen sends it
        article(new Intent(app(), WebAboutActivity.class).putExtra("about", "true"), "关于我们");
    }

    @Test
    public void homeCardAndBannersOpenTheirScreens() {
        // Logged out, the home card leads to login with the flag school.
        click(host(null).findViewById(R.id.cv_banner));
        Intent login = started(LoginCodeActivity.class);
        assertEquals("school", login.getStringExtra("flag"));
        LoginCodeActivity l = Robolectric.buildActivity(LoginCodeActivity.class, login).setup().get();
        // Switches to the password tab before filling account and password.
        l.findViewById(R.id.tv_tab_pwd).performClick();
        ((EditText) l.findViewById(R.id.et_account)).setText(MOBILE);
        ((EditText) l.findViewById(R.id.et_password)).setText(PASSWORD);
        click(l.findViewById(R.id.tv_login));
        waitFor(UserStore::isUserLogin);
        // After login the home page starts, and after 500 ms it goes on to MarketSchoolActivity.
        HostActivity host = host(started(HostActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        started(MarketSchoolActivity.class);

        RecyclerView banners = host.findViewById(R.id.recycler);
        // Banners by position: 0 opens the web page, 1 chat and 2 advice.
        click(banners.getChildAt(0));
        assertEquals(server.baseUrl() + "page/buy_guide", started(WebViewActivity.class).getStringExtra("url"));
        click(banners.getChildAt(1));
        started(ChatActivity.class);
        click(banners.getChildAt(2));
        started(AdviseActivity.class);
        // Logged in, the card opens the school market.
        click(host.findViewById(R.id.cv_banner));
        started(MarketSchoolActivity.class);
        // With status type 0 the card asks for a school code instead.
        UserStore.setUserStatusType(0);
        click(host.findViewById(R.id.cv_banner));
        started(InputSchoolCodeActivity.class);
    }

    /** The count on the Me tab's order shortcut at this position; a hidden badge counts 0. */
    static int badge(HostActivity host, int position) {
        // The shortcuts are looked up inside the current tab's fragment container, so the Me tab
        // must be showing.
        RecyclerView shortcuts = host.findViewById(R.id.realtabcontent).findViewById(R.id.recycler);
        TextView notice = shortcuts.getChildAt(position).findViewById(R.id.tv_notice);
        // parseInt throws if a visible badge is not numeric.
        return notice.getVisibility() == View.VISIBLE ? Integer.parseInt(notice.getText().toString()) : 0;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity launch() {
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        try {
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The home page once the backend's content is on it. */
    static HostActivity host(Intent i) {
        HostActivity host = Robolectric.buildActivity(HostActivity.class, i).setup().get();
        RecyclerView banners = host.findViewById(R.id.recycler);
        // Three banner children mean the backend's content is laid out.
        waitFor(() -> banners.getChildCount() == 3);
        return host;
    }

    static PopupWindow consent() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        // Fails unless the latest popup is showing.
        assertTrue(p.isShowing());
        return p;
    }

    static void article(Intent i, String title) {
        WebView web = Robolectric.buildActivity(WebAboutActivity.class, i).setup().get().findViewById(R.id.webview);
        // Waits for loadData, then checks that the page starts with an h3 heading holding the
        // title.
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.startsWith("<h3>" + title));
    }

    static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing IOSDialog counts, matched on its title or its content; null if none
            // matches.
            if (d instanceof IOSDialog && d.isShowing() && (text.contentEquals(((TextView) d.findViewById(R.id.tv_title)).getText())
                    || text.contentEquals(((TextView) d.findViewById(R.id.tv_content)).getText()))) return d;
        }
        return null;
    }

    /** The last started screen of this class (Robolectric hands them out newest first). */
    static Intent started(Class<?> c) {
        Intent i;
        // Each intent read is consumed, including those skipped over, so a later call cannot find
        // them; AssertionError if none match.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(c.getSimpleName() + " not started");
    }
}
