package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import armourgang.server.Store;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What each job test starts from: the app, the host with its server, and the end of the test's screens after it. */
public abstract class JobsTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final AppHost host = new AppHost();
    protected final Store store = AppHost.store();

    @After
    public void close() {
        host.close();
    }

    /** A car owner whose real name is approved, signed in. */
    protected Store.Rec owner(String phone) {
        Store.Rec owner = AppHost.account(phone, 2);
        store.approveRealName(owner.i("id"), true);
        AppHost.signIn(owner, 2);
        return owner;
    }

    /** What a job sent under these names stays out of the URLs, which servers log, and the phone logs no request bodies. */
    protected void assertUnlogged(String... names) {
        for (String name : names) assertTrue(name, store.log().stream().noneMatch(l -> l.contains(name + "=")));
        assertTrue(ShadowLog.getLogsForTag("HttpLogInfo>>>>>").isEmpty());
    }
}
