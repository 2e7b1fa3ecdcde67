/*
 * Drives the parent's profile and children screens against the test backend. A new account enters
 * a school code, fills the profile form and reaches user status type 1, with its child listed
 * first. A signed-in account adds a child, renames it, makes it the default and deletes it. Both
 * tests share the static helpers: fillChild completes either form, children waits for the list's
 * first load, and rows, row and rowView find data and row views by child name.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.activity.ChildrenInfoActivity;
import com.bralevex.edu.module.personal.view.activity.CompleteUserInfoActivity;
import com.bralevex.edu.module.personal.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AppTestBase {

    /** Fills the child form (profile or child screen) with the first department, grade and class, and submits it. */
    static void fillChild(Activity a, int dateRow, String name) {
        // Each of the three rows opens a picker popup, and confirming it without scrolling keeps
        // the picker's first entry, so the class checked below is the first class.
        for (int row : new int[]{R.id.layout_department, R.id.layout_grade, R.id.layout_class}) {
            click(a, row);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button).performClick();
        }
        // Guards the three picks: if any confirm did not apply, the class label would not read as
        // the first class.
        assertEquals("Class 1-1", ((TextView) a.findViewById(R.id.clazz)).getText().toString());
        type(a.getWindow().getDecorView(), R.id.name, name);
        a.findViewById(R.id.rb_male).performClick();
        type(a.getWindow().getDecorView(), R.id.height, "121");
        type(a.getWindow().getDecorView(), R.id.weight, "24");
        // dateRow is the date row of the form in use, since the profile screen and the child
        // screen give it different ids; confirming its dialog keeps the preset date.
        click(a, dateRow);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Submitting asks for confirmation in an AlertDialog, and only its positive button sends
        // the form.
        click(a, R.id.tv_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static RecyclerView children(ActivityController<MyChildrenActivity> c) {
        RecyclerView list = c.get().findViewById(R.id.recycler);
        // The list counts as ready once its first row carries an id.
        waitFor(() -> rows(list).get(0).getId() != null);
        return list;
    }

    @SuppressWarnings("unchecked")
    static List<StudentModel> rows(RecyclerView list) {
        // Reads the data behind the rows rather than the views, so rows that are not laid out
        // still count.
        return ((RecyclerBaseAdapter<StudentModel>) list.getAdapter()).getDatas();
    }

    static int row(RecyclerView list, String name) {
        // Returns the index of the first row whose name equals name, or -1 when none does; the
        // list is read again on every step, and name must not be null because equals is called on
        // it.
        for (int i = 0; i < rows(list).size(); i++) if (name.equals(rows(list).get(i).getName())) return i;
        return -1;
    }

    static View rowView(RecyclerView list, String name, int id) {
        // Lets pending layout run first, so a view holder exists for the row's position.
        idle();
        View v = list.findViewHolderForAdapterPosition(row(list, name)).itemView;
        // An id of 0 returns the whole row view; any other id is looked up inside the row.
        return id == 0 ? v : v.findViewById(id);
    }

    @Test
    public void schoolCodeOpensTheProfileFormAndMakesTheUserAStudent() {
        codeLogin(freshMobile(), false);
        InputSchoolCodeActivity code = Robolectric.buildActivity(InputSchoolCodeActivity.class).setup().get();
        click(code, R.id.btn_define);
        // An empty code is refused with a toast.
        assertEquals("Please enter a valid school code", toast());
        type(code.getWindow().getDecorView(), R.id.et_none, "999999");
        // An unknown code gets the server's error toast, and the code screen stays open.
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("学校编码不存在，请核对后重新输入"));
        assertFalse(code.isFinishing());
        // Typing a valid code is enough to move on: no button is pressed before the profile form
        // is expected.
        type(code.getWindow().getDecorView(), R.id.et_none, "360101");
        CompleteUserInfoActivity form = Robolectric.buildActivity(CompleteUserInfoActivity.class, next(CompleteUserInfoActivity.class)).setup().get();
        TextView school = form.findViewById(R.id.tv_name);
        // The school label comes from the backend and shows the typed code and the school's name,
        // separated by two ideographic spaces.
        waitFor(() -> school.getText().toString().equals("360101　　Blue Bay Uniform Shop"));
        fillChild(form, R.id.lyt_collect, "李小华");
        // Submitting the profile sets the stored user status type to 1.
        waitFor(() -> UserStore.getUserStatusType() == 1);
        next(HostActivity.class);
        // On a fresh account the new child takes the first row.
        assertEquals(0, row(children(Robolectric.buildActivity(MyChildrenActivity.class).setup()), "李小华"));
    }

    @Test
    public void childrenAreAddedEditedMadeDefaultAndDeleted() {
        signIn();
        ActivityController<MyChildrenActivity> main = Robolectric.buildActivity(MyChildrenActivity.class).setup();
        RecyclerView list = children(main);
        // The add button goes through the school code screen before the child form opens.
        click(main.get(), R.id.tv_add_submit);
        InputSchoolCodeActivity code = Robolectric.buildActivity(InputSchoolCodeActivity.class, next(InputSchoolCodeActivity.class)).setup().get();
        type(code.getWindow().getDecorView(), R.id.et_none, "360101");
        ChildrenInfoActivity add = Robolectric.buildActivity(ChildrenInfoActivity.class, next(ChildrenInfoActivity.class)).setup().get();
        // Waits for the school name before filling, so the pickers have data to offer.
        waitFor(() -> ((TextView) add.findViewById(R.id.tv_name)).length() > 0);
        fillChild(add, R.id.layout_birthday, "王小红");
        // the list (singleTask) is brought back with the new intent and reloads
        main.newIntent(next(MyChildrenActivity.class));
        // The new child is expected below index 0, so the existing first row keeps its place.
        waitFor(() -> row(list, "王小红") > 0);
        // edit: the form comes back filled from the server, only the name changes
        rowView(list, "王小红", R.id.lyt_edit).performClick();
        ChildrenInfoActivity edit = Robolectric.buildActivity(ChildrenInfoActivity.class, next(ChildrenInfoActivity.class)).setup().get();
        // Submit becomes enabled only once the form holds the child's data.
        waitFor(() -> edit.findViewById(R.id.tv_submit).isEnabled());
        type(edit.getWindow().getDecorView(), R.id.name, "王小蓝");
        click(edit, R.id.tv_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.newIntent(next(MyChildrenActivity.class));
        waitFor(() -> row(list, "王小蓝") > 0 && row(list, "王小红") == -1);
        // After the edit is sent, its screen finishes.
        assertTrue(edit.isFinishing());
        // default: the tapped child moves to the top, and stays there after a reload
        rowView(list, "王小蓝", 0).performClick();
        // Tapping a row asks first; the dialog's right button confirms making that child the
        // default.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        waitFor(() -> row(list, "王小蓝") == 0 && rows(list).get(0).isDefault());
        // A new list screen loads from the server again, so the first place must be stored there
        // and not only on screen.
        RecyclerView again = children(Robolectric.buildActivity(MyChildrenActivity.class).setup());
        assertEquals(0, row(again, "王小蓝"));
        // Deleting this child leaves the account's other child at the top.
        rowView(again, "王小蓝", R.id.tv_del).performClick();
        waitFor(() -> row(again, "王小蓝") == -1 && row(again, "王小明") == 0);
    }
}
