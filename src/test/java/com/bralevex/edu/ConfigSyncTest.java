/*
 * Robolectric tests of app-wide state. One runs the dictionary sync service and then checks the
 * values that screens read afterwards. The other plants a login whose token the backend does not
 * know, and checks that opening the settings screen drops that login and starts the login screen.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest extends AppTestBase {

    @Test
    public void configSyncFillsWhatTheScreensRead() {
        // The sync stores its values in HflApplication, so the test application must be that
        // class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HflApplication);
        Robolectric.buildService(DicSyncService.class).create().startCommand(0, 1);
        // The service works asynchronously, and return_phone being filled is taken as the sign
        // that the sync has finished.
        waitFor(() -> "400-820-0000".equals(HflApplication.getAppCtx().return_phone));
        // the emulator's locale is English: the English texts win where the server gives them
        assertEquals("Not enough stock, please change the quantity", StringUtil.makeOverSale());
        assertEquals("Ms Wang, After-sales", StringUtil.makeReceiver());
        assertEquals("1", UserStore.loadSettingStr("comment_switch"));
    }

    @Test
    public void unknownTokenClearsTheLoginAndOpensLogin() {
        // A login whose token the backend will reject on the screen's first request.
        UserStore.userLogin("no-such-token", "no-such-refresh", "13800138000", 1);
        Robolectric.buildActivity(MineSettingsActivity.class).setup();
        waitFor(() -> !UserStore.isUserLogin());
        next(LoginCodeActivity.class);
        // The refresh token stays stored even though the login itself is cleared.
        assertEquals("no-such-refresh", UserStore.loadSettingStr("refresh_token"));
    }
}
