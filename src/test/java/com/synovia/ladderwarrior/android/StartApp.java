package com.synovia.ladderwarrior.android;

import static java.util.concurrent.TimeUnit.SECONDS;

import com.pelmenex.clothesforever.base.JSBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import eldetia.game.base.BaseActivity;
import standin.StandInServer;

/**
 * The README's start command: MainActivity launched under Robolectric, its host here, with the
 * stand-in server running; plays the game script's one part of closing the splash and prints what
 * the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        MainActivity activity = Harness.start();
        // Not finishing is taken as still running after setup().
        System.out.println("MainActivity started, resumed: " + !activity.isFinishing());
        for (String line : Harness.logs("GameEngine")) {
            System.out.println("engine: " + line);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BaseActivity.TAG)) {
            if (item.msg.startsWith("sdk init finish")) {
                System.out.println("SDK: " + item.msg);
            }
        }
        System.out.println("SDK automatic guest login: " + activity.loginData);

        JSBridge.hideSplash();
        // Closing the splash goes through the looper, so it is awaited rather than checked right
        // away.
        Harness.await("the splash to close", () -> !BaseActivity.mSplashDialog.isShowing());
        System.out.println("game script said it has loaded: splash showing = " + BaseActivity.mSplashDialog.isShowing());

        // The ads make their first loads 0.5 to 5 s after start.
        ShadowLooper.idleMainLooper(6, SECONDS);
        // Only runs the looper once more, so work posted by the six idle seconds is done before
        // the logs are read.
        Harness.await("the ads", () -> true);
        for (String tag : new String[]{"GameTPBanner", "GameTPInterstitial", "GameTPRewardedVideo", "GameMinAd"}) {
            for (String line : Harness.logs(tag)) {
                System.out.println("ad " + tag + ": " + line);
            }
        }
        for (String event : StandInServer.requests("/sdk/event")) {
            // Only the "event" field of each request body is printed.
            System.out.println("event logged: " + new JSONObject(event).opt("event"));
        }
    }
}
