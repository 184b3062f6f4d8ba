package com.cyvonor.pelmenex.intf;

/**
 * SDK 初始化回调 / tells whether MSDKClient.initFGSDK finished.
 */
public interface OnFGSDKInitListener {

    /**
     * false means initFGSDK did not finish initializing.
     */
    void onResult(boolean isInited);
}
