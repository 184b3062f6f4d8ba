package com.torvanix.network.facebook;

public final class R {

    /**
     * Defeat instantiation.
     */
    private R() {}
}
