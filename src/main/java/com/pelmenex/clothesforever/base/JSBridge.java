package com.pelmenex.clothesforever.base;

import android.app.Activity;

import eldetia.game.base.BaseActivity;

/**
 * Calls the game script makes into the host activity.
 */
public class JSBridge {
    /**
     * Must be set before hideSplash runs, which uses it without a null check.
     */
    public static Activity mMainActivity = null;

    /**
     * 游戏加载完成后关闭启动页. The script may call from any thread, so the dialog is closed on the UI
     * thread.
     */
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, as dialog changes require.
                BaseActivity.mSplashDialog.dismissSplash();
            }
        });
    }
}
