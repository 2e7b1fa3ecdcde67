/*
 * Calls the share helper with no content and checks that the given listener is called and that a
 * dialog is left showing.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.edu.core.utils.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

    @Test
    public void shareWithoutWeChatTellsTheListener() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicBoolean told = new AtomicBoolean();
        // All content arguments are null and "0" is passed as is; the lambda records the callback.
        ShareUtil.shareToWeChat(a, null, null, null, null, "0", () -> told.set(true));
        idle();
        assertTrue(told.get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
