/*
 * Fronts the platform SDK for the game. The constructor ties the shared FGSDK, Constant and
 * FGMovieDataManager state to one activity. Later calls either build a body from FGSDK.params()
 * plus their own fields and post it through FGSDK.request, or post Intent work to the main-thread
 * handler. Account answers with isSuc true go to UTokenStorage before the game's listener sees
 * them. The host activity must forward its lifecycle calls here so the registered callbacks and
 * the web-page listener get them.
 */
package com.cyvonor.pelmenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvonor.pelmenex.ad.FGAdMobManager;
import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.intf.IActivityCallback;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;
import com.cyvonor.pelmenex.intf.OnFGSDKInitListener;
import com.cyvonor.pelmenex.intf.OnFGSDKSwitchAccountCallbackListener;
import com.cyvonor.pelmenex.intf.net.HttpListener;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.net.HttpRequest;
import com.cyvonor.pelmenex.storage.UTokenStorage;
import com.cyvonor.pelmenex.vidoes.FGLocalMovieLoader;
import com.cyvonor.pelmenex.vidoes.FGMovieDataManager;
import com.cyvonor.pelmenex.vidoes.MSDKVideoLoader;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareVideoContent;
import com.pelmenex.clothesforever.base.webview.NewWebViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台 SDK 入口 / the platform SDK as the game sees it: account calls and payments through the
 * platform server, sharing and pages through Intents, ad videos through FGMovieDataManager.
 * Every listener is called on the main thread.
 * Login types: 2 facebook, 3 pelmenex, 4 guest, 5 google.
 */
public class MSDKClient {

    private static final String TAG = "MSDKClient";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    /** 网页关闭时回调 / request code of the web page, answered in onActivityResult. */
    private static final int REQUEST_WEB_PAGE = 0x4653;

    private final Activity mActivity;
    private final int mLoginType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Receivers of the forwarded lifecycle calls; the constructor registers the ad manager, and
     * each callback gets the calls in list order.
     */
    private final List<IActivityCallback> mCallbacks = new ArrayList<IActivityCallback>();
    /**
     * Listener of the single open web page; a new openPage replaces it, so only the last opened
     * page answers, and it is cleared once answered.
     */
    private OnFGSDKCallbackListenner mWebPageListener;

    /**
     * @param loginType the login type of the automatic login (initialSDKOnGameFinishDraw)
     */
    public MSDKClient(Activity activity, Boolean isSandBox, int loginType) {
        mActivity = activity;
        mLoginType = loginType;
        // Must run before Constant.init, whose own comment says it needs FGSDK's context to keep
        // the device id.
        FGSDK.getInstances().init(activity);
        // A null isSandBox counts as false here, so Constant picks the live game_server_id_sn.
        Constant.init(activity, Boolean.TRUE.equals(isSandBox));
        FGMovieDataManager.getInstance().init(activity);
        mCallbacks.add(FGAdMobManager.getAdMobManager());
    }

    // ======================= 生命周期 / lifecycle =======================

    public void onCreate() {
        // Forwarded unchanged; the ad manager sees these calls only if the host activity calls
        // each lifecycle method from its own.
        for (IActivityCallback callback : mCallbacks) {
            callback.onCreate();
        }
    }

    public void onStart() {
        for (IActivityCallback callback : mCallbacks) {
            callback.onStart();
        }
    }

