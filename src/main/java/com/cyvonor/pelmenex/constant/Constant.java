package com.cyvonor.pelmenex.constant;

import android.content.Context;

import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.storage.Storage;

import java.util.UUID;

/**
 * SDK 常量 / the SDK's settings, read from the string resources when MSDKClient is made.
 */
public class Constant {

    public static final String SDK_VERSION = "1.0.0";
    /**
     * init never sets this.
     */
    public static boolean isDebug = false;

    /** 平台服务器地址 / base URL of the platform server (string resource fg_server_url). */
    public static String SERVER_URL;
    public static String GAMESERVICEID;
    /** 设备 ID / a random id made once per install and kept in Storage. */
    public static String DEVICE_ID;
    public static String APPID;
    public static int OPID;
    public static String GALDELIA_API_KEY;
    public static String FACEBOOK_APP_LINK;

    /**
     * Needs FGSDK's context set first, since the device id is kept in Storage.
     */
    public static void init(Context context, boolean isSandBox) {
        // Until init runs, these strings are null and OPID is 0.
        SERVER_URL = context.getString(R.string.fg_server_url);
        // 沙盒用测试服, 否则用正式服 / sandbox uses game_server_id, live uses game_server_id_sn
        GAMESERVICEID = context.getString(isSandBox ? R.string.game_server_id : R.string.game_server_id_sn);
        APPID = context.getString(R.string.fg_app_id);
        // fg_op_id must be a decimal integer, or MSDKClient's constructor throws
        // NumberFormatException.
        OPID = Integer.parseInt(context.getString(R.string.fg_op_id));
        GALDELIA_API_KEY = context.getString(R.string.galdelia_api_key);
        FACEBOOK_APP_LINK = context.getString(R.string.facebook_app_link);
        String deviceId = Storage.getInstances().getString("deviceId");
        // Made on the first run and reused after that. It is separate from ClientMetadata's aid,
        // which lives in another store.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            Storage.getInstances().putString("deviceId", deviceId);
        }
        DEVICE_ID = deviceId;
    }
}
