/*
 * Turns the body of the open-config answer into four read-only values. parse picks the charset,
 * decodes the bytes to text and hands the JSON object to the private constructor, which reads each
 * field once.
 */
package com.cybevik.ads.network;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * open 配置的应答 / the answer to the open-config request:
 * {"debugmode":..,"sendlog":..,"logserver":"..","confserver":".."}
 */
public class FSOpenResponse {
    private final Boolean debugmode;
    private final Boolean sendlog;
    private final String logserver;
    private final String confserver;

    /**
     * optBoolean gives false for a missing or unreadable field, so the two Boolean getters never
     * return null; a missing server field leaves its string null.
     */
    private FSOpenResponse(JSONObject json) {
        this.debugmode = json.optBoolean("debugmode", false);
        this.sendlog = json.optBoolean("sendlog", false);
        this.logserver = json.optString("logserver", null);
        this.confserver = json.optString("confserver", null);
    }

    /** Parses a network answer's body (charset from Content-Type, UTF-8 when none is given). */
    public static FSOpenResponse parse(NetworkResponse response) throws JSONException {
        // An unknown charset name makes Charset.forName throw an unchecked exception, not
        // JSONException; FSOpenRequest catches both as a ParseError.
        String charset = response.headers == null
                ? "UTF-8" : HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        return new FSOpenResponse(new JSONObject(new String(response.data, Charset.forName(charset))));
    }

    public Boolean getDebugmode() {
        return debugmode;
    }

    public Boolean getSendlog() {
        return sendlog;
    }

    public String getLogserver() {
        return logserver;
    }

    public String getConfserver() {
        return confserver;
    }
}
