package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertTrue;

import com.renvotor.armourgangdriver.activity.LoginAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new install started from the launcher passes the version check and reaches the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aNewInstallPassesTheVersionCheckAndReachesLogin() {
        AppHost host = new AppHost();
        host.launch();
        assertTrue(host.waitFor(() -> host.top() instanceof LoginAct));
        assertTrue(AppHost.server().store.log().stream().anyMatch(l -> l.contains("android/getAndroidVersion -> true")));
        host.close();
    }
}
