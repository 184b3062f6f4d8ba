package com.cyvonor.pelmenex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;
import com.cyvonor.pelmenex.intf.net.HttpListener;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.net.HttpRequest;
import com.cyvonor.pelmenex.storage.UTokenStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 核心 / holds the activity MSDKClient was made with, and makes the server calls: each one a
 * JSON POST of the common fields plus its own to Constant.SERVER_URL + route. Every listener is
 * called on the main thread.
 */
public class FGSDK {

    private static final String TAG = "FGSDK";
    private static FGSDK sSDK;

    private Context mContext;
    /**
     * Empty until initFGSDK, switchLang or setGameVersion sets them; params() reads the values
     * current at each call.
     */
    String mLang = "";
    String mGameVersion = "";

    /**
     * Synchronized so two threads cannot make two instances.
     */
    public static synchronized FGSDK getInstances() {
        if (sSDK == null) {
            sSDK = new FGSDK();
        }
        return sSDK;
    }

    void init(Context context) {
        // MSDKClient's constructor calls this; each new client replaces the context.
        mContext = context;
    }

    /** The activity given to MSDKClient; null before the SDK starts. */
    public Context getContext() {
        return mContext;
    }

    /** {"isSuc":..,"msg":..} */
    public static JSONObject result(boolean isSuc, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isSuc", isSuc);
            obj.put("msg", msg);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        return obj;
    }

    /** 公共参数 / the fields every request carries. */
    public JSONObject params() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appId", Constant.APPID);
            obj.put("opId", Constant.OPID);
            obj.put("serverId", Constant.GAMESERVICEID);
            obj.put("deviceId", Constant.DEVICE_ID);
            obj.put("sdkVersion", Constant.SDK_VERSION);
            obj.put("lang", mLang);
            obj.put("gameVersion", mGameVersion);
            // The stored login; UTokenStorage.save fills it from successful login, bind and switch
            // answers.
            obj.put("openId", UTokenStorage.getOpenId());
            obj.put("token", UTokenStorage.getToken());
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        return obj;
    }

    /**
     * POSTs body to the route. A failed request answers {"isSuc":false,"msg":...}, or null when
     * nullOnError is set.
     */
    public void request(final String route, JSONObject body, final OnFGSDKCallbackListenner listener, final boolean nullOnError) {
        // The body is turned into text now, so later changes to the JSONObject do not reach the
        // request.
        HttpRequest.getInstances().postJsonRequest(Constant.SERVER_URL + route, body.toString(), new HttpListener() {
            @Override
            public void onResponse(JSONObject result) {
                // The whole answer is logged at debug level.
                MsgLoger.d(TAG, route + " -> " + result);
                if (listener != null) {
                    listener.onResult(result);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (listener != null) {
                    // nullOnError lets the ad calls tell a failed request apart from a server
                    // answer with isSuc false.
                    listener.onResult(nullOnError ? null : result(false, "network error: " + error));
                }
            }
        });
    }

    /**
     * 打开应用商店 / opens the store page of a package: the market app when one is there, else the
     * web store page. Answers {"isSuc":true,"msg":<the opened url>}, or isSuc false when nothing
     * could open it.
     */
    public void loadStorePageWithAppID(final String appId, final OnFGSDKCallbackListenner listener) {
        // Posted to the main looper, so startActivity and the listener run on the main thread from
        // any caller.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
                // Null means no installed app handles market: links, so the https page is used
                // instead.
                if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                }
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                JSONObject result;
                try {
                    mContext.startActivity(intent);
                    // msg is the URL actually opened, either the market: or the https: one.
                    result = result(true, intent.getDataString());
                } catch (ActivityNotFoundException e) {
                    result = result(false, "no app can open " + intent.getDataString());
                }
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }

    /** 广告列表 / the server's ad list ({"isSuc":true,"msg":[...]}); null when the request failed. */
    public void requestAdvertisements(OnFGSDKCallbackListenner listener) {
        // true: a failed request gives null, not a result object.
        request("/sdk/ads", params(), listener, true);
    }

    /** 广告开关 / the switch of one video ("msg" "1" on, "0" off); null when the request failed. */
    public void requestAdvertisementsSwitch(String videoName, OnFGSDKCallbackListenner listener) {
        JSONObject body = params();
        try {
            body.put("name", videoName);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        request("/sdk/adswitch", body, listener, true);
    }
}
