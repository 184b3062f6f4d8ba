package com.torvanix.network.chartboost;

public final class R {
    private R() {
    }
}
