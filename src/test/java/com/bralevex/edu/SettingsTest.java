/*
 * Exercises the personal settings screen against the test backend. It covers renaming the
 * nickname, replacing the avatar from the album and from the camera through a crop step and
 * upload, signing out, cancelling the account, and switching the language. Activity results are
 * fed back by hand with receiveResult, and the test writes the JPEG files itself. settings opens a
 * fresh screen and waits until the mobile number shows.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.LocaleActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    static MineSettingsActivity settings() {
        MineSettingsActivity s = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        // The mobile row fills once user info has loaded, so callers get a screen with data on it.
        waitFor(() -> ((TextView) s.findViewById(R.id.tv_mobile)).length() > 0);
        return s;
    }

    static void jpeg(File f) throws IOException {
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A blank 600×600 ARGB bitmap compressed to JPEG at quality 90; try-with-resources
            // closes the stream even if compress throws.
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    @Test
    public void nicknameChangesAndTheAvatarIsUploaded() throws IOException {
        codeLogin(freshMobile(), false);
        MineSettingsActivity s = settings();
        click(s, R.id.layout_nick_name);
        // The nickname row starts its edit screen for a result; the same intent builds that screen
        // here so the reply matches the request.
        Intent open = shadowOf(s).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(DoSettingsActivity.class, open).setup().get();
        type(edit.getWindow().getDecorView(), R.id.content, "小华爸爸");
        click(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        // The edit screen's own result code is handed back with no data intent.
        shadowOf(s).receiveResult(open, shadowOf(edit).getResultCode(), null);
        TextView nick = s.findViewById(R.id.nick_name);
        waitFor(() -> "小华爸爸".equals(nick.getText().toString()));
        // avatar: album, then the cropper writes where it was told to
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With camera and storage permissions granted just above, the avatar row shows the source
        // popup.
        click(s, R.id.layout_user_avatar);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.from_album).performClick();
        File picked = new File(s.getCacheDir(), "picked.jpg");
        jpeg(picked);
        open = shadowOf(s).getNextStartedActivityForResult().intent;
        // The album is opened with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, open.getAction());
        shadowOf(s).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(s).getNextStartedActivityForResult().intent;
        // The picked URI goes unchanged into the crop request.
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The cropped image is written at the path the crop intent names in EXTRA_OUTPUT, where
        // the app reads it back.
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(s).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A new settings screen reloads user info; the upload shows as a userpic path containing
        // /uploads/.
        settings();
        waitFor(() -> HflApplication.getAppCtx().getUserInfo().userpic.contains("/uploads/"));
        // camera, with storage mounted: it writes to the app's file provider, its copy goes to the cropper
        String album = HflApplication.getAppCtx().getUserInfo().userpic;
        // The camera branch is taken with external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(s, R.id.layout_user_avatar);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(s).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to the app's FileProvider, whose authority is the package
        // name plus .fileprovider.
        assertEquals(s.getPackageName() + ".fileprovider", shot.getAuthority());
        // A 600×800 JPEG is written through the content resolver at the URI the camera was given.
        try (OutputStream o = s.getContentResolver().openOutputStream(shot)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, new Intent());
        crop = shadowOf(s).getNextStartedActivityForResult().intent;
        // The crop input has the same provider authority as the shot.
        assertEquals(shot.getAuthority(), crop.getData().getAuthority());
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(s).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settings();
        // Done once userpic differs from the album upload.
        waitFor(() -> !album.equals(HflApplication.getAppCtx().getUserInfo().userpic));
    }

    @Test
    public void logoutClearsTheStoreAndCancellingTheAccountLogsOut() {
        signIn();
        // Sign-out clears the login at once: the assertion follows the click with no wait.
        click(settings(), R.id.logout);
        assertFalse(UserStore.isUserLogin());
        assertEquals("Signed out", toast());
        // A fresh number, so deleting its account leaves the shared MOBILE account alone.
        String mobile = freshMobile();
        codeLogin(mobile, false);
        MineSettingsActivity s = settings();
        click(s, R.id.layout_logoff);
        // The left button dismisses the confirm dialog, and the user stays logged in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_left).performClick();
        assertTrue(UserStore.isUserLogin());
        click(s, R.id.layout_logoff);
        // The right button confirms; login ends once the request has been answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        waitFor(() -> !UserStore.isUserLogin());
        try {
            // server.signIn throws IllegalArgumentException for an unknown number; reaching the
            // next line means the account still exists.
            server.signIn(mobile);
            throw new AssertionError("account still there");
        } catch (IllegalArgumentException gone) {
            // the server no longer knows the account
        }
    }

    @Test
    public void chosenLanguageShowsAndPersists() {
        signIn();
        // Picks index 0, then 1, each from a fresh settings screen, so the title shows the choice
        // was kept.
        for (int pick : new int[]{0, 1}) {
            click(settings(), R.id.layout_locale);
            Activity locale = Robolectric.buildActivity(LocaleActivity.class, next(LocaleActivity.class)).setup().get();
            RecyclerView list = locale.findViewById(R.id.recycler);
            idle();
            // Judging by the titles expected below, row 0 sets Chinese and row 1 English.
            list.findViewHolderForAdapterPosition(pick).itemView.performClick();
            // Choosing a language leads to the home screen.
            next(HostActivity.class);
            TextView title = settings().findViewById(R.id.toolbar_title);
            assertEquals(pick == 0 ? "设置" : "Settings", title.getText().toString());
        }
    }
}
