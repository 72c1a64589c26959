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
        int port = server.start(0);
        System.setProperty("drfun.server", "http://127.0.0.1:" + port);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("drfun.server");
    }
}
