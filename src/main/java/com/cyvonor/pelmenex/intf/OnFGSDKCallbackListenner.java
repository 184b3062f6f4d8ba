package com.cyvonor.pelmenex.intf;

import org.json.JSONObject;

/**
 * SDK 结果回调 / result of an SDK call: a JSON object with "isSuc" and "msg", always on the main
 * thread.
 */
public interface OnFGSDKCallbackListenner {

    /**
     * Check isSuc in data before relying on any other key.
     */
    void onResult(JSONObject data);
}