    public void onResume() {
        for (IActivityCallback callback : mCallbacks) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (IActivityCallback callback : mCallbacks) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (IActivityCallback callback : mCallbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : mCallbacks) {
            callback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback callback : mCallbacks) {
            callback.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : mCallbacks) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a REQUEST_WEB_PAGE result with a waiting listener is answered, always as success
        // "closed" whatever resultCode is; the field is cleared before the call, so a page opened
        // from inside the listener keeps its own listener.
        if (requestCode == REQUEST_WEB_PAGE && mWebPageListener != null) {
            OnFGSDKCallbackListenner listener = mWebPageListener;
            mWebPageListener = null;
            listener.onResult(FGSDK.result(true, "closed"));
        }
        // Runs for every result, the web page's included, so the callbacks still see it.
        for (IActivityCallback callback : mCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ======================= 初始化与账号 / start and accounts =======================

    public void initFGSDK(String lang, final OnFGSDKInitListener listener) {
        FGSDK.getInstances().mLang = lang;
        // Always reports true on a later main-loop turn; nothing else is set up here, and the
        // listener must not be null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(true);
            }
        });
    }

    /** 自动登录 / logs in with the constructor's login type. */
    public void initialSDKOnGameFinishDraw(OnFGSDKCallbackListenner listener) {
        // Type 4 goes to loginGuest, every other type to loginCustom; both send the same
        // /sdk/login body, which differs only in its type field.
        if (mLoginType == 4) {
            loginGuest(mLoginType, listener);
        } else {
            loginCustom(mLoginType, listener);
        }
    }

    /** 游客登录 / the account of this device. */
    public void loginGuest(int type, OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().request("/sdk/login", typed(type), keepAccount(listener), false);
    }

    /** 第三方登录 / the account bound to this login type. */
    public void loginCustom(int type, OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().request("/sdk/login", typed(type), keepAccount(listener), false);
    }

    public void logout(int type, final OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().request("/sdk/logout", typed(type), new OnFGSDKCallbackListenner() {
            @Override
            public void onResult(JSONObject data) {
                // nullOnError is false, so data is never null: a network failure arrives as isSuc
                // false and leaves the stored account in place.
                if (data.optBoolean("isSuc")) {
                    UTokenStorage.clear();
                }
                listener.onResult(data);
            }
        }, false);
    }

    /** 绑定 / binds this login type to the logged-in account. */
    public void bind(int type, OnFGSDKCallbackListenner listener) {
        // As with login, a successful bind answer replaces the stored account through keepAccount.
        FGSDK.getInstances().request("/sdk/bind", typed(type), keepAccount(listener), false);
    }

    /**
     * 切换账号 / logs in to the account of this login type. Every server answer goes to
     * onReLoginSuccess; a failed request to onReLoginSFaild.
     */
    public void switchAccount(int type, final OnFGSDKSwitchAccountCallbackListener listener) {
        // Bypasses FGSDK.request, which would turn a network failure into an isSuc false answer;
        // callers must therefore check isSuc inside onReLoginSuccess.
        HttpRequest.getInstances().postJsonRequest(Constant.SERVER_URL + "/sdk/switch", typed(type).toString(), new HttpListener() {
            @Override
            public void onResponse(JSONObject result) {
                if (result.optBoolean("isSuc")) {
                    UTokenStorage.save(result);
                }
                listener.onReLoginSuccess(result);
            }

            @Override
            public void onErrorResponse(String error) {
                listener.onReLoginSFaild();
            }
        });
    }

    private JSONObject typed(int type) {
        // params() builds a new object on each call, so the added type never leaks into another
        // request's body.
        JSONObject body = FGSDK.getInstances().params();
        try {
            body.put("type", type);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        return body;
    }

    /** A successful answer becomes the logged-in account. */
    private OnFGSDKCallbackListenner keepAccount(final OnFGSDKCallbackListenner listener) {
        return new OnFGSDKCallbackListenner() {
            @Override
            public void onResult(JSONObject data) {
                // The save happens before the listener runs; a failed answer, including a network
                // error turned into isSuc false, leaves the old account.
                if (data.optBoolean("isSuc")) {
                    UTokenStorage.save(data);
                }
                listener.onResult(data);
            }
        };
    }

    // ======================= 支付 / payment =======================

    /** order: serverId, roleId, productId, itemType ("inapp" or "subs"). */
    public void pay(JSONObject order, OnFGSDKCallbackListenner listener) {
        JSONObject body = FGSDK.getInstances().params();
        try {
            // Order fields are copied over the common ones, so a shared key takes the order's
            // value: an order serverId of "s2" replaces Constant.GAMESERVICEID in the body. If
            // reading a key throws, the remaining keys are skipped and the request still goes out
            // with what was copied.
            Iterator<String> keys = order.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.put(key, order.get(key));
            }
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        FGSDK.getInstances().request("/sdk/pay", body, listener, false);
    }

    /** 未完成订单 / answers isSuc and "skus", the product ids of the account's unfinished orders. */
    public void queryUnCompleteTransation(OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().request("/sdk/pending", FGSDK.getInstances().params(), listener, false);
    }

    // ======================= 服务器信息 / server facts =======================

    public void getSingalGameOpenServiceInfo(String serviceId, OnFGSDKCallbackListenner listener) {
        JSONObject body = FGSDK.getInstances().params();
        try {
            // Replaces the common serverId, so the body asks about serviceId rather than the
            // configured server.
            body.put("serverId", serviceId);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        FGSDK.getInstances().request("/sdk/server", body, listener, false);
    }

    public void getGameServiceList(OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().request("/sdk/servers", FGSDK.getInstances().params(), listener, false);
    }

    public void getCurrentIP(OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().request("/sdk/ip", FGSDK.getInstances().params(), listener, false);
    }

    public void switchLang(String lang) {
        // params() reads this field as each body is built, so it changes only requests made after
        // this call; initFGSDK sets the same field.
        FGSDK.getInstances().mLang = lang;
    }

    public void setGameVersion(String version) {
        // As with switchLang, only bodies built after this call carry the new version.
        FGSDK.getInstances().mGameVersion = version;
    }

    // ======================= 分享 / sharing =======================

    public void facebookInvite(final AppInviteContent content) {
        // Shares only the app link text with the Facebook app; the result is just logged, since no
        // listener is taken.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgLoger.d(TAG, "facebookInvite: " + send(FACEBOOK_PACKAGE, "text/plain", null, null, content.getApplinkUrl()));
            }
        });
    }

    public void facebookShare(final ShareVideoContent content, final OnFGSDKCallbackListenner listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(send(FACEBOOK_PACKAGE, "video/*", content.getVideo().getLocalUrl(), null, null));
            }
        });
    }

    public void facebookShareImage(final Bitmap bitmap, final OnFGSDKCallbackListenner listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(sendImage(FACEBOOK_PACKAGE, bitmap));
            }
        });
    }

    public void facebookShareLink(final String title, final String url, final OnFGSDKCallbackListenner listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(send(FACEBOOK_PACKAGE, "text/plain", null, title, url));
            }
        });
    }

    /** 邀请好友 / sends the invitation text; data and recipients cannot travel in a share. */
    public void gameRequest(final String title, final String message, String data, List<String> recipients,
                            final OnFGSDKCallbackListenner listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The title goes as the subject and the message as the text, as in
                // facebookShareLink.
                listener.onResult(send(FACEBOOK_PACKAGE, "text/plain", null, title, message));
            }
        });
    }

    /** Shares the current screen. */
    public void instagramShareImage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The decor view's drawing cache is the whole window as shown; if it yields no
                // bitmap, sendImage answers isSuc false without saving anything.
                View view = mActivity.getWindow().getDecorView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                MsgLoger.d(TAG, "instagramShareImage: " + sendImage(INSTAGRAM_PACKAGE, view.getDrawingCache()));
            }
        });
    }

    /** Opens the app's video share, where the player picks the video. */
    public void instagramShareVideo() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgLoger.d(TAG, "instagramShareVideo: " + send(INSTAGRAM_PACKAGE, "video/*", null, null, null));
            }
        });
    }

    private JSONObject sendImage(String pkg, Bitmap bitmap) {
        // Checked before insertImage so nothing is written to the device's images when the target
        // app is missing; insertImage returns null when the save fails.
        if (!canSend(pkg, "image/*")) {
            return FGSDK.result(false, pkg + " is not installed");
        }
        if (bitmap == null) {
            return FGSDK.result(false, "no image to share");
        }
        String uri = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "share", null);
        if (uri == null) {
            return FGSDK.result(false, "the image could not be saved");
        }
        // The saved image's content URI is what the other app receives.
        return send(pkg, "image/*", Uri.parse(uri), null, null);
    }

    private boolean canSend(String pkg, String type) {
        // setPackage limits resolution to that one app, so an installed app that cannot take this
        // MIME type also counts as missing.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).setPackage(pkg);
        return intent.resolveActivity(mActivity.getPackageManager()) != null;
    }

    /** ACTION_SEND to the app pkg; {"isSuc":false,...} when it is not installed. */
    private JSONObject send(String pkg, String type, Uri stream, String subject, String text) {
        // Checked here as well because most share calls reach send directly, not through
        // sendImage.
        if (!canSend(pkg, type)) {
            return FGSDK.result(false, pkg + " is not installed");
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).setPackage(pkg);
        if (stream != null) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // isSuc true only means the app's share screen was started, not that the player shared; a
        // RuntimeException from startActivity becomes isSuc false with its message, "null" when it
        // has none.
        try {
            mActivity.startActivity(intent);
            return FGSDK.result(true, "shared");
        } catch (RuntimeException e) {
            return FGSDK.result(false, String.valueOf(e.getMessage()));
        }
    }

    // ======================= 页面与商店 / pages and store =======================

    /** 客服 / the FAQ page; listener is called when the page is closed. */
    public void openFaq(OnFGSDKCallbackListenner listener) {
        // Built at call time, so it carries the openId stored at that moment.
        openPage(Constant.SERVER_URL + "/faq?appId=" + Constant.APPID + "&openId=" + UTokenStorage.getOpenId(), listener);
    }

    /** 提问 / the FAQ page for a new question about this app version. */
    public void openFaqToCreateQs(String appVersion) {
        // Passes no listener, so when this page closes onActivityResult answers nothing; it also
        // drops the listener of any page still open.
        openPage(Constant.SERVER_URL + "/faq/ask?appId=" + Constant.APPID + "&version=" + Uri.encode(appVersion), null);
    }

    /** listener is called when the page is closed. */
    public void opeGameUrl(String url, OnFGSDKCallbackListenner listener) {
        openPage(url, listener);
    }

    private void openPage(final String url, final OnFGSDKCallbackListenner listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Set on the main thread just before the page starts, replacing any earlier page's
                // listener; onActivityResult reads and clears it on the same thread.
                mWebPageListener = listener;
                Intent intent = new Intent(mActivity, NewWebViewActivity.class);
                intent.putExtra("url", url);
                mActivity.startActivityForResult(intent, REQUEST_WEB_PAGE);
            }
        });
    }

    public void loadStorePageWithAppID(String appId, OnFGSDKCallbackListenner listener) {
        FGSDK.getInstances().loadStorePageWithAppID(appId, listener);
    }

    /** 评分 / this app's store page. */
    public void loadRatingView() {
        // No listener, so neither the opened URL nor a failure is reported.
        FGSDK.getInstances().loadStorePageWithAppID(mActivity.getPackageName(), null);
    }

    // ======================= 交叉推广视频 / cross-promotion videos =======================

    /** 全屏视频 / bundled full-screen videos, {appId:{"app":pkg,"videos":[raw names],"imgs":[raw names]}}. */
    public void setVideos(JSONObject videos) {
        FGMovieDataManager.setFullScreenVideos(videos);
    }

    public void playVideoWithCallback(MSDKVideoLoader.VideoListener listener) {
        MSDKVideoLoader.getInstance().playVideo(mActivity, listener);
    }

    /** 小窗口视频 / bundled window videos, {appId:{"app":pkg,"videos":[raw names],"to_name":name}}. */
    public void setWindowVideos(JSONObject videos) {
        FGMovieDataManager.setWindowVideos(videos);
    }

    /** Opens the window in layout; the loader's mView stays null when there is no window video. */
    public FGLocalMovieLoader playWindowVideosPrivate(Activity activity, RelativeLayout layout) {
        // A new loader on each call; the caller must keep it and hand the same one to
        // removeWindowVideos.
        FGLocalMovieLoader loader = new FGLocalMovieLoader();
        loader.playWindowVideosPrivate(activity, layout);
        return loader;
    }

    public void removeWindowVideos(FGLocalMovieLoader loader) {
        loader.removeWindowVideos();
    }
}
