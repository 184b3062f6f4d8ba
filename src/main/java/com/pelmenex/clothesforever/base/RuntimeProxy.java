package com.pelmenex.clothesforever.base;

import android.app.Activity;

import eldetia.game.IMarket.IPluginRuntimeProxy;

/**
 * The host side the game engine plug-in is given.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity = null;

    /**
     * The proxy holds this activity for as long as it lives.
     */
    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
