/*
 * Bridges a JavaScript game layer to the MSDKClient SDK: JS calls these static methods by name,
 * each starts an SDK, ad, analytics or Android action, and results go back through
 * ExportJavaFunction.CallBackToJS under a method name, usually the caller's own. All calls share
 * static state: the client m, the BaseActivity activity, resultData with the latest successful
 * login, bind or switch payload, m_bIsPaying so one purchase runs at a time, and m_iTryNum as one
 * retry budget for three server-info queries. activity is never assigned in this class, so it has
 * to be set from outside before any method that uses it. Login, bind, switch and logout pick a
 * provider by numeric code (2, 3, 4 and 5, as the switch comments list). Bind and switch results
 * go to JS as raw SDK JSON whether they succeeded or not, with a toast carrying the SDK message on
 * failure. Ad display calls do nothing unless activity.m_bUseAd is true.
 */
package eldetia.game.Market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.cyvonor.pelmenex.MSDKClient;
import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.events.ReportDataEvents;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;
import com.cyvonor.pelmenex.intf.OnFGSDKSwitchAccountCallbackListener;
import com.cyvonor.pelmenex.intf.net.HttpListener;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.mode.ResponseParser;
import com.cyvonor.pelmenex.mode.result.BondResult;
import com.cyvonor.pelmenex.mode.result.LoginResult;
import com.cyvonor.pelmenex.mode.result.Result;
import com.cyvonor.pelmenex.net.HttpRequest;
import com.cyvonor.pelmenex.storage.UTokenStorage;
import com.cyvonor.pelmenex.utils.JsonUtil;
import com.cyvonor.pelmenex.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelmenex.clothesforever.base.ad.GameGWRewardedVideo;
import com.pelmenex.clothesforever.base.ad.GameMinAd;
import com.pelmenex.clothesforever.base.ad.GameTPBanner;
import com.pelmenex.clothesforever.base.ad.GameTPInterstitial;
import com.pelmenex.clothesforever.base.ad.GameTPRewardedVideo;
import com.pelmenex.clothesforever.base.webview.NewWebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import eldetia.game.base.BaseActivity;
import eldetia.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FGMPlatform {
    /**
     * The SDK client used by the static methods. Because it is static, each constructor call
     * replaces it for all callers. Apart from FGM_SetLanguage and FGM_SetGameVersion, the methods
     * use it without a null check, so one of the constructors must have run first.
     */
    public static MSDKClient m;
    /**
     * Many methods dereference this directly, for loading views, toasts, ad gating, screenshots
     * and activity launches, so it must be non-null before JS calls them.
     */
    public static BaseActivity activity;
    private static final String TAG = "laya initgame Android";
    /**
     * Single-purchase guard. It is set just before m.pay and cleared only in the pay callback.
     * While one purchase waits for the SDK, every further FGM_Purchase or FGM_PurchaseByJson call
     * returns at once and JS gets no callback.
     */
    public static boolean m_bIsPaying = false;
    /**
     * One retry counter shared by FGM_GetSingleServer, FGM_GetGameInfo and FGM_GetCurrentIP. A
     * successful callback in any of them resets it to 0.
     */
    private static int m_iTryNum = 0;
    /**
     * Latest login payload. The two-argument constructor sets it, and each successful guest login,
     * bind or account switch replaces it. FGM_Login and testLogin hand it to JS as it is.
     */
    private static JSONObject resultData;

    /**
     * Leaves resultData as it was, so FGM_Login still sees whatever an earlier constructor or
     * login stored.
     */
    public FGMPlatform(MSDKClient m) {
        this.m = m;
    }
    /**
     * Uploads the payload via BaseActivity.logUploadPlatformInfo right away, and FGM_Login uploads
     * it again each time it runs.
     */
    public FGMPlatform(MSDKClient m, JSONObject data) {
        this.m = m;
        this.resultData = data;
        BaseActivity.logUploadPlatformInfo(resultData);
    }
    /**
     * Makes no SDK request and returns the cached resultData to JS under "FGM_Login". If neither
     * the two-argument constructor nor a successful login has stored a payload, resultData is null
     * and toString() throws NullPointerException.
     */
    public static void FGM_Login() {
        // FGM login
        Log.d(TAG, "调用登录平台接口：FGM_Login");
        Log.d(TAG, "平台：FGM_Login*********************************resultData：" + resultData);
        BaseActivity.logUploadPlatformInfo(resultData);
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_Login", resultData.toString());
    }

    /**
     * Returns Constant.DEVICE_ID to JS under "FGM_GetUDID". A null DEVICE_ID makes toString()
     * throw before any callback is sent.
     */
    public static void FGM_GetUDID() {
        // UDID
        Log.d(TAG, "FGM_GetUDID************************************>>>>>>>>>>>>>  Constant.DEVICE_ID =" + Constant.DEVICE_ID);
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetUDID", Constant.DEVICE_ID.toString());
    }

    /**
     * Same as FGM_Login except for the callback name. param is only logged, and the same
     * null-resultData rule applies.
     */
    public static void testLogin(String param) {
        Log.d(TAG, "testLogin************************************>>>>>>>>>>>>> plugin LP_Login param = " + param);
        BaseActivity.logUploadPlatformInfo(resultData);
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "testLogin", resultData.toString());
    }

    public static void FGM_GuestLogin() {
        activity.runOnUiThread(new Runnable() {
            public void run() {

            }
        });
        // Guest login uses code 4. On success the payload becomes resultData, is uploaded, and
        // goes to JS as "FGM_GuestLogin". On failure only a toast with the SDK message appears and
        // JS gets nothing. closeLoading runs in both cases.
        FGMPlatform.m.loginGuest(4, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "initGame->游客登录成功");
                Log.d(TAG, "initGame->游客登录成功：" + data);
                LoginResult result = ResponseParser.json2Oject(new LoginResult(), data);
                if (result.isSuc()) {
                    resultData = data;
                    BaseActivity.logUploadPlatformInfo(resultData);
                    ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GuestLogin", data.toString());
                } else {
                    Log.d(TAG, "切换失败 switchPelmeNex login success" + data.toString());
                    ShowToast(result.getMsg());
                }

                BaseActivity.closeLoading();
            }
        });
    }

    /**
     * Offline variant: it makes no SDK request and parses the JSON already held in
     * activity.loginData. Success stores it in resultData and sends it to JS as
     * "FGM_OfflineGuestLogin", without the platform-info upload the online path does. Failure is
     * only logged and JS gets no callback.
     */
    public static void FGM_OfflineGuestLogin() {
        JSONObject data = activity.loginData;
        Log.d(TAG, "initGame->游客登录 成功："+data);
        LoginResult result = ResponseParser.json2Oject(new LoginResult(), data);
        if(result.isSuc()){
            resultData = data;
            ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_OfflineGuestLogin", data.toString());
        }else {
            Log.d(TAG, "initGame->游客登录 失败：" + data.toString());
        }
    }

    /**
     * Shows a long toast and falls back to a generic network message when mess is null or empty;
     * the JSON-error paths pass null to get that message. Nothing shows if activity is null or
     * finishing, so a toast asked for after the activity closes is dropped.
     */
    public static void ShowToast(String mess) {
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(mess)) {
                Toast.makeText(activity, "network anomaly!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, mess, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Login type codes: "2" is facebook, "3" is pelmenex, "4" is guest, "5" is google. Any other
     * value is ignored silently, and JS gets no callback.
     */
    public static void FGM_SwitchUser(String type) {
        Log.d("LP_SwitchUser", "切换登录方式：" + type);
        // A null type throws NullPointerException here, because a switch on a String calls its
        // hashCode.
        switch (type) {
            case "2":
                // facebook
                switchFacebook();
                break;
            case "3":
                Log.d("FGM_BindingAccount", " 获取屏幕" + type);
                // Only the code-3 path captures the screen before it starts switching; the other
                // providers switch directly.
                activity.screenshot();
                switchPelmeNex();
                break;
            case "4":
                // guest
                Log.d(TAG, "initGame->切换游客登录");
                // A guest "switch" is a fresh guest login, so its JS callback arrives as
                // "FGM_GuestLogin" rather than "FGM_SwitchUser", and a failure sends nothing to
                // JS.
                FGM_GuestLogin();
                break;
            case "5":
                // google
                switchGoogle();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same codes as FGM_SwitchUser. Codes 2, 3 and 5 bind through the SDK and report to
     * JS as "FGM_BindingAccount". "4" and unknown codes do nothing and get no callback. A null
     * loginType throws NullPointerException at the switch.
     */
    public static void FGM_BindingAccount(String loginType) {// 账号绑定
        Log.d("FGM_BindingAccount", "FGM_BindingAccount" + loginType);
        switch (loginType) {
            case "2":
                // facebook
                facebookBind();
                break;
            case "3":
                // pelmenex
                pelmenexBind();
                break;
            case "4":
                // guest
                break;
            case "5":
                // google
                googleBind();
                break;
            default:
                break;
        }
    }

    /**
     * Buys a one-time item. The request carries serverId from Constant.GAMESERVICEID, roleId from
     * UTokenStorage.getOpenId() and itemType "inapp". The SDK's raw result goes back to JS as
     * "FGM_Purchase", whether it succeeded or failed.
     */
    public static void FGM_Purchase(String productId) {

        final String id = productId;
        if (m_bIsPaying) {
            Log.d(TAG, "已经调用支付接口等待返回结果：productId=" + id);
            return;
        }
        m_bIsPaying = true;
        JSONObject objPay = new JSONObject();
        Log.d(TAG, "调用支付接口：productId=" + id);
        try {
            String serverId = Constant.GAMESERVICEID;
            objPay.put("serverId", serverId);
            objPay.put("roleId", UTokenStorage.getOpenId());// 角色ID
            objPay.put("productId", id);// 商品ID
            objPay.put("itemType", "inapp");// 商品类型，inapp、subs

        } catch (JSONException e) {
            // A JSONException shows the generic toast but does not stop the purchase: m.pay still
            // runs with the fields put before the failure. m_bIsPaying was already set, so the
            // guard is held until the callback either way.
            e.printStackTrace();
            ShowToast(null);
        }
        Log.d(TAG, "调用支付接口：objPay=" + objPay);
        m.pay(objPay, new OnFGSDKCallbackListenner() {
            @Override
            public void onResult(JSONObject data) {
                m_bIsPaying = false;
                Log.d(TAG, "收到平台支付接口返回 data:" + data);
                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_Purchase", data.toString());
            }
        });
    }

    /**
     * Takes JSON such as {"productId":"p1","isCard":1}. isCard 0 sends itemType "inapp" and any
     * other value sends "subs", so 1 or -1 both become subscriptions. The result goes to JS as
     * "FGM_PurchaseByJson", so JS can tell it apart from FGM_Purchase.
     */
    public static void FGM_PurchaseByJson(String productJet) {

        String id = "";
        int isCard = 0;
        // The busy check runs before parsing, so a call made while a purchase is pending is
        // dropped without being parsed or reported.
        if (m_bIsPaying) {
            Log.d(TAG, "已经调用支付接口等待返回结果：productId=" + productJet);
            return;
        }
        try {
            JSONObject object = new JSONObject(productJet);
            id = object.getString("productId");
            isCard = object.getInt("isCard");
        } catch (Exception e) {
            // 报错统计
            ReportDataEvents.getInstances().diagnosisEvent(productJet);
            MsgLoger.e(TAG, "the logEvent key rever data exception");
        }
        m_bIsPaying = true;
        JSONObject objPay = new JSONObject();
        Log.d(TAG, "调用支付接口：productId=" + id);
        try {
            String serverId = Constant.GAMESERVICEID;
            objPay.put("serverId", serverId);
            objPay.put("roleId", UTokenStorage.getOpenId());// 角色ID
            objPay.put("productId", id);// 商品ID
            if (isCard == 0) {
                objPay.put("itemType", "inapp");// 商品类型，inapp、subs
            } else {
                objPay.put("itemType", "subs");// 商品类型，inapp、subs
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast(null);
        }
        Log.d(TAG, "调用支付接口：objPay=" + objPay);
        m.pay(objPay, new OnFGSDKCallbackListenner() {
            @Override
            public void onResult(JSONObject data) {
                m_bIsPaying = false;
                Log.d(TAG, "收到平台支付接口返回 data:" + data);
                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_PurchaseByJson", data.toString());
            }
        });
    }

    /**
     * Binds the current account to a Google login (code 5), posting the loading view to the UI
     * thread first. Success replaces resultData but skips the platform-info upload that the other
     * two binds do. JS gets the raw result as "FGM_BindingAccount" whatever the outcome, so it
     * must read the payload to tell success apart. closeLoading runs afterwards.
     */
    public static void googleBind() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseActivity.showLoading();
            }
        });
        // 5: google
        m.bind(5, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {

                BondResult result = ResponseParser.json2Oject(new BondResult(), data);
                if (result.isSuc()) {
                    resultData = data;
                    Log.d(TAG, "绑定成功google play bind data" + data);
                } else {
                    Log.d(TAG, "绑定失败google play bind " + data);
                    ShowToast(result.getMsg());
                }

                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_BindingAccount", data.toString());
                BaseActivity.closeLoading();
            }
        });
    }

    /**
     * Facebook bind (code 2) follows the same flow as googleBind, and on success it also uploads
     * the new resultData.
     */
    public static void facebookBind() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseActivity.showLoading();
            }
        });
        // 2: facebook
        m.bind(2, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "绑定Facebook  ==" + data.toString());

                BondResult result = ResponseParser.json2Oject(new BondResult(), data);
                if (result.isSuc()) {
                    resultData = data;
                    BaseActivity.logUploadPlatformInfo(resultData);
                    Log.d(TAG, "绑定成功facebookBind data" + data);
                } else {
                    Log.d(TAG, "绑定失败facebookBind data" + data);
                    ShowToast(result.getMsg());
                }

                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_BindingAccount", data.toString());
                BaseActivity.closeLoading();
            }
        });
    }

    /**
     * Code-3 bind neither shows nor closes the loading view. On success it uploads the new
     * resultData, and on failure it toasts the SDK message. JS always gets the raw result as
     * "FGM_BindingAccount".
     */
    public static void pelmenexBind() {
        // 3: pelmenex
        m.bind(3, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "pelmenexBind data" + data);
                BondResult result = ResponseParser.json2Oject(new BondResult(), data);
                if (result.isSuc()) {
                    resultData = data;
                    BaseActivity.logUploadPlatformInfo(resultData);
                    Log.d(TAG, "绑定成功 pelmenexBind data" + data);
                } else {
                    Log.d(TAG, "绑定成功 pelmenexBind data" + data);
                    ShowToast(result.getMsg());
                }
                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_BindingAccount", data.toString());
            }
        });
    }

    /**
     * These instance handlers take a View like click callbacks, so they need an FGMPlatform
     * instance, yet they still go through the static m. Their results are logged and passed to
     * refreshView only, never to JS or resultData.
     */
    public void facebookLogin(View v) {
        m.loginCustom(2, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "facebookLogin = " + data);
                refreshView(data);
            }
        });
    }

    public void googleLogin(View v) {
        m.loginCustom(5, new OnFGSDKCallbackListenner() {
            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "google play login data" + data);
                refreshView(data);
            }
        });
    }

    public void pelmenexLogin(View v) {
        m.loginCustom(3, new OnFGSDKCallbackListenner() {
            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "pelmenexLogin data" + data);
                refreshView(data);
            }
        });
    }

    /**
     * Logout uses the same provider codes: 5, 2 and 3 in these three methods and 4 in guestLogout.
     * Each result only reaches the log and refreshView.
     */
    public void googleLogout(View v) {
        m.logout(5, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "logout data" + data);
                refreshView(data);
            }
        });
    }

    public void facebookLogout(View v) {
        m.logout(2, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "logout data" + data);
                refreshView(data);
            }
        });
    }

    public void pelmenexLogout(View v) {
        m.logout(3, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "MB logout data" + data);
                refreshView(data);
            }
        });
    }

    public void guestLogout(View v) {
        m.logout(4, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "guest logout data" + data);
                refreshView(data);
            }
        });
    }

    /**
     * 重新更新view（当前没有需要更新的界面）
     */
    private void refreshView(JSONObject data) {
        LoginResult result = ResponseParser.json2Oject(new LoginResult(), data);
        // Providers 2, 3 and 5 are facebook, pelmenex and google. Only other successful providers
        // reach the getProvider() call below.
        if (result.isSuc() && result.getProvider() != 2 && result.getProvider() != 5 && result.getProvider() != 3) {
            result.getProvider();
        }
    }

    // 点击购买金币
    public void buyCoins(View v) {
        pay();
    }

    // 跳转支付
    private void pay() {
        // Fixed purchase with serverId "1", a fixed productId and no itemType. It does not check
        // or set m_bIsPaying, so it can overlap a pending FGM_Purchase. The result is only logged.
        JSONObject obj = new JSONObject();
        try {
            obj.put("serverId", "1");
            obj.put("roleId", UTokenStorage.getOpenId());
            obj.put("productId", "com.pelmenex.survivorlegacy.android.30waters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m.pay(obj, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "pay data" + data);
            }
        });

    }

    /**
     * Switches the signed-in account to Google (code 5). onReLoginSuccess handles both outcomes of
     * the parsed result: success stores and uploads the new payload, and failure toasts. Either
     * way JS gets "FGM_SwitchUser" and the loading view closes. onReLoginSFaild only closes the
     * loading view, so JS hears nothing in that case.
     */
    public static void switchGoogle() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseActivity.showLoading();
            }
        });
        FGMPlatform.m.switchAccount(5, new OnFGSDKSwitchAccountCallbackListener() {

            @Override
            public void onReLoginSuccess(JSONObject data) {

                BondResult result = ResponseParser.json2Oject(new BondResult(), data);
                if (result.isSuc()) {
                    resultData = data;
                    BaseActivity.logUploadPlatformInfo(resultData);
                    Log.d(TAG, "切换成功 switchGoogle login success" + data.toString());
                } else {
                    Log.d(TAG, "切换失败 switchGoogle login success" + data.toString());
                    ShowToast(result.getMsg());
                }

                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_SwitchUser", data.toString());
                BaseActivity.closeLoading();
            }

            @Override
            public void onReLoginSFaild() {
                Log.d(TAG, "switch Google login faild");
                BaseActivity.closeLoading();
            }
        });
    }

    /**
     * Facebook (code 2) counterpart of switchGoogle, with the same outcomes and callbacks.
     */
    public static void switchFacebook() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseActivity.showLoading();
            }
        });
        FGMPlatform.m.switchAccount(2, new OnFGSDKSwitchAccountCallbackListener() {

            @Override
            public void onReLoginSuccess(JSONObject data) {
                BondResult result = ResponseParser.json2Oject(new BondResult(), data);
                if (result.isSuc()) {
                    Log.d(TAG, "切换成功 switchFacebook login success" + data.toString());
                    resultData = data;
                    BaseActivity.logUploadPlatformInfo(resultData);
                } else {
                    Log.d(TAG, "切换失败 switchFacebook login success" + data.toString());
                    ShowToast(result.getMsg());
                }

                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_SwitchUser", data.toString());
                BaseActivity.closeLoading();
            }

            @Override
            public void onReLoginSFaild() {
                Log.d(TAG, "switch FB login faild");
                BaseActivity.closeLoading();
            }
        });
    }

    public static void switchPelmeNex() {
        // No loading view is shown for the pelmenex switch. A failed switch only logs, and JS
        // gets no callback.
        FGMPlatform.m.switchAccount(3, new OnFGSDKSwitchAccountCallbackListener() {

            @Override
            public void onReLoginSuccess(JSONObject data) {
                BondResult result = ResponseParser.json2Oject(new BondResult(), data);
                if (result.isSuc()) {
                    resultData = data;
                    BaseActivity.logUploadPlatformInfo(resultData);
                    Log.d(TAG, "切换成功 switchPelmeNex login success" + data.toString());
                } else {
                    Log.d(TAG, "切换失败 switchPelmeNex login success" + data.toString());
                    ShowToast(result.getMsg());
                }

                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_SwitchUser", data.toString());
            }

            @Override
            public void onReLoginSFaild() {
                Log.d(TAG, "switch MB login faild");

            }
        });
    }

    /**
     * FGM_LevelUp and FGM_Event_LevelUp forward the same event, as do FGM_CreatName and
     * FGM_Event_CompletedRegist, so either name from JS records it.
     */
    public static void FGM_LevelUp(int level) {
        FGAppEvent.eventAchievedLevel(level);
    }

    public static void FGM_CreatName() {
        FGAppEvent.eventCreateNickNameSuc();
    }

    /**
     * Hands eventName to FGAppEvent as it is, with no parameters.
     */
    public static void FGM_CustumEvent(String eventName) {
        Log.d(TAG, "调用自定义事件  ：" + eventName);
        FGAppEvent.logEvent(eventName);
    }

    /**
     * Expects JSON such as {"visible":true,"x":0,"y":0}. x and y must be present integers, because
     * getInt throws otherwise, but the values read are not passed on. Any parse error is logged
     * and leaves the banner as it was. Nothing happens when activity.m_bUseAd is false.
     */
    public static void Ad_SetBannerAd(String bannerData) {
        Log.d(TAG, "调用设置横幅广告 Ad_SetBannerAd： " + " bannerData: " + bannerData);
        if (!activity.m_bUseAd) {
            return;
        }
        try {
            JSONObject object = new JSONObject(bannerData);
            boolean visible = object.getBoolean("visible");
            object.getInt("x");
            object.getInt("y");
            if (visible) {
                GameTPBanner.init().show();
            } else {
                GameTPBanner.init().hide();
            }
        } catch (Exception e) {
            MsgLoger.e(TAG, "Ad_SetBannerAd data exception");
        }
    }

    public static void Ad_SetInterstitialAd(String rankNums) {
        Log.d(TAG, "调用插页广告： Show");
        Log.d(TAG, "Ad_SetInterstitialAd rankNums: " + rankNums);
        if (!activity.m_bUseAd) {
            return;
        }
        // rankNums is only logged; the interstitial shows whenever activity.m_bUseAd is true.
        // Ad_SetRewardedVideoAd below works the same way.
        GameTPInterstitial.init().show();
    }

    public static void Ad_SetRewardedVideoAd(String rankNums) {
        Log.d(TAG, "调用奖励广告： Show");
        Log.d(TAG, "Ad_SetRewardedVideoAd rankNums: " + rankNums);
        if (!activity.m_bUseAd) {
            return;
        }
        GameTPRewardedVideo.init().show();
    }

    // ===========================广告回调========================
    public static void Ad_sendInterstitial(int isWatchAd) {
        // Reports under "Ad_SetInterstitialAd" rather than its own name, so JS receives it as the
        // answer to its show request. Ad_sendRewarded and Ad_sendBanner do the same for their ad
        // types.
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "Ad_SetInterstitialAd", isWatchAd);
    }

    public static void Ad_sendRewarded(int isWatchAd) {
        Log.d(TAG, " ======================= Ad_sendRewarded");
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "Ad_SetRewardedVideoAd", isWatchAd);
    }

    public static void Ad_sendBanner(int isWatchAd) {
        Log.d(TAG, " ======================= Ad_SetBannerAd");
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "Ad_SetBannerAd", isWatchAd);
    }

    /**
     * Shares its name with the no-argument Ad_SetOurAd below. This int overload sends an outcome
     * to JS, while the no-argument one shows the GameGWRewardedVideo ad when activity.m_bUseAd is
     * true.
     */
    public static void Ad_SetOurAd(int isWatchAd) {
        Log.d(TAG, " ======================= Ad_SetOurAd");
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "Ad_SetOurAd", isWatchAd);
    }

    public static void Ad_SetNativeExpressAd(boolean Visible, int width, int height) {
        Log.d(TAG, "调用奖励广告： Show");
        if (!activity.m_bUseAd) {
            return;
        }
    }

    public static void Ad_SetOurAd() {
        Log.d(TAG, "调用奖励广告： Show");
        if (!activity.m_bUseAd) {
            return;
        }
        GameGWRewardedVideo.init().show();
    }

    public static void FGM_OpenSupport() {
        Log.d(TAG, "调用客服： Show");
        // Opens the SDK's FAQ view; the close callback is only logged.
        m.openFaq(new OnFGSDKCallbackListenner() {
            public void onResult(JSONObject data) {
                Log.d(TAG, "客服关闭回调:" + data);
            }
        });
    }

    public static void FGM_GetAppVersion() {
        Log.d(TAG, "版本号： app版本号:" + activity.getAppVersionCode());
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetAppVersion", activity.getAppVersionCode());
    }

    public static void FGM_GetAppVersionName() {
        Log.d(TAG, "版本号：  app版本号:" + activity.getAppVersionName());
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetAppVersionName", activity.getAppVersionName());
    }

    public static void FGM_GetSDKVersion() {
        Log.d(TAG, "版本号： sdk版本号:" + Constant.SDK_VERSION);
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetSDKVersion", Constant.SDK_VERSION);
    }

    /**
     * Expects JSON such as {"url":"...","type":1}. Type 1 sends the url alone as a diagnosis
     * event, and any other type adds the JSON of {"nettest":"3"}. The report runs on the UI
     * thread. A param that fails to parse is itself sent as a diagnosis event instead.
     */
    public static void FGM_NetTest(final String param) {
        Log.d(TAG, "FGM_NetTest网络测速： FGM_NetTest url:" + param);
        try {
            JSONObject obj = new JSONObject(param);
            final String url = obj.getString("url");
            final int type = obj.getInt("type");
            final String parms = "";
            Log.d(TAG, "网络测速： FGM_NetTest url:" + url + "  type:" + type + "   parms:" + parms);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "网络测速： FGM_NetTest2");
                    if (type == 1) {
                        ReportDataEvents.getInstances().diagnosisEvent(url);
                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("nettest", "3");
                        ReportDataEvents.getInstances().diagnosisEvent(url, JsonUtil.objetcToJson(params));
                    }
                }
            });
        } catch (Exception e) {
            // 报错统计
            ReportDataEvents.getInstances().diagnosisEvent(param);
            MsgLoger.e(TAG, "the logEvent key rever data exception");
        }
    }

    public static void FGM_GetDeviceInfo() {
        // 设备型号
        Log.d(TAG, "版本号：设备型号" + Utils.getDeviceNodel());
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetDeviceInfo", Utils.getDeviceNodel());
    }

    /**
     * Gets the Firebase instance-ID token and logs only whether it exists. It sends the token to
     * JS as "FGM_GetFCMToken" even when it is null.
     */
    public static void FGM_GetFCMToken() {
        // 推送验证
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "推送秘钥 ： " + (token != null ? "***" : null));
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetFCMToken", token);
    }

    public static void FGM_GetIsRelease() {

    }

    public static void FGM_RegisterCommCallBack() {
    }

    // =========================分享相关==================================//
    public static void FGM_Share() {

    }

    /**
     * Builds an app invite from Constant.FACEBOOK_APP_LINK and a fixed preview image and hands it
     * to the SDK; no result reaches JS.
     */
    public static void facebookInvite() {
        String appLinkUrl = Constant.FACEBOOK_APP_LINK;
        String previewImageUrl = "https://scontent-nrt1-1.xx.fbcdn.net/v/t1.0-9/14925568_281835185544724_3398317048205400372_n.jpg?oh=2f18b02c2fb383792647e8b32747d848&oe=58CA0C9A";
        AppInviteContent content = new AppInviteContent.Builder().setApplinkUrl(appLinkUrl)
                        .setPreviewImageUrl(previewImageUrl).build();
        m.facebookInvite(content);
    }

    public static void Share_Fackbook() {
    }

    public static void shareFb() {
    }

    // 分享截屏图片到facebook
    @SuppressWarnings("deprecation")
    public static void FGM_FacebookShare(String title, String content, String imagePath) {
        // Shares the bitmap returned by activity.getScreenBitmap(). Only a failed share is
        // visible, as a short toast with the SDK message, and JS gets no callback.
        Bitmap screenBitmap = activity.getScreenBitmap();
        m.facebookShareImage(screenBitmap, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.e(TAG, "facebookShareImage:" + data.toString());
                Result re = JsonUtil.jsonToObject(data.toString(), Result.class);
                if (!re.isSuc()) {
                    Toast.makeText(activity, re.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 分享视频到facebook
    public static void FGM_FacebookShareVideo(String videoPath) {
        // Turns the local path into a file Uri for the share content. As with the image share,
        // only failures show a toast and JS gets no callback.
        File videoFile = new File(videoPath);
        ShareVideo shareVideo = new ShareVideo.Builder().setLocalUrl(Uri.fromFile(videoFile)).build();
        ShareVideoContent content = new ShareVideoContent.Builder().setVideo(shareVideo).build();
        m.facebookShare(content, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                MsgLoger.e(TAG, "facebook share video result:" + data.toString());
                Result re = JsonUtil.jsonToObject(data.toString(), Result.class);
                if (!re.isSuc()) {
                    Toast.makeText(activity, re.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 分享图片到ins
    public static void instagramShareImage() {
        m.instagramShareImage();
    }

    // 分享视频到ins
    public static void instagramShareVideo() {
        m.instagramShareVideo();
    }

    public static void FGM_OpenComment() {
        // Opens the FAQ question form and passes the app version looked up for this package.
        m.openFaqToCreateQs(Utils.getAppVersion(activity.getPackageName()));
    }

    // 获取单服开服信息
    public static void FGM_ServerAd(String serviceId) {
        // The result is only logged; FGM_GetSingleServer is the variant that reports to JS and
        // retries.
        m.getSingalGameOpenServiceInfo(serviceId, new OnFGSDKCallbackListenner() {
            public void onResult(JSONObject obj) {
                MsgLoger.d(TAG, obj + "");
            }
        });
    }

    // 打开URL
    public static void FGM_OpenURL(final String url) {
        Log.d(TAG, "FGM_OpenURL调用打开连接： " + url);
        // The SDK opens url and calls back once it is closed; that result goes to JS as
        // "FGM_OpenURL".
        m.opeGameUrl(url, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "FGM_OpenURL关闭连接回调:" + data);
                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_OpenURL", data.toString());
            }
        });
    }

    // 打开URL
    public static void FGM_OpenURL2(final String url) {
        Log.d(TAG, "FGM_OpenURL2关闭连接回调:" + url);
        // Opens url in NewWebViewActivity and uses it as the title too. JS gets no callback.
        Intent intent = new Intent(activity, NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", url);
        activity.startActivity(intent);
    }

    // 序列化数据传递
    public static void openurlPost(final String urlPath, final String jsonParam) {
        // Posts jsonParam as a JSON body to urlPath. Both the response and any error are only
        // logged.
        HttpRequest.getInstances().postJsonRequest(urlPath, jsonParam, new HttpListener() {

            @Override
            public void onResponse(JSONObject result) {
                Log.d(TAG, "onResponse " + result);
            }

            @Override
            public void onErrorResponse(String error) {
                Log.d(TAG, "onErrorResponse " + error);
            }
        });
    }

    // 获取语言环境
    public static void FGM_GetLanguage() {
        // 设备语言
        Locale locale = Locale.getDefault();
        // Sends the default locale's language code to JS, for example "en" for English.
        String language = locale.getLanguage();
        Log.d(TAG, "当前系统的语言=" + language);
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetLanguage", language);
    }

    // 跳转到应用商店对应评论
    public static void FGM_OpenAppStore() {
        // Does nothing when Utils.isGooglePlayGameAwailable() returns false.
        if (Utils.isGooglePlayGameAwailable()) {
            Utils.toGooglePlayAppDetail(activity);
        }
    }

    // 获取单服开服信息
    public static void FGM_GetSingleServer() {
        // Reads the service id from the activity on each call, so every retry asks again with the
        // current value.
        final String serviceId = activity.getServiceId();
        m.getSingalGameOpenServiceInfo(serviceId, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "" + data);

                try {
                    // The catch below runs when data is null, so toString() throws, or when
                    // CallBackToJS throws. A successful callback resets the shared counter.
                    ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetSingleServer", data.toString());
                    m_iTryNum = 0;
                } catch (Exception e) {
                    // Allows up to 4 retries, so 5 calls in total, before the toast; only a
                    // success resets the count. Because m_iTryNum is shared, retries in the
                    // sibling methods use up the same budget.
                    if (m_iTryNum < 4) {
                        m_iTryNum += 1;
                        // Each retry is a fresh SDK request. Trace: failures at counts 0, 1, 2 and
                        // 3 raise it to 1 through 4 and retry, and the fifth failure sees 4 and
                        // shows the toast. The count then stays at 4, so the next failure in any
                        // of the three methods toasts at once until a success resets it.
                        FGM_GetSingleServer();

                    } else {
                        Log.d(TAG, "initgame 拿单服务器数据失败");
                        Toast.makeText(activity, "network anomaly!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    // 获取游戏游戏服信息
    public static void FGM_GetGameInfo() {
        // Uses the same report-and-retry pattern as FGM_GetSingleServer, with the callback name
        // "FGM_GetGameInfo" and the shared counter.
        m.getGameServiceList(new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "" + data);

                try {
                    ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetGameInfo", data.toString());
                    m_iTryNum = 0;
                } catch (Exception e) {
                    if (m_iTryNum < 4) {
                        m_iTryNum += 1;
                        FGM_GetGameInfo();

                    } else {
                        Log.d(TAG, "initgame FGM_GetGameInfo 拿Gameinfo数据失败");
                        Toast.makeText(activity, "network anomaly!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    // 获取当前的IP地址
    public static void FGM_GetCurrentIP() {
        m.getCurrentIP(new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(final JSONObject data) {

                // The SDK result is passed to the UI thread before it is reported, so the retry
                // request and the toast both start from the UI thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        Log.d(TAG, String.valueOf(data));

                        try {
                            ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_GetCurrentIP", data.toString());
                            m_iTryNum = 0;
                        } catch (Exception e) {
                            if (m_iTryNum < 4) {
                                m_iTryNum += 1;
                                FGM_GetCurrentIP();

                            } else {
                                Log.d(TAG, "initgame FGM_GetGameInfo 拿CurrentIP数据失败");
                                Toast.makeText(activity, "network anomaly!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
        });
    }

    // 邀请好友
    public static void FGM_GameRequest(String param) {

        // Expects JSON with "title", "message", "data" and "recipients". Keys are read in that
        // order, so a missing key keeps the fields read before it. For example, without "message"
        // the title is set, message keeps its default and data stays "". A failure is reported as
        // a diagnosis event, but the request is still sent.
        String data = "";
        String title = "";
        String message = "Can You come back to play with me.";
        ArrayList<String> recipients = null;
        try {
            JSONObject obj = new JSONObject(param);
            title = obj.getString("title");
            message = obj.getString("message");
            data = obj.getString("data");
            if (data == null) {
                data = "";
            }
            obj.getString("recipients");
        } catch (Exception e) {
            // 报错统计
            ReportDataEvents.getInstances().diagnosisEvent(param);
            MsgLoger.e(TAG, "the logEvent key rever data exception");
        }
        // The SDK always receives an empty recipients list; the "recipients" key only has to be
        // present for parsing to finish.
        recipients = new ArrayList<String>();
        Log.e(TAG, "邀请好友：" + data);
        m.gameRequest(title, message, data, recipients, new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.e(TAG, data + "");
                // This data is the SDK result and shadows the outer data string. A failure shows
                // its message as a toast, and JS gets no callback.
                Result re = ResponseParser.json2Oject(new Result(), data);
                if (!re.isSuc()) {
                    Toast.makeText(activity, re.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 分享URL
    public static void FGM_ShareByUrl(String param) {
        // Expects JSON such as {"title":"t","url":"u"}. A missing or JSON-null title becomes
        // empty, and url is required. JS receives only the boolean isSuc under "FGM_ShareByUrl". A
        // malformed param is logged, nothing is shared, and JS gets no callback.
        try {
            JSONObject obj = new JSONObject(param);
            String title = "";
            if (!obj.isNull("title")) {
                title = obj.getString("title");
            }
            String url = obj.getString("url");

            m.facebookShareLink(title, url, new OnFGSDKCallbackListenner() {

                @Override
                public void onResult(JSONObject data) {
                    Log.e(TAG, "FGM_ShareByUrl:" + data.toString());
                    Result re = JsonUtil.jsonToObject(data.toString(), Result.class);

                    ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_ShareByUrl", re.isSuc());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MsgLoger.e(TAG, "the logEvent key rever data exception");
        }
    }

    // 动态设置语言
    public static void FGM_SetLanguage(String language) {
        // The null check lets JS call this before an SDK client is set, in which case the language
        // is dropped. FGM_SetGameVersion has the same guard and also ignores a null version.
        if (m != null) {
            m.switchLang(language);
        }
    }

    // 设置游戏版本号
    public static void FGM_SetGameVersion(String version) {
        if (m != null && version != null) {
            m.setGameVersion(version);
        }
    }

    public static void FGM_Event_CompletedRegist() {
        FGAppEvent.eventCreateNickNameSuc();
    }

    public static void FGM_Event_CompletedTutorial() {
        FGAppEvent.eventCompletedTutorial();
    }

    public static void FGM_Event_LevelUp(int level) {
        FGAppEvent.eventAchievedLevel(level);
    }

    public static void FGM_OpenAppScore() {
        Log.e(TAG, "FGM_OpenAppScore ======================== 111");
        try {
            // The try covers only the posting of the runnable. An exception that loadRatingView
            // throws later on the UI thread is not caught here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m.loadRatingView();
                }
            });

        } catch (Exception e) {

            Log.e(TAG, "FGM_OpenAppScore ======================== e:" + e.getMessage());
        }
        Log.e(TAG, "FGM_OpenAppScore ======================== 222");
    }

    public static void FGM_Reload() {
        Log.e(TAG, "FGM_Reload ======================== 111");
        Log.e(TAG, "FGM_Reload ======================== 222");
    }

    public static void openAppStoreByURL(String url) {
        Log.d(TAG, "openAppStoreByURL调用打开连接： " + url);
        // Hands url to the SDK's store-page call and relays its result to JS as
        // "openAppStoreByURL".
        m.loadStorePageWithAppID(url, new OnFGSDKCallbackListenner() {
            public void onResult(JSONObject data) {
                Log.d(TAG, "openAppStoreByURL回调:" + data);
                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "openAppStoreByURL", data.toString());
            }
        });
    }

    public static void FGM_OrderForm() {// 判断内购表单提交状态
        // Tells JS whether purchases are still unfinished. It sends "1" only when the SDK result
        // has isSuc true and a non-empty "skus" array, and returns early so "0" is not also sent.
        // Anything else sends "0": for example {"isSuc":true,"skus":[]}, a missing "skus", or a
        // missing isSuc, whose JSONException is caught.
        Log.d(TAG, "FGM_OrderForm");
        m.queryUnCompleteTransation(new OnFGSDKCallbackListenner() {

            @Override
            public void onResult(JSONObject data) {
                Log.d(TAG, "FGM_OrderForm result:" + data.toString());
                JSONArray array;
                try {
                    if (Boolean.valueOf(data.getBoolean("isSuc"))) {
                        if (data.has("skus")) {
                            array = data.getJSONArray("skus");
                            if (array != null && array.length() > 0) {
                                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_OrderForm", "1");
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ExportJavaFunction.CallBackToJS(FGMPlatform.class, "FGM_OrderForm", "0");
            }
        });
    }

    // =======================广告分割线==========================

    /**
     * 交叉推广按钮
     */
    public static void Ad_SetWindowAd(int backdata) {
        Log.d(TAG, " ======================= Ad_SetWindowAd_back");
        // This int overload relays the window-ad outcome to JS; the String overload below shows
        // the ad.
        ExportJavaFunction.CallBackToJS(FGMPlatform.class, "Ad_SetWindowAd", backdata);
    }

    public static void Ad_SetWindowAd(final String params) {
        Log.d(TAG, "显示小窗口交叉推广 Ad_SetWindowAd");
        // Passes params to GameMinAd without parsing them, and is skipped when activity.m_bUseAd
        // is false.
        if (!activity.m_bUseAd) {
            return;
        }
        GameMinAd.init().Ad_SetWindowAd(params);
    }

}
