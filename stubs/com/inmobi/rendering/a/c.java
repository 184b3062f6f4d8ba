// Stand-in for the InMobi SDK's click pinger (com.inmobi.rendering.a.c), which the click threads c$1..c$3
// belong to: it pings a click's URL with a plain HttpURLConnection GET (the WebView kind too), trying up to the
// click's number of attempts, and logs each result under the tag c.TAG.
package com.inmobi.rendering.a;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class c {
    public static final String TAG = "ClickManager";

    /** Click settings: a = how many times a failed ping is retried. */
    public static final class Settings {
        public int a = 2;
    }

    public static final Settings j = new Settings();

    /** Pings the click's URL; a malformed URL throws, a ping that fails every attempt is logged. */
    public static void access$7900(c manager, a click) throws IOException {
        URL url = new URL(click.b);
        for (int i = 1; i <= click.attempts; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setInstanceFollowRedirects(click.followRedirects);
                if (click.headers != null) {
                    for (Map.Entry<?, ?> e : click.headers.entrySet()) {
                        conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
                int code = conn.getResponseCode();
                Log.d(TAG, "Pinged click " + click.b + (click.inWebView ? " (WebView kind, over HTTP)" : "")
                        + ": " + code);
                return;
            } catch (IOException e) {
                Log.w(TAG, "Ping " + i + " of " + click.attempts + " failed for " + click.b + ": " + e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
