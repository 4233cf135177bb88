package com.renvotor.armourgangdriver;

import android.app.Application;

import armourgang.server.Store;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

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
}
