/*
 * Drives the retail trolley, checkout, pay, pay-result and quick-pay screens in Robolectric
 * against the test server from AppTestBase, after each test signs in. Helpers put two caps into
 * the trolley through APINewUtil, start activities, then poll the views with waitFor until network
 * answers arrive. Prices are read back from the views' text. The Alipay stub's static resultStatus
 * is shared by every test, so each test that sets it to "9000" puts "6001" back in a finally
 * block.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bralevex.edu.cattle.wxapi.WXPayEntryActivity;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.OrderBean;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientResultActivity;
import com.bralevex.edu.module.market.view.activity.PayResultActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;
import com.bralevex.edu.module.market.view.activity.TrolleyActivity;
import com.bralevex.edu.module.order.model.OrderModel;
import com.bralevex.edu.module.order.model.OrderResult;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Response;

import java.time.Duration;

/** Trolley, checkout, pay and quick pay, on the seed account's retail trolley. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TrolleyPayTest extends AppTestBase {

    @Before
    public void login() {
        signIn();
    }

    /** Two school caps (25.00 each) into the retail trolley, as the add screen sends them. */
    static void addCaps() throws Exception {
        Got<ResponseData> add = new Got<>();
        // Product "204" is the id that cap() later looks for, and the JSON item repeats the SKU
        // "5051" with num 2.
        APINewUtil.getUtil().addCart("204", "0", "2", "0", "5051",
                new JSONArray().put(new JSONObject().put("sale_product_items_id", "305").put("sale_product_items_sku_id", "5051").put("num", 2)), add);
        // Blocks until onSuccess stores the answer; a failed call leaves data null.
        waitFor(() -> add.data != null);
    }

    @Test
    public void trolleyEditChangesServerAndTotal() throws Exception {
        addCaps();
        TrolleyActivity t = trolley();
        // Total and count are read before the edit, so each later check is relative to whatever
        // the seed trolley already held.
        float total = price(t, R.id.tv_total);
        int n = count(cap(t));
        ((ViewGroup) cap(t).findViewById(R.id.no_num)).findViewById(R.id.iv_plus).performClick();
        idle();
        // One more cap at 25.00 raises the total by exactly 25, for example from 50 to 75.
        waitFor(() -> price(t, R.id.tv_total) == total + 25);
        // A freshly opened trolley reloads from the server, so this proves the plus click was
        // saved there and not only shown.
        assertEquals(n + 1, count(cap(trolley())));

        cap(t).findViewById(R.id.tv_del).performClick();
        idle();
        // The delete asks for confirmation in a dialog; the right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        waitFor(() -> cap(t) == null);
        // Deleting the row drops all n+1 caps. With n = 2 and total 50, that is 50 + 25 - 75 = 0.
        assertEquals(total + 25 - 25 * (n + 1), price(t, R.id.tv_total), 0.001);
        assertNull(cap(trolley()));
    }

    @Test
    public void checkoutMakesTheOrderAndOpensPay() throws Exception {
        float[] total = new float[1];
        Intent pay = checkout(total);
        OrderModel order = order(((OrderBean) pay.getSerializableExtra("data")).order_sn);
        assertTrue(order.isDfk());
        // The server's real price must match the total PreOrderActivity showed before paying.
        assertEquals(total[0], Float.parseFloat(order.getRealPrice()), 0.001);
        assertEquals(total[0], price(start(PayActivity.class, pay), R.id.pay_price), 0.001);
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() throws Exception {
        Intent in = checkout(new float[1]);
        OrderBean bean = (OrderBean) in.getSerializableExtra("data");
        PayActivity pay = start(PayActivity.class, in);
        // Alipay (preselected) answers cancelled: a failure toast, the pay screen stays
        click(pay, R.id.layout_pay);
        waitFor(() -> "Failed".equals(toast()));
        // Alipay's own answer says paid, the server heard of no payment: the result screen says unpaid
        PayTask.resultStatus = "9000";
        Intent res;
        try {
            click(pay, R.id.layout_pay);
            res = next(PayResultActivity.class);
        } finally {
            PayTask.resultStatus = "6001";
        }
        PayResultActivity result = start(PayResultActivity.class, res);
        // Alipay's local "9000" is not enough: the result screen asks the server, which has no
        // payment, so it shows Unpaid.
        waitFor(() -> "Unpaid".equals(((TextView) result.findViewById(R.id.tv_status)).getText().toString()));

        // WeChat: the cancel comes back through the callback activity, the pay screen stays
        PayActivity wx = start(PayActivity.class, in);
        ((RecyclerView) wx.findViewById(R.id.list_pay_type)).getChildAt(1).performClick();
        click(wx, R.id.layout_pay);
        // The WeChat path leaves the app through WXPayEntryActivity, which must finish itself and
        // start nothing when the user cancels.
        Activity callback = start(WXPayEntryActivity.class, next(WXPayEntryActivity.class));
        assertTrue(callback.isFinishing());
        assertFalse(wx.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a paid answer (given by the test alone) takes the same way to the result screen
        PayResp paid = new PayResp();
        Bundle b = new Bundle();
        paid.toBundle(b);
        start(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b));
        res = next(PayResultActivity.class);
        assertEquals(PAY_TYPE.WECHATPAY, res.getSerializableExtra("channel"));
        // The order is marked paid before the result screen starts, because that screen reads the
        // order state from the server when it opens.
        server.markPaid(bean.order_sn);
        PayResultActivity done = start(PayResultActivity.class, res);
        waitFor(() -> bean.order_sn.equals(((TextView) done.findViewById(R.id.tv_order_sn)).getText().toString()));
        assertEquals(Float.parseFloat(bean.getPrice()), price(done, R.id.tv_total), 0.001);
    }

    @Test
    public void payingEndsWithThePayWindow() throws Exception {
        OrderBean bean = (OrderBean) checkout(new float[1]).getSerializableExtra("data");
        // Ages the order on the server so its pay window has at most a minute left. The timer text
        // checked below relies on this.
        server.ageOrder(bean.order_sn, 29);
        // opened for the order as the order screens open it, from the server's order
        PayActivity pay = start(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("data", order(bean.order_sn).makeOrderBean()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One idle second later the countdown must read 01:00 or less.
        assertTrue(((TextView) pay.findViewById(R.id.limit_time)).getText().toString().matches("00:\\d\\d|01:00"));
        // While the window is open, back does not leave the pay screen.
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
        assertTrue(pay.findViewById(R.id.layout_pay).isEnabled());
        // A minute of idle time runs the countdown out: paying is disabled, pay_tag appears and
        // back now finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(pay.findViewById(R.id.layout_pay).isEnabled());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_tag).getVisibility());
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void quickPayReachesItsResultScreen() {
        Got<ResponseData<QuickResult>> q = new Got<>();
        APINewUtil.getUtil().quickList(q);
        waitFor(() -> q.data != null);
        PayConvenientActivity p = start(PayConvenientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayConvenientActivity.class).putExtra("data", q.data.data));
        ((EditText) p.findViewById(R.id.et_amount)).setText("88.5");
        ((RecyclerView) p.findViewById(R.id.list_pay_type)).getChildAt(0).performClick();
        PayTask.resultStatus = "9000";
        Intent res;
        try {
            click(p, R.id.layout_pay);
            res = next(PayConvenientResultActivity.class);
        } finally {
            PayTask.resultStatus = "6001";
        }
        String sn = res.getStringExtra("orderSn");
        // The server is told the quick-pay order is paid before the result screen loads it, so the
        // screen shows the paid order and its 88.5 amount.
        server.markPaid(sn);
        PayConvenientResultActivity r = start(PayConvenientResultActivity.class, res);
        waitFor(() -> sn.equals(((TextView) r.findViewById(R.id.tv_order_sn)).getText().toString()));
        assertEquals(88.5f, price(r, R.id.tv_total), 0.001);
    }

    // ---- helpers ----

    /** Checks the retail trolley out in PreOrderActivity; gives the shown total and PayActivity's intent. */
    static Intent checkout(float[] total) throws Exception {
        addCaps();
        // BannerDetail("2") selects the same trolley that trolley() opens.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PreOrderActivity.class).putExtra("banner", new BannerDetail("2"));
        PreOrderActivity pre = start(PreOrderActivity.class, in);
        // Searching only the bar that holds tv_pay makes findViewById return that bar's tv_total,
        // not another view with the same id.
        View bar = (View) pre.findViewById(R.id.tv_pay).getParent();
        // Pay is clicked only after both the total and the address have loaded, since the order
        // needs both.
        waitFor(() -> price(bar, R.id.tv_total) > 0 && ((TextView) pre.findViewById(R.id.tv_address_name)).length() > 0);
        // The total goes out through the array because the return value is PayActivity's intent.
        total[0] = price(bar, R.id.tv_total);
        click(pre, R.id.tv_pay);
        return next(PayActivity.class);
    }

    static OrderModel order(String sn) {
        Got<ResponseData<OrderResult>> info = new Got<>();
        APINewUtil.getUtil().getInfo(sn, "", "", info);
        waitFor(() -> info.data != null);
        return new OrderModel(info.data.data);
    }

    static <T extends Activity> T start(Class<T> c, Intent in) {
        // setup() takes the activity through create, start and resume before idle() runs the work
        // it queued.
        T a = Robolectric.buildActivity(c, in).setup().get();
        idle();
        return a;
    }

    static TrolleyActivity trolley() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TrolleyActivity.class).putExtra("banner", new BannerDetail("2"));
        TrolleyActivity t = start(TrolleyActivity.class, in);
        // Stops waiting when rows appear or when the trolley layout is gone, which is what an
        // empty trolley shows. Calls made after the last cap is deleted therefore return.
        waitFor(() -> ((RecyclerView) t.findViewById(R.id.recycler)).getChildCount() > 0 || t.findViewById(R.id.lyt_trolley).getVisibility() == View.GONE);
        return t;
    }

    /** The cap's product row in the trolley, or null. */
    static View cap(TrolleyActivity t) {
        RecyclerView r = t.findViewById(R.id.recycler);
        for (int i = 0; i < r.getChildCount(); i++) {
            View row = r.getChildAt(i);
            // Each row's delete button carries its TrolleyBaseModel as a tag. Only rows the
            // RecyclerView has attached are searched.
            TrolleyBaseModel m = (TrolleyBaseModel) row.findViewById(R.id.tv_del).getTag();
            if ("204".equals(m.getSaleProductId())) return row;
        }
        return null;
    }

    static int count(View row) {
        return Integer.parseInt(((TextView) row.findViewById(R.id.tv_num)).getText().toString());
    }

    static float price(Activity a, int id) {
        return price(a.getWindow().getDecorView(), id);
    }

    static float price(View v, int id) {
        // Keeps only digits and dots, so "Total: 75.00" gives 75.0. Text with no digits gives 0,
        // which checkout() treats as not loaded yet.
        String s = ((TextView) v.findViewById(id)).getText().toString().replaceAll("[^0-9.]", "");
        return s.isEmpty() ? 0 : Float.parseFloat(s);
    }

    /** Keeps the answer of an APINewUtil call. */
    static class Got<T> extends WDNewNetServiceCallback<T> {
        /**
         * volatile because waitFor polls this field while the callback stores it, possibly from
         * another thread.
         */
        volatile T data;

        Got() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void onSuccess(Call<T> call, Response<T> response, T d) {
            data = d;
        }

        /**
         * Failures and client errors store nothing, so data stays null and the waiting caller
         * keeps polling.
         */
        @Override
        protected void onFailure(Call<T> call, NetworkFailure failure) {
        }

        @Override
        protected void onClientError(int code, String message) {
        }
    }
}
