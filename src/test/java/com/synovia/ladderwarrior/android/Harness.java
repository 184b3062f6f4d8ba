package com.synovia.ladderwarrior.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Starts the app as Android would (stand-in server first) and plays the game script's side: what
 * the script would get arrives through ExportJavaFunction's log.
 */
public final class Harness {

    private Harness() {
    }

    /**
     * The StandInServer must be running before the activity starts, because setup() already sends
     * the SDK's first requests.
     */
    public static ActivityController<MainActivity> launch() {
        StandInServer.start();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns only after the automatic guest login reports isSuc, so tests start from a logged-in
     * app.
     */
    public static MainActivity start() throws Exception {
        final MainActivity activity = launch().get();
        await("guest login", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return activity.loginData.optBoolean("isSuc");
            }
        });
        return activity;
    }

    /** Runs the main looper, as Android would between events, until the condition holds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, because callbacks from background threads need real time
        // to arrive.
        long end = System.currentTimeMillis() + 15000;
        // Idles once before the first check, so work already posted is counted.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // The pause lets other threads post their results before the looper runs again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Every value sent to the script for FGMPlatform's method, oldest first. */
    public static List<String> js(String method) {
        List<String> values = new ArrayList<String>();
        // Only lines under ExportJavaFunction that start with "FGMPlatform.<method>: " count. The
        // value is the rest of the line.
        String prefix = "FGMPlatform." + method + ": ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExportJavaFunction")) {
            if (item.msg.startsWith(prefix)) {
                values.add(item.msg.substring(prefix.length()));
            }
        }
        return values;
    }

    /** Waits for the next value sent to the script for method, after the ones already sent. */
    public static String awaitJs(final String method, final int before) throws Exception {
        await(method, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return js(method).size() > before;
            }
        });
        // before is the count already seen, so this returns value number before + 1, even if more
        // have arrived by now.
        return js(method).get(before);
    }

    /** Messages logged under tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
