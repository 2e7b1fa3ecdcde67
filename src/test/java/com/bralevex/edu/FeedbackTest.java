/*
 * Robolectric tests of user feedback against the shared backend, with a sign-in before each test.
 * The main test submits one feedback from the settings screen and one from the feedback screen,
 * opens the second one's thread, replies to it, scores it, deletes it from the list, and reloads
 * the list to see that only the first remains. Helpers read a screen's adapter data and find a row
 * by its content.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.message.view.activity.AdviseDetailsActivity;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    @Before
    public void login() {
        signIn();
    }

    @Test
    public void feedbackIsAnsweredRepliedScoredAndDeleted() {
        // nanoTime makes both texts unique, so rows left on the shared backend by earlier runs
        // cannot match them.
        String mine = "Collar too tight " + System.nanoTime(), other = "Settings feedback " + System.nanoTime();
        DoSettingsActivity settings = Robolectric.buildActivity(DoSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoSettingsActivity.class).putExtra("type", 4)).setup().get();
        ((EditText) settings.findViewById(R.id.content)).setText(other);
        settings.findViewById(R.id.tv_submit).performClick();
        // The screen finishing is taken as the sign that the submit went through.
        waitFor(settings::isFinishing);
        AdviseActivity advise = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        ((EditText) advise.findViewById(R.id.et_content)).setText(mine);
        advise.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> advise.findViewById(R.id.recycler) != null);
        // The list is captured once and then polled, relying on the adapter updating it in place.
        List<AdviseModel> list = rows(advise);
        waitFor(() -> index(list, mine) >= 0 && index(list, other) >= 0);
        RecyclerView rv = advise.findViewById(R.id.recycler);
        rv.getChildAt(index(list, mine)).performClick();
        AdviseDetailsActivity details = MessageTest.nextScreen(AdviseDetailsActivity.class).get();
        List<AdviseModel> thread = rows(details);
        // the feedback, the service side's answer, the score row
        waitFor(() -> thread.size() == 3);
        assertEquals(mine, thread.get(0).getContent());
        assertTrue(thread.get(1).isSystem() && thread.get(2).isShowScore());
        // an answered case can be scored or taken up again
        assertTrue(details.findViewById(R.id.lyt_reply).isShown());
        ((EditText) details.findViewById(R.id.et_content)).setText("Still tight");
        details.findViewById(R.id.tv_send).performClick();
        idle();
        // The reply lands third, ahead of the score row, and the thread grows from three rows to
        // five, the last of which is checked below.
        waitFor(() -> index(thread, "Still tight") == 2 && thread.size() == 5);
        RecyclerView trv = details.findViewById(R.id.recycler);
        trv.findViewById(R.id.tv_four).performClick();
        idle();
        trv.findViewById(R.id.tv_praise).performClick();
        idle();
        // Tapping tv_four and then tv_praise must leave the last row with score 4 and solved 1.
        waitFor(() -> thread.size() == 5 && thread.get(4).getScore() == 4 && thread.get(4).getSolved() == 1);
        // The row is looked up again by its content before it is deleted from the list screen.
        rv.getChildAt(index(list, mine)).findViewById(R.id.tv_del).performClick();
        waitFor(() -> index(list, mine) < 0);
        // a fresh list from the server: the settings screen's feedback stays, the deleted one is gone
        AdviseActivity again = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        again.findViewById(R.id.toolbar_advise_list).performClick();
        idle();
        List<AdviseModel> fresh = rows(again);
        waitFor(() -> index(fresh, other) >= 0);
        // The other feedback showing up proves the fresh list has loaded, so the missing deleted
        // one means something.
        assertFalse(index(fresh, mine) >= 0);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Signed in too, through the @Before method.
        AdviseActivity advise = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        ((EditText) advise.findViewById(R.id.et_content)).setText("   ");
        // Content that is only spaces must be refused with the empty-feedback toast.
        advise.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals(advise.getString(R.string.advise_empty), toast());
    }

    @SuppressWarnings("unchecked")
    static List<AdviseModel> rows(android.app.Activity a) {
        // An unchecked cast: it works for any screen whose recycler holds a RecyclerBaseAdapter of
        // AdviseModel.
        return ((RecyclerBaseAdapter<AdviseModel>) ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter()).getDatas();
    }

    static int index(List<AdviseModel> l, String content) {
        // An exact match on content; -1 when absent, which the delete and fresh-list checks rely
        // on.
        for (int i = 0; i < l.size(); i++) if (content.equals(l.get(i).getContent())) return i;
        return -1;
    }
}
