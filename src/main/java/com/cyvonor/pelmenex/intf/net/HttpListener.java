package com.cyvonor.pelmenex.intf.net;

import org.json.JSONObject;

/**
 * Answer of HttpRequest.postJsonRequest, delivered on the main thread.
 */
public interface HttpListener {

    void onResponse(JSONObject result);

    /**
     * HttpRequest never passes null here; a message-less exception arrives as the text "null".
     */
    void onErrorResponse(String error);
}
