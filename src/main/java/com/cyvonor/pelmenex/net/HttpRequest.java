/*
 * Sends a JSON body by POST over HttpURLConnection, on a new daemon thread for each call. The
 * parsed JSON object, or the failure's message, goes to the HttpListener through a Handler on the
 * main looper. post does all the network work and throws on any failure, and postJsonRequest turns
 * every throw into onErrorResponse.
 */
package com.cyvonor.pelmenex.net;

import android.os.Handler;
import android.os.Looper;

import com.cyvonor.pelmenex.intf.net.HttpListener;
import com.cyvonor.pelmenex.log.MsgLoger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 网络请求 / JSON POSTs. Each request runs on its own thread; the answer is handed to the listener
 * on the main thread. A failed connection, an HTTP status other than 200 or a body that is not a
 * JSON object all end in onErrorResponse.
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";
    private static HttpRequest sRequest;

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized HttpRequest getInstances() {
        if (sRequest == null) {
            sRequest = new HttpRequest();
        }
        return sRequest;
    }

    public void postJsonRequest(final String url, final String json, final HttpListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSONObject constructor throws when the body is not a JSON object, such
                    // as an array or plain text, so those answers take the error path too.
                    final JSONObject result = new JSONObject(post(url, json));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(result);
                        }
                    });
                } catch (final Exception e) {
                    MsgLoger.e(TAG, "POST " + url + " failed: " + e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // An exception without a message reaches the listener as the text
                            // "null".
                            listener.onErrorResponse(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "HttpRequest");
        // A daemon thread does not keep the JVM alive while a request is pending; the timeouts in
        // post limit how long it can block.
        thread.setDaemon(true);
        thread.start();
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting may take up to 10 s and each read may block up to 15 s before a
            // SocketTimeoutException ends the request.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Only exactly 200 counts as success; a 204, for example, throws and reaches the
            // listener as "HTTP 204".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs after success and after every throw, so the connection is always released.
            conn.disconnect();
        }
    }
}
