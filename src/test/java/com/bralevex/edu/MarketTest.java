/*
 * Robolectric tests of the school market, driving the real screens against the test server: the
 * school home, a campaign's product screen, product details, the add sheet and the
 * compulsory-items check. Screens opened by a tap are built by controller() from the intent the
 * app started, and views are found through item(), which matches the end of their visible text and
 * returns the whole list row. Trolley contents are read from the badge, so adding items is checked
 * by resuming a screen and waiting for the badge to reach the expected number.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.view.activity.MarketChosenActivity;
import com.bralevex.edu.module.market.view.activity.MarketMustActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.activity.MarketWaresActivity;
import com.bralevex.edu.module.market.view.activity.MarketWaresDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** School market: browse, add to trolley, and the rules of the add sheet. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppTestBase {

    @Test
    public void schoolMarketShowsTheCampaignAndItsProducts() {
        signIn();
        MarketSchoolActivity school = Robolectric.buildActivity(MarketSchoolActivity.class).setup().get();
        // The campaign title appears once the home's answer is shown; the shop name is checked
        // only after that wait.
        waitFor(() -> item(school, "2025 Autumn Uniform Orders") != null);
        assertTrue(item(school, "Blue Bay Uniform Shop") != null);
        item(school, "2025 Autumn Uniform Orders").performClick();
        idle();
        MarketWaresActivity wares = controller(MarketWaresActivity.class).get();
        waitFor(() -> item(wares, "Summer Sports Set") != null);
        // Every listed text must be visible on the product screen; a failing assertion reports the
        // missing text as its message.
        for (String s : new String[]{"Summer Shirt", "Required", "Min 2", "Max 4", "¥45.00", "¥130.00"}) assertTrue(s, item(wares, s) != null);
        // null means no visible text ends with this name, so the jacket is not offered in this
        // campaign.
        assertNull(item(wares, "Uniform Jacket"));

        // the home answers reach a screen already left
        int homes = server.answered("user/school/home");
        // A school screen created, started and destroyed at once has sent its home request and is
        // gone before the answer comes back.
        Robolectric.buildActivity(MarketSchoolActivity.class).create().start().destroy();
        waitFor(() -> server.answered("user/school/home") > homes);
        // Half a second more of wall-clock time gives the late answer time to be handled; the test
        // passes only if that handling throws nothing.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void chosenSizeAndQuantityEndInTheTrolley() {
        signIn();
        ActivityController<MarketWaresActivity> wc = wares(new BannerDetail("2"), "Uniform Jacket");
        MarketWaresActivity wares = wc.get();
        // The badge count before adding, 0 when the badge is hidden.
        int before = count(wares);
        item(wares, "Uniform Jacket").performClick();
        idle();
        ActivityController<MarketWaresDetailsActivity> dc = controller(MarketWaresDetailsActivity.class);
        MarketWaresDetailsActivity details = dc.get();
        details.findViewById(R.id.btn_pay).performClick();
        idle();
        MarketChosenActivity sheet = controller(MarketChosenActivity.class).get();
        // Picking size 120 and tapping plus once must add two jackets to the trolley, as the waits
        // below expect.
        item(sheet, "120").performClick();
        sheet.findViewById(R.id.iv_plus).performClick();
        idle();
        sheet.findViewById(R.id.tv_define).performClick();
        idle();
        waitFor(sheet::isFinishing);
        // Pausing and resuming the details screen and then the product screen makes each show its
        // badge again, and both must reach the earlier count plus two.
        dc.pause().resume();
        waitFor(() -> count(details) == before + 2);
        wc.pause().resume();
        waitFor(() -> count(wares) == before + 2);
    }

    @Test
    public void addSheetKeepsTheQuantityWithinStockAndLimit() {
        signIn();
        MarketChosenActivity sheet = sheet(new BannerDetail("2"), "Uniform Jacket");
        item(sheet, "140").performClick();
        idle();
        // An out-of-stock size is refused with a toast and leaves the size label empty.
        assertEquals("This option is out of stock", toast());
        assertEquals("", text(sheet, R.id.tv_size));
        item(sheet, "130").performClick();
        View plus = sheet.findViewById(R.id.iv_plus);
        plus.performClick();
        idle();
        // After picking 130 a tap on plus leaves the count showing 1, and a further press on plus
        // brings the maximum-quantity toast.
        assertEquals("1", text(sheet, R.id.tv_num));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        assertEquals("You have reached the maximum quantity", toast());

        BannerDetail campaign = new BannerDetail();
        campaign.order_id = "101";
        MarketChosenActivity shirt = sheet(campaign, "Summer Shirt");
        item(shirt, "110").performClick();
        idle();
        // picking a size starts the count at the product's minimum
        assertEquals("2", text(shirt, R.id.tv_num));
        // Five taps from the minimum of 2 would give 7, but the count stops at the limit: 3, 4,
        // then 4 for the last three taps.
        for (int i = 0; i < 5; i++) {
            shirt.findViewById(R.id.iv_plus).performClick();
            idle();
        }
        assertEquals("4", text(shirt, R.id.tv_num));
        assertEquals("Minimum 2, limit 4", text(shirt, R.id.tv_tip));
    }

    @Test
    public void checkoutOffersMissingCompulsoryItemsAndAddNeedsLogin() {
        signIn();
        BannerDetail campaign = new BannerDetail();
        campaign.order_id = "101";
        // Paying from the product screen with compulsory items missing opens the must-buy screen
        // listing them.
        MarketWaresActivity wares = wares(campaign, "Summer Shirt").get();
        wares.findViewById(R.id.btn_pay).performClick();
        idle();
        MarketMustActivity must = controller(MarketMustActivity.class).get();
        assertTrue(item(must, "Summer Shirt") != null);
        // Summer Sports Set is absent from that list although this campaign offers it.
        assertNull(item(must, "Summer Sports Set"));

        MarketChosenActivity sheet = sheet(new BannerDetail("2"), "Uniform Jacket");
        item(sheet, "120").performClick();
        // Signing out between picking a size and confirming makes the confirm ask for sign-in in a
        // dialog.
        UserStore.userLogout();
        sheet.findViewById(R.id.tv_define).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("You are not signed in. Please sign in first.", text(dialog, R.id.tv_content));
        // The dialog's left button must start the login screen, while the add sheet stays open
        // behind it.
        dialog.findViewById(R.id.tv_btn_left).performClick();
        controller(LoginCodeActivity.class);
        assertFalse(sheet.isFinishing());
    }

    /** The product screen as the market home opens it, with its products and cart loaded. */
    static ActivityController<MarketWaresActivity> wares(BannerDetail banner, String product) {
        ActivityController<MarketWaresActivity> c = Robolectric.buildActivity(MarketWaresActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketWaresActivity.class).putExtra("banner", banner)).setup();
        // Readiness needs both the trolley bar and the product's row, since a lookup before the
        // list loads would return null.
        waitFor(() -> c.get().findViewById(R.id.lyt_trolley).isShown() && item(c.get(), product) != null);
        return c;
    }

    /** The add sheet of a product, opened by its add button on the product screen. */
    static MarketChosenActivity sheet(BannerDetail banner, String product) {
        // The add button is lyt_choice inside the product's row; the sheet it starts is built from
        // the intent the app started for it.
        item(wares(banner, product).get(), product).findViewById(R.id.lyt_choice).performClick();
        idle();
        return controller(MarketChosenActivity.class).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        // Built from next(type), the intent the app started for that screen, so extras reach it as
        // the app passed them.
        return Robolectric.buildActivity(type, next(type)).setup();
    }

    static int count(Activity a) {
        TextView t = a.findViewById(R.id.tv_count_icon);
        // A hidden badge counts as 0; a shown one must hold an integer, or parseInt throws.
        return t.isShown() ? Integer.parseInt(t.getText().toString()) : 0;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if there is none.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list row (or the view) showing a text that ends with the given one. */
    static View item(Activity a, String text) {
        return item(a.getWindow().getDecorView(), text);
    }

    static View item(View v, String text) {
        // Depth-first search in child order: the first shown TextView whose text ends with the
        // search text wins, so searching "20" returns a view reading "120" if that view comes
        // first in the tree.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().endsWith(text)) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // A ViewGroup is searched child by child; nothing inside a hidden group can match, because
        // its children are not shown either, and null means no match anywhere below v.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = item(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
