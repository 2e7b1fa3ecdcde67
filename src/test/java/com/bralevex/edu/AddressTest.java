/*
 * Robolectric test that drives the address screens end to end against the shared backend: it signs
 * in, opens the list, adds an address through the create form, checks the validation toasts and
 * the region picker, and then edits the new entry, makes it the default and deletes it. After each
 * step it waits for the list adapter's data to change. The helpers find rows by name in that data.
 * Because separately built activities do not pass results to each other, save hands the form's
 * result back to the list by hand.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib.WheelView;
import com.bralevex.edu.module.personal.model.AddressListResult.AddressResult;
import com.bralevex.edu.module.personal.view.activity.AddressCreateActivity;
import com.bralevex.edu.module.personal.view.activity.AddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    static AddressResult row(RecyclerView list, String name) {
        // A linear search by name over the adapter's data; null when no row has that name, which
        // the final delete step waits for.
        for (AddressResult a : ((RecyclerBaseAdapter<AddressResult>) list.getAdapter()).getDatas()) if (name.equals(a.name)) return a;
        return null;
    }

    static View rowView(RecyclerView list, String name, int id) {
        idle();
        List<?> rows = ((RecyclerBaseAdapter<?>) list.getAdapter()).getDatas();
        // Turns the row into its adapter position and reads the child view from the bound holder;
        // the idle() before it lets pending layout run so that a holder exists.
        return list.findViewHolderForAdapterPosition(rows.indexOf(row(list, name))).itemView.findViewById(id);
    }

    static RecyclerView list(AddressListActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // Rows come from a network answer delivered on the main looper, so this waits until at
        // least one row is present.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Saves the form the list opened and hands its result back to the list. */
    static void save(AddressListActivity list, Intent open, Activity form, String detail) {
        type(form.getWindow().getDecorView(), R.id.address, detail);
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        // Once the form is finishing, its result code and intent are passed to the list as if the
        // system had delivered them.
        shadowOf(list).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void addressesAreCreatedEditedMadeDefaultAndDeleted() {
        signIn();
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = list(a);
        a.findViewById(R.id.btn_add_address).performClick();
        // The form is built from the very intent the list started, so its extras match what the
        // list asked for.
        Intent open = next(AddressCreateActivity.class);
        Activity form = Robolectric.buildActivity(AddressCreateActivity.class, open).setup().get();
        type(form.getWindow().getDecorView(), R.id.name, "赵六");
        // nothing is sent while a field is wrong: the first fault is named
        type(form.getWindow().getDecorView(), R.id.phone, "1390000111");
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Please enter a valid mobile number", toast());
        // With a valid eleven-digit number, the next fault found is the empty region.
        type(form.getWindow().getDecorView(), R.id.phone, "13900001111");
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Please choose a region", toast());
        form.findViewById(R.id.layout_area).performClick();
        idle();
        // the region picker reads the asset: the fourth province, its first city and district
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.province_wheel)).setCurrentItem(3);
        picker.findViewById(R.id.confirm_button).performClick();
        assertEquals("浙江省杭州市上城区", ((TextView) form.findViewById(R.id.area)).getText().toString());
        save(a, open, form, "西湖路1号");
        waitFor(() -> row(list, "赵六") != null);
        // the address just made is the one handed back, though another one is the default
        a.onBackPressed();
        assertEquals("赵六", ((AddressResult) shadowOf(a).getResultIntent().getSerializableExtra("address")).name);
        // A row's toString joins the region and the detail with no separator.
        assertEquals("浙江省杭州市上城区西湖路1号", row(list, "赵六").toString());
        rowView(list, "赵六", R.id.iv_edit).performClick();
        // Edit opens the form again, and its new intent is fetched both to build the form and to
        // receive its result.
        open = next(AddressCreateActivity.class);
        save(a, open, Robolectric.buildActivity(AddressCreateActivity.class, open).setup().get(), "西湖路2号");
        // Only the detail changes, so the row is still found by its name.
        waitFor(() -> row(list, "赵六").detail.equals("西湖路2号"));
        rowView(list, "赵六", R.id.tv_default).performClick();
        // is_default is a string flag, with "1" marking the default address.
        waitFor(() -> "1".equals(row(list, "赵六").is_default));
        rowView(list, "赵六", R.id.tv_del).performClick();
        // Deleting asks for confirmation in a dialog, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        waitFor(() -> row(list, "赵六") == null);
    }
}
