/*
 * Holds process-wide ad settings in static fields and sends debug logs. initPub resets the debug
 * and log flags, sets a default config server and queues an open request on the shared Volley
 * queue. Only a successful response overwrites the debug flag, log flag, log server and config
 * server; an error leaves the defaults. sendDebugLog reads those fields later, so it posts nothing
 * until a successful response has turned sendLogMode on. getConfigCache creates its LRU cache on
 * the first call.
 */
package com.cybevik.ads.mobileads;

import android.content.Context;
import android.util.LruCache;

import com.cybevik.ads.network.FSOpenRequest;
import com.cybevik.ads.network.FSOpenResponse;
import com.cybevik.ads.network.Networking;
import com.android.volley.VolleyError;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * @usage this class provide the interface to integrate Flute
 */

public class Flute {
    private static Boolean localDebugMode = false;
    private static Boolean sendLogMode = false;
    private static String logServer = null;
    private static String configServer = null;
    private static LruCache<String, HashMap<String, Object>> configCache = null;

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so 128 * 1024 caps the
     * cache at 131072 entries, not bytes.
     */
    public static LruCache<String, HashMap<String, Object>> getConfigCache () {
        if (Flute.configCache == null) {
            Flute.configCache = new LruCache<String, HashMap<String, Object>>(128 * 1024);
        }
        return Flute.configCache;
    }

    public static String getConfig_server() {
        return configServer;
    }

    public static HashMap<String, String> getDebugEvent(long timestamp, String action, String value) {
        HashMap<String, String> event = new HashMap();
        // The pattern gives month-day hour:minute:second:millisecond in the device's default time
        // zone, without the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        Date date = new Date(timestamp);
        String time = sdf.format(date);
        event.put("time",time);
        event.put("action",action);
        event.put("value",value);
        return  event;
    }

    public static Boolean getIsLocalDebugMode() { return Flute.localDebugMode; }
    public static Boolean getIsSendLogMode() { return Flute.sendLogMode; }
    public static String getLog_server() {
        return Flute.logServer;
    }

    public static void initPub(final Context context, final String channel, final String appid) {
        FSOpenRequest fsOpenRequest;
        Flute.localDebugMode = false;
        Flute.sendLogMode = false;
        // This default is used until a successful open response replaces it.
        Flute.configServer = "http://xf.adhost.example/api/v1_2/adconf";
        String url = new OpenUrlGenerator(context).generateUrlString("xf.adhost.example");
        fsOpenRequest = new FSOpenRequest(
                url,
                new FSOpenRequest.Listener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(FSOpenResponse response) {
                        // This runs only after the request completes, so anything read before then
                        // sees the defaults set above.
                        Flute.localDebugMode = response.getDebugmode();
                        Flute.sendLogMode = response.getSendlog();
                        Flute.logServer = response.getLogserver();
                        Flute.configServer = response.getConfserver();
                    }
                }
        );
        Networking.getRequestQueue(context).add(fsOpenRequest);
    }
    public static void sendDebugLog(final String adtype, final String channel, final String adUnitId, final String params, final long timestamp, final String events) {
        // The flag is checked on the calling thread, and the network work runs on a new thread
        // each call so the caller does not block on the HTTP round trip.
        if (Flute.sendLogMode) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("adtype",adtype);
                        param.put("channel",channel);
                        param.put("adUnitId",adUnitId);
                        param.put("aid", com.cybevik.ads.common.ClientMetadata.getInstance().getAid());
                        param.put("params",params);
                        param.put("timestamp",timestamp);
                        param.put("events",events);
                        // A null or malformed logServer makes this throw; the catch below prints
                        // the trace and the log is dropped.
                        URL url = new URL(Flute.logServer);
                        HttpURLConnection conn=(HttpURLConnection)url.openConnection();
                        // Each timeout is 10 seconds, and a timeout also ends in the catch.
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        String content = param.toString();
                        OutputStream outputStream = conn.getOutputStream();
                        // The body is the JSON text encoded with the platform default charset, and
                        // no content-type header is set.
                        outputStream.write(content.getBytes());
                        outputStream.flush();
                        outputStream.close();
                        // Reading the code sends the request. Only a 200 response has its body
                        // stream opened and closed, and the connection is dropped in either case.
                        int response_code = conn.getResponseCode();
                        if (HttpURLConnection.HTTP_OK == response_code) {
                            conn.getInputStream().close();
                        }
                        conn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }
    public static void setDebugMode(boolean enable) {}

}
