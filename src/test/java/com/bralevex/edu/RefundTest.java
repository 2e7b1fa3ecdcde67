/*
 * Runs the after-sales flows of a shipped order end to end against the test backend: a return with
 * a photo, an undone request, a return waybill entered through the scanner screen, and the input
 * checks of three forms. Each test signs in first. shipped creates a paid and shipped order on the
 * server, form walks from its details to a filled return form, submit sends it and lands on the
 * order details, and result opens the request from the after-sales tab. List lookups reuse
 * OrderTest's static helpers.
 */
package com.bralevex.edu;

import static com.bralevex.edu.OrderTest.back;
import static com.bralevex.edu.OrderTest.index;
import static com.bralevex.edu.OrderTest.list;
import static com.bralevex.edu.OrderTest.nextScreen;
import static com.bralevex.edu.OrderTest.orders;
import static com.bralevex.edu.OrderTest.row;
import static com.bralevex.edu.OrderTest.rows;
import static com.bralevex.edu.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.model.RefundModel;
import com.bralevex.edu.module.order.view.activity.MyOrderChooseActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.bralevex.edu.module.order.view.activity.RefundActivity;
import com.bralevex.edu.module.order.view.activity.RefundLogisticsActivity;
import com.bralevex.edu.module.order.view.activity.RefundPicActivity;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.activity.RefundSubmitActivity;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.personal.model.AddressListResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends AppTestBase {

    /**
     * Every test needs a signed-in account, because shipped places its orders for MOBILE.
     */
    @Before
    public void login() {
        signIn();
    }

    @Test
    public void aReturnWithAPhotoLandsInTheAfterSalesListAndDetail() {
        String sn = shipped();
        RefundSubmitActivity s = form(sn);
        s.findViewById(R.id.lyt_pz).performClick();
        idle();
        RefundPicActivity p = nextScreen(RefundPicActivity.class);
        // The first item row holds its own picture list; that list's first cell is the add slot,
        // which starts the picker.
        RecyclerView pics = row(p.findViewById(R.id.recycler), 0).findViewById(R.id.recycler_pic);
        row(pics, 0).findViewById(R.id.pic).performClick();
        // A content URI registered with three bytes, so the app can open a stream on it when it
        // handles the picked result.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(p.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Answers the picker the app started, with RESULT_OK and the photo's URI.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Two cells: the chosen photo plus the add slot, which stays while there is room, as the
        // four-cell checks further down show.
        waitFor(() -> pics.getAdapter().getItemCount() == 2);
        // Confirms the pictures; back then shows the submit form again before it is sent.
        p.findViewById(R.id.tv_define).performClick();
        idle();
        back(s, p);
        MyOrdersDetailsActivity d = submit(s);
        // Submit lands on the order's details, and the order number shown there marks them as
        // loaded.
        waitFor(() -> sn.equals(((TextView) d.findViewById(R.id.tv_order_sn)).getText().toString()));
        RefundResultActivity r = result(sn);
        // A freshly sent request shows refund_status_kfsh; the reason is refund_reason_1 because
        // reason confirms the picker at its first entry.
        assertEquals(r.getString(R.string.refund_status_kfsh), ((TextView) r.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(r.getString(R.string.refund_reason_1), ((TextView) r.findViewById(R.id.tv_reason)).getText().toString());
        // The one uploaded photo comes back as the request's single proof picture.
        assertEquals(1, ((RecyclerView) r.findViewById(R.id.recycler_pz)).getAdapter().getItemCount());
    }

    @Test
    public void anUndoneRequestShowsAsCancelled() {
        String sn = shipped();
        submit(form(sn));
        // Undo sends the user to the orders list.
        result(sn).findViewById(R.id.btn_undo).performClick();
        MyOrdersActivity a = nextScreen(MyOrdersActivity.class);
        // Tabs are found by their ORDER_TYPE tag; SH is the tab that result also opens requests
        // from.
        a.findViewById(R.id.lyt_tab).findViewWithTag(ORDER_TYPE.SH).performClick();
        List<RefundModel> rows = rows(a, ORDER_TYPE.SH, sn);
        // text reads the status view of the row that index finds by order number.
        assertEquals(a.getString(R.string.refund_status_shcx), text(list(a, ORDER_TYPE.SH), index(rows, sn), R.id.tv_status));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aScannedReturnWaybillIsSaved() {
        String sn = shipped();
        submit(form(sn));
        List<RefundModel> rows = rows(orders(ORDER_TYPE.SH), ORDER_TYPE.SH, sn);
        // Advances the request on the server, by its refund number, before the result screen is
        // opened, so the screen shows the later state.
        server.advanceRefund(rows.get(index(rows, sn)).getRefundSn(), true);
        RefundResultActivity r = result(sn);
        r.findViewById(R.id.lyt_logistics).performClick();
        idle();
        RefundLogisticsActivity l = nextScreen(RefundLogisticsActivity.class);
        // Permissions are granted before the scan button is tapped, so the scanner screen opens
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        l.findViewById(R.id.iv_logistics).performClick();
        idle();
        CaptureActivity c = nextScreen(CaptureActivity.class);
        ((EditText) c.findViewById(R.id.et_code)).setText("SF7700112233");
        c.findViewById(R.id.tv_define).performClick();
        back(l, c);
        l.findViewById(R.id.lyt_company).performClick();
        idle();
        // Confirms the company picker at its first entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button).performClick();
        List<RefundLogisticsResult> returned = ((RecyclerBaseAdapter<RefundLogisticsResult>) ((RecyclerView) l.findViewById(R.id.recycler)).getAdapter()).getDatas();
        // The logistics list fills from the server; a first row with a refund_sn marks it as
        // loaded.
        waitFor(() -> !returned.isEmpty() && returned.get(0).refund_sn != null);
        l.findViewById(R.id.tv_submit).performClick();
        idle();
        // Back on the result screen, the status changes to refund_status_yssp once the screen
        // refreshes.
        back(r, l);
        waitFor(() -> r.getString(R.string.refund_status_yssp).equals(((TextView) r.findViewById(R.id.tv_status)).getText().toString()));
        rows = rows(orders(ORDER_TYPE.SH), ORDER_TYPE.SH, sn);
        // The after-sales row now carries the scanned waybill number.
        assertEquals("SF7700112233", rows.get(index(rows, sn)).getKuaidiInfo());
    }

    @Test
    public void theFormsRefuseWhatTheRulesForbid() {
        // OrderTest.model builds the order locally with an address, so these checks need no server
        // order.
        OrderDetailModel order = OrderTest.model("'address_info':{'id':1,'name':'Wang'}");
        ArrayList<OrderItemModel> items = new ArrayList<>(order.getDatas());
        // A refund sent with no reason fails first on the reason.
        RefundSubmitActivity s = form(REFUND_TYPE.TUIKUAN, order, items);
        s.findViewById(R.id.btn_submit).performClick();
        assertEquals(s.getString(R.string.regex_refund_reason), toast());
        // An exchange needs an address: with a reason but no address picked, the address message
        // shows.
        s = form(REFUND_TYPE.HUANHUO, order, items);
        reason(s);
        s.findViewById(R.id.btn_submit).performClick();
        assertEquals(s.getString(R.string.regex_refund_address), toast());
        s.findViewById(R.id.lyt_address).performClick();
        AddressListResult.AddressResult address = new AddressListResult.AddressResult();
        address.name = "Wang";
        // Answers the address picker with an address that has only a name; the next failure is
        // regex_refund_size, so the address check has passed.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("address", address));
        idle();
        s.findViewById(R.id.btn_submit).performClick();
        assertEquals(s.getString(R.string.regex_refund_size), toast());

        // Three pictures give four cells, the last one the empty add slot.
        items.get(0).setPic(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RefundPicActivity p = Robolectric.buildActivity(RefundPicActivity.class, new Intent().putExtra("data", items)).setup().get();
        ChoicePicAdapter pics = (ChoicePicAdapter) ((RecyclerView) row(p.findViewById(R.id.recycler), 0).findViewById(R.id.recycler_pic)).getAdapter();
        assertEquals(4, pics.getItemCount());
        assertEquals("", pics.getItemData(3));
        // Adding a fourth picture to the same list changes the adapter's count without a rebuild:
        // it stays 4, and cell 3 is now the picture, so the add slot disappears at four pictures.
        items.get(0).getPics().add("d");
        assertEquals(4, pics.getItemCount());
        assertEquals("d", pics.getItemData(3));

        // A logistics screen opened on a bare RefundModel, used here only for its input checks.
        RefundLogisticsActivity l = Robolectric.buildActivity(RefundLogisticsActivity.class, new Intent().putExtra("data", new RefundModel("0", "none"))).setup().get();
        EditText no = l.findViewById(R.id.et_logistics);
        // 31 characters are refused as too long.
        no.setText("1234567890123456789012345678901");
        l.findViewById(R.id.tv_submit).performClick();
        assertEquals(l.getString(R.string.regex_refund_logistics_length), toast());
        // 30 characters pass the length check and the missing company fails next, so 30 is the
        // longest number accepted.
        no.setText("123456789012345678901234567890");
        l.findViewById(R.id.tv_submit).performClick();
        assertEquals(l.getString(R.string.regex_refund_company), toast());
    }

    /** A paid retail order, shipped. */
    static String shipped() {
        // The order is marked paid before it is shipped; form then expects it ready for a return.
        String sn = server.order(MOBILE, "5051", 1);
        server.markPaid(sn);
        server.ship(sn);
        return sn;
    }

    /** From the order's details to the filled return form: shipped items, kind, all items, a reason. */
    static RefundSubmitActivity form(String sn) {
        // Opens the details from the DFH tab, then taps tv_yfh on that screen before asking for a
        // refund.
        MyOrdersDetailsActivity d = OrderTest.detail(ORDER_TYPE.DFH, sn);
        d.findViewById(R.id.tv_yfh).performClick();
        d.findViewById(R.id.btn_refund).performClick();
        idle();
        // Row 2 of the kinds list is the kind these tests use.
        row(nextScreen(RefundActivity.class).findViewById(R.id.recycler), 2).performClick();
        MyOrderChooseActivity c = nextScreen(MyOrderChooseActivity.class);
        ((CheckBox) c.findViewById(R.id.cb_all)).setChecked(true);
        c.findViewById(R.id.tv_define).performClick();
        idle();
        return reason(nextScreen(RefundSubmitActivity.class));
    }

    /** Sends the form; the app then shows the order's details. */
    static MyOrdersDetailsActivity submit(RefundSubmitActivity s) {
        s.findViewById(R.id.btn_submit).performClick();
        idle();
        // After sending, the next started screen is the order's details.
        return nextScreen(MyOrdersDetailsActivity.class);
    }

    static RefundSubmitActivity form(REFUND_TYPE type, OrderDetailModel order, ArrayList<OrderItemModel> items) {
        // Extras: type carries the refund kind, bean the order and data the item list.
        Intent i = new Intent().putExtra("type", type).putExtra("bean", order).putExtra("data", items);
        return Robolectric.buildActivity(RefundSubmitActivity.class, i).setup().get();
    }

    static RefundSubmitActivity reason(RefundSubmitActivity s) {
        s.findViewById(R.id.tv_reason).performClick();
        idle();
        // The reason popup is confirmed at its first entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button).performClick();
        return s;
    }

    /** The after-sales request of the order, opened from the after-sales tab. */
    static RefundResultActivity result(String sn) {
        RefundResultActivity r = OrderTest.open(ORDER_TYPE.SH, sn, RefundResultActivity.class);
        // Waits until tv_refund_sn is present before handing the screen back.
        waitFor(() -> r.findViewById(R.id.tv_refund_sn) != null);
        return r;
    }
}
