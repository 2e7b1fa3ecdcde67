/*
 * Robolectric tests of the orders hub, order details, logistics and size change, with orders
 * created and marked paid on the test server before the screens open. The @Before method signs in
 * before every test. Most tests reach a detail screen through detail(): orders() opens the hub on
 * a tab, rows() waits for that tab's list to load with the order in it, and row() binds the
 * order's row so it can be tapped. eachOrderStateShowsItsButtons instead feeds hand-built JSON
 * models to the detail screen's display methods and checks which action buttons each state shows.
 * Intents handed between screens are copied through a Parcel.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.model.SkuModel;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderResult;
import com.bralevex.edu.module.order.model.OrderModel;
import com.bralevex.edu.module.order.model.RefundModel;
import com.bralevex.edu.module.order.view.activity.LogisticsActivity;
import com.bralevex.edu.module.order.view.activity.MyOrderChooseActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestBase {

    @Before
    public void login() {
        signIn();
    }

    @Test
    public void ordersShowUnderTheirStateTabs() {
        // Two orders made alike; only the second is marked paid, so tab DFK must list the first
        // and not the second, and tab DFH the reverse.
        String unpaid = server.order(MOBILE, "5051", 1), paid = server.order(MOBILE, "5051", 1);
        server.markPaid(paid);
        MyOrdersActivity a = orders(ORDER_TYPE.DFK);
        List<OrderModel> rows = rows(a, ORDER_TYPE.DFK, unpaid);
        assertEquals(-1, index(rows, paid));
        // Tabs are the views in lyt_tab tagged with their ORDER_TYPE.
        a.findViewById(R.id.lyt_tab).findViewWithTag(ORDER_TYPE.DFH).performClick();
        rows = rows(a, ORDER_TYPE.DFH, paid);
        assertEquals(-1, index(rows, unpaid));
    }

    @Test
    public void cancellingAnUnpaidOrderMovesItToCancelled() {
        String sn = server.order(MOBILE, "5051", 1);
        MyOrdersDetailsActivity d = detail(ORDER_TYPE.DFK, sn);
        // An unpaid order offers pay; cancel asks for confirmation in a dialog whose right button
        // confirms.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_pay).getVisibility());
        d.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        // After cancelling, the app starts the orders hub; the order must appear under ALL marked
        // cancelled and be gone from DFK.
        MyOrdersActivity a = nextScreen(MyOrdersActivity.class);
        List<OrderModel> rows = rows(a, ORDER_TYPE.ALL, sn);
        assertTrue(rows.get(index(rows, sn)).isCancel());
        a.findViewById(R.id.lyt_tab).findViewWithTag(ORDER_TYPE.DFK).performClick();
        // sn null makes rows() wait only for the tab to finish loading, since the order is
        // expected to be absent.
        assertEquals(-1, index(rows(a, ORDER_TYPE.DFK, null), sn));
    }

    @Test
    public void aShippedItemsStepsShowNewestFirst() {
        // Timestamps are compared as text: any one starting with a digit below 9 sorts before "9",
        // so the loop keeps the DFH order whose first item has the smallest express time.
        String sn = null, first = "9";
        for (OrderModel o : OrderTest.<OrderModel>rows(orders(ORDER_TYPE.DFH), ORDER_TYPE.DFH, null)) {
            String t = o.getDatas().get(0).getExpressTime();
            if (t != null && t.compareTo(first) < 0) {
                first = t;
                sn = o.getOrderSn();
            }
        }
        MyOrdersDetailsActivity d = detail(ORDER_TYPE.DFH, sn);
        d.findViewById(R.id.tv_yfh).performClick();
        idle();
        d.findViewById(R.id.btn_sub_logistics).performClick();
        LogisticsActivity l = nextScreen(LogisticsActivity.class);
        RecyclerView steps = l.findViewById(R.id.recycler);
        // The logistics screen must list four steps, and the expected descriptions run from the
        // last event to the first.
        waitFor(() -> steps.getAdapter().getItemCount() == 4);
        String[] want = {"快件已签收，感谢使用", "快件正在派送中", "快件已到达上海转运中心", "快件已揽收"};
        for (int i = 0; i < 4; i++) assertEquals(want[i], text(steps, i, R.id.tv_desc));
        assertEquals("已签收", ((TextView) l.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aNewSizeForAPaidPresaleItemIsSaved() {
        // A paid order of quantity 2; on its details btn_size starts the item choice screen, where
        // cb_all ticks every item.
        String sn = server.order(MOBILE, "5011", 2);
        server.markPaid(sn);
        MyOrdersDetailsActivity d = detail(ORDER_TYPE.DFH, sn);
        d.findViewById(R.id.btn_size).performClick();
        idle();
        MyOrderChooseActivity c = nextScreen(MyOrderChooseActivity.class);
        ((CheckBox) c.findViewById(R.id.cb_all)).setChecked(true);
        c.findViewById(R.id.tv_define).performClick();
        idle();
        // The choice screen's result is handed back to details by hand, after which details shows
        // a size popup.
        back(d, c);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView groups = pop.findViewById(R.id.recycler_sku);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        // The first group's sizes are scanned for the option named 120, and a row is bound at that
        // same index.
        RecyclerView sizes = row(groups, 0).findViewById(R.id.recycler);
        int i = 0;
        while (!"120".equals(((SkuModel.Sku) ((RecyclerBaseAdapter<?>) sizes.getAdapter()).getItemData(i)).name)) i++;
        row(sizes, i).performClick();
        pop.findViewById(R.id.tv_define).performClick();
        // Half a second on the main looper lets the popup's confirm finish before the detail row
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String size = d.getString(R.string.market_size_label, "120");
        waitFor(() -> size.equals(text(d.findViewById(R.id.recycler), 0, R.id.tv_size)));
        // A detail screen opened afresh from the hub must show the same size, so the change was
        // stored and not only displayed.
        assertEquals(size, text(detail(ORDER_TYPE.DFH, sn).findViewById(R.id.recycler), 0, R.id.tv_size));
    }

    @Test
    public void eachOrderStateShowsItsButtons() {
        // now and old are quoted timestamps; paid sets both the creation and payment times to now.
        String now = ago(0), old = ago(31), paid = "'created_at':" + now + ",'pay_at':" + now;
        // The screen starts with an sn unknown to the server, and from then on its content is set
        // only through show().
        MyOrdersDetailsActivity d = Robolectric.buildActivity(MyOrdersDetailsActivity.class, new Intent().putExtra("data", model("'sn':'none'"))).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null); // no such order on the server: the screen is left to the test
        assertEquals("btn_cancel btn_pay", show(d, "'created_at':" + now));
        assertEquals(d.getString(R.string.order_my_status_await), ((TextView) d.findViewById(R.id.tv_status)).getText().toString());
        // An unpaid order created 31 minutes ago shows no action bar, where one created now shows
        // cancel and pay.
        assertEquals("nobar", show(d, "'created_at':" + old));
        assertEquals("btn_size btn_refund", show(d, paid));
        assertEquals("btn_refund", show(d, paid + ",'type':'2'"));
        assertEquals("btn_refund", show(d, paid + ",'orderItems':[{'id':'1','express_no':'SF1'}]"));
        assertEquals("btn_refund", show(d, paid + ",'preSale':{'is_lock':'1'}"));
        // Tapping size and refund on the order locked just above answers with the two lock tips.
        d.findViewById(R.id.btn_size).performClick();
        assertEquals(d.getString(R.string.refund_lock_size_tip), toast());
        d.findViewById(R.id.btn_refund).performClick();
        assertEquals(d.getString(R.string.refund_lock_tip), toast());
        // Status 0 hides the bar and sets the cancelled status text.
        assertEquals("nobar", show(d, "'status':'0'"));
        assertEquals(d.getString(R.string.order_my_status_cancel), ((TextView) d.findViewById(R.id.tv_status)).getText().toString());
        // With is_need_pay 0 cancel, size and refund show; a preSale lock removes size, and a past
        // preSale end_time leaves refund alone.
        assertEquals("btn_cancel btn_size btn_refund", show(d, "'is_need_pay':'0'"));
        assertEquals("btn_cancel btn_refund", show(d, "'is_need_pay':'0','preSale':{'is_lock':'1'}"));
        assertEquals("btn_refund", show(d, "'is_need_pay':'0','preSale':{'end_time':'2000-01-01 00:00:00'}"));
    }

    static OrderDetailModel model(String fields) {
        // Defaults describe one order of one item; fields are appended after them, so a repeated
        // key such as status or orderItems must take its later value for the assertions above to
        // hold. Single quotes are turned into double quotes before parsing into an OrderResult.
        String json = "{'sn':'none','status':'1','type':'1','is_need_pay':'1','real_pay_amount':'1','product_amount':'1','express_amount':'0','coupon_amount':'0','orderItems':[{'id':'1'}]," + fields + "}";
        return new OrderDetailModel(GsonHelper.getDeserializer().fromJson(json.replace('\'', '"'), OrderResult.class));
    }

    /** Shows the order as the detail screen does once loaded; the action buttons on show, or "nobar". */
    static String show(MyOrdersDetailsActivity d, String fields) {
        // Runs the screen's own display steps in order: details, fragment, then status.
        d.showOrderDetail(model(fields));
        d.showFragment();
        d.showStatus();
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_pay, R.id.btn_size, R.id.btn_refund})
            if (d.findViewById(id).getVisibility() == View.VISIBLE) b.append(' ').append(d.getResources().getResourceEntryName(id));
        // With the bar hidden the result is "nobar" followed by any visible buttons, for example
        // "nobar btn_pay", so an exact "nobar" also proves no button shows; with the bar shown it
        // lists the visible ids in fixed order, for example "btn_cancel btn_pay".
        return d.findViewById(R.id.lyt_bot).getVisibility() == View.VISIBLE ? b.toString().trim() : "nobar" + b;
    }

    static String ago(int minutes) {
        // minutes * 60000L is computed in long; for 31 the time lies 1,860,000 ms back. The single
        // quotes let the value sit as a JSON string in model().
        return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - minutes * 60000L)) + "'";
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        // The child's own intent stands for the request, and its result intent is copied so the
        // parent gets separate extras.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), copy(shadowOf(child).getResultIntent()));
        idle();
    }

    /** Opens an order's details from its row in a tab of the orders hub. */
    static MyOrdersDetailsActivity detail(ORDER_TYPE tab, String sn) {
        MyOrdersDetailsActivity d = open(tab, sn, MyOrdersDetailsActivity.class);
        // Details count as loaded once lyt_status is visible.
        waitFor(() -> d.findViewById(R.id.lyt_status).getVisibility() == View.VISIBLE);
        return d;
    }

    /** Taps the order's row in a tab of the orders hub. */
    static <T extends Activity> T open(ORDER_TYPE tab, String sn, Class<T> c) {
        MyOrdersActivity a = orders(tab);
        List<?> rows = rows(a, tab, sn);
        // The row is bound fresh at the order's index and clicked, so it works even if the list
        // has not laid that row out.
        row(list(a, tab), index(rows, sn)).performClick();
        return nextScreen(c);
    }

    /** Opens the orders hub as the Mine tab's order shortcuts do. */
    static MyOrdersActivity orders(ORDER_TYPE tag) {
        Bundle b = new Bundle();
        // The tab travels as the Serializable "tag" extra.
        b.putSerializable("tag", tag);
        return Robolectric.buildActivity(MyOrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class).putExtras(b)).setup().get();
    }

    static RecyclerView list(MyOrdersActivity a, ORDER_TYPE tab) {
        // Each tab's fragment is found by its ORDER_TYPE name, and its list sits inside a
        // pull-to-refresh view whose inner RecyclerView is returned.
        return ((PullToRefreshEmptyRecyclerView) a.getSupportFragmentManager().findFragmentByTag(tab.name()).getView().findViewById(R.id.recycler)).getRefreshableView();
    }

    /** The rows (orders, or after-sales requests) of a tab, once loaded and the order sn among them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(MyOrdersActivity a, ORDER_TYPE tab, String sn) {
        PullToRefreshEmptyRecyclerView list = a.getSupportFragmentManager().findFragmentByTag(tab.name()).getView().findViewById(R.id.recycler);
        List<T> rows = ((RecyclerBaseAdapter<T>) list.getRefreshableView().getAdapter()).getDatas();
        // The list's setEmptyView flag must be true and, when sn is given, the order must be
        // listed; with sn null index() is never called, which would throw on a null sn.
        waitFor(() -> list.setEmptyView && (sn == null || index(rows, sn) >= 0));
        return rows;
    }

    static int index(List<?> rows, String sn) {
        for (int i = 0; i < rows.size(); i++) {
            Object o = rows.get(i);
            // Any row that is not an OrderModel is cast to RefundModel, so another row type throws
            // ClassCastException.
            if (sn.equals(o instanceof OrderModel ? ((OrderModel) o).getOrderSn() : ((RefundModel) o).getOrderSn())) return i;
        }
        return -1;
    }

    /** A list's row, bound as the list binds it. */
    static View row(RecyclerView list, int row) {
        // Creates and binds a holder for that position as the adapter would, without scrolling the
        // list.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
        list.getAdapter().bindViewHolder(h, row);
        return h.itemView;
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** The activity the app starts next of that class, once started. */
    static <T extends Activity> T nextScreen(Class<T> c) {
        // Unlike MessageTest.nextScreen, this copies the started intent before building the screen
        // and returns the set-up activity itself.
        return Robolectric.buildActivity(c, copy(next(c))).setup().get();
    }

    /** Extras cross to another screen as copies, as between a phone's activities. */
    static Intent copy(Intent i) {
        // A missing result intent stays null.
        if (i == null) return null;
        Parcel p = Parcel.obtain();
        i.writeToParcel(p, 0);
        // Rewinds to the start, since reading from the write position would find no data; reading
        // back builds new extra objects.
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }
}
