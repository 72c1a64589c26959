/*
 * JUnit rule that runs around each test. before starts StandInServer, publishes its address in the
 * drfun.server system property that logIn and the app read, and resets static state that
 * Robolectric carries from test to test. after stops the server, clears the property and waits for
 * the app's HTTP pool to drain. Tests reach the server's store through the public server field.
 */
package com.brireno.drfun;

import com.brireno.server.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the stand-in API server on a free port of this machine and points the app at it through
 * the drfun.server setting. Robolectric's media player decodes nothing, so every clip is given a
 * short length.
 */
public class StandInServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer();
        // Port 0 lets the system pick a free port, and start returns the port actually bound.
        int port = server.start(0);
        System.setProperty("drfun.server", "http://127.0.0.1:" + port);
        // Every media source is reported as 500 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before its looper ran that runnable would leave every later test's clicks ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the receiver.
        enabled.setBoolean(null, true);
        // Robolectric keeps the app's static fields from test to test: a fresh event bus keeps
        // screens an earlier test left open from receiving this test's events.
        java.lang.reflect.Field bus = com.brireno.drfun.app.QuizUpApplication.class.getDeclaredField("eventBus");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("drfun.server");
        // A request still under way would post its answer into the next test's main looper: wait
        // until the app's HTTP threads are idle, so that Robolectric's reset drops what they posted.
        try {
            java.lang.reflect.Field f = net.tsz.afinal.FinalHttp.class.getDeclaredField("executor");
            f.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor http = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
            // The poll gives up after 200 rounds of 50 ms, about ten seconds, and then lets the
            // test end anyway.
            for (int i = 0; i < 200 && (http.getActiveCount() > 0 || !http.getQueue().isEmpty()); i++) {
                Thread.sleep(50);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Reflection or interruption failures are rethrown as AssertionError so that they fail
            // the test.
            throw new AssertionError(e);
        }
    }
}
