package com.pelmenex.clothesforever.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 启动页: a full-screen dialog over the game until the script says it has loaded.
 */
public class MyLoadingDialog extends Dialog {

    public MyLoadingDialog(Context context) {
        // The full-screen theme without a title bar makes the dialog cover the whole game.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.BLACK);
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
        // Back must not close the splash before the game is ready.
        setCancelable(false);
    }

    public void showSplash() {
        // Guarded so that repeated calls never show the dialog twice.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissSplash() {
        // Safe to call when already hidden; only a showing dialog is dismissed.
        if (isShowing()) {
            dismiss();
        }
    }
}
