package com.brarofen.januspro;

import stubs.StandInServer;

/** Starts the stand-in server once per test JVM and points the app's three addresses at it. */
public final class StandIn {
    private StandIn() {
    }

    public static void start() {
        if (System.getProperty("januspro.baseAddress") != null) return;
        StandInServer server = StandInServer.start(0);
        System.setProperty("januspro.baseAddress", server.baseAddress());
        System.setProperty("januspro.imgPath", server.imagePath());
        System.setProperty("januspro.market", server.marketAddress());
    }
}
