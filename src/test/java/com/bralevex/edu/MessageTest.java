/*
 * Robolectric tests of the message centre against the test server: an order made there must raise
 * the unread bell, appear under the logistics category and open its order, and a broadcast notice
 * must show an in-app banner that opens the order. Screens are followed through nextScreen, and
 * category titles and message rows are read from the adapters' data lists. The waits poll shows(),
 * which finds visible text, and unread(), which reads a category's unread count.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.message.view.activity.MessageLogisticsActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestBase {

    @Test
    public void orderMessageIsCountedListedReadAndOpensItsOrder() {
        signIn();
        String sn = server.order(MOBILE, "5051", 1);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The bell is looked up again on each poll, since it may be missing or hidden until the
        // count arrives; its parent is the view that takes the tap.
        waitFor(() -> {
            TextView bell = host.findViewById(R.id.tv_notice_unread);
            return bell != null && bell.isShown() && Integer.parseInt(bell.getText().toString()) > 0;
        });
        ((View) host.findViewById(R.id.tv_notice_unread).getParent()).performClick();
        ActivityController<MessageActivity> cc = nextScreen(MessageActivity.class);
        MessageActivity centre = cc.get();
        RecyclerView titles = centre.findViewById(R.id.recycler_title);
        // The centre must list three categories, with logistics holding at least one unread
        // message, before its second row is tapped.
        waitFor(() -> titles.getChildCount() == 3 && unread(titles, "logistics") > 0);
        titles.getChildAt(1).performClick();
        MessageLogisticsActivity list = nextScreen(MessageLogisticsActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The wait polls the list returned here, and the first row is tapped only once it has
        // items.
        @SuppressWarnings("unchecked")
        List<MessageBean> data = ((RecyclerBaseAdapter<MessageBean>) rows.getAdapter()).getDatas();
        waitFor(() -> !data.isEmpty());
        // the newest first: the order just made
        rows.getChildAt(0).performClick();
        MyOrdersDetailsActivity order = nextScreen(MyOrdersDetailsActivity.class).get();
        waitFor(() -> shows(order.getWindow().getDecorView(), sn));
        // reading the category marked it read on the server: the centre shows none unread there
        cc.pause().resume();
        waitFor(() -> unread(titles, "logistics") == 0);
    }

    @Test
    public void pushedNoticeShowsOnTheOpenScreenAndOpensItsOrder() {
        signIn();
        String sn = server.order(MOBILE, "5051", 1);
        MessageActivity open = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The broadcast carries task and message ids and a JSON payload whose subject_info holds
        // the sn of the order the banner should open.
        open.sendBroadcast(new Intent("com.bralevex.edu.cattle.gt.notice").putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("data", "{\"title\":\"Order shipped\",\"msg\":\"On its way\",\"subject_type\":\"order\",\"subject_info\":{\"sn\":\"" + sn + "\"}}"));
        idle();
        // The banner is the latest popup window recorded on the application's shadow.
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertEquals("Order shipped", ((TextView) banner.getContentView().findViewById(R.id.tv_title)).getText().toString());
        banner.getContentView().findViewById(R.id.pnv).performClick();
        // the order opens on top, not the message list
        assertEquals(MyOrdersDetailsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        MyOrdersDetailsActivity order = nextScreen(MyOrdersDetailsActivity.class).get();
        waitFor(() -> shows(order.getWindow().getDecorView(), sn));
        // Opening the order must also dismiss the banner.
        assertFalse(banner.isShowing());
    }

    /**
     * Depth-first over visible TextViews, matching text anywhere in them, unlike MarketTest.item,
     * which needs it at the end.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    static int unread(RecyclerView titles, String type) {
        for (MessageTitleBean t : ((RecyclerBaseAdapter<MessageTitleBean>) titles.getAdapter()).getDatas()) if (type.equals(t.getType())) return t.getUnRead();
        return -1;
    }

    static <T extends Activity> ActivityController<T> nextScreen(Class<T> c) {
        // Returns the controller rather than the activity, so a test can pause and resume the
        // screen; the started intent is passed as it is.
        return Robolectric.buildActivity(c, next(c)).setup();
    }
}
