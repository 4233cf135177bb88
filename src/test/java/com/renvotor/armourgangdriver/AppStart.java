package com.renvotor.armourgangdriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app under Robolectric from its manifest (AGApplication, then the launcher), against the
 * replacement server. It prints each screen it reaches with its visible texts, and the server's log lines (the SMS
 * codes among them); target/last-screen.png shows the last one. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.print = true;
        System.out.println("[host] server at " + AppHost.server().baseUrl());
        host.launch();
        host.settle();
        host.screenshot("target/last-screen.png");
        System.out.println("[host] last screen: " + host.top().getClass().getSimpleName() + " (target/last-screen.png)");
    }
}
