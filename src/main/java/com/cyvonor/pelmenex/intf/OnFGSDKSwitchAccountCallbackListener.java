package com.cyvonor.pelmenex.intf;

import org.json.JSONObject;

/**
 * 切换账号回调 / result of MSDKClient.switchAccount. onReLoginSuccess gets every answer of the
 * server (its "isSuc" may still be false); onReLoginSFaild means the request itself failed.
 */
public interface OnFGSDKSwitchAccountCallbackListener {

    void onReLoginSuccess(JSONObject data);

    /**
     * No server answer arrived, so there is no data to pass on.
     */
    void onReLoginSFaild();
}
