/*
 * Hosts a game runtime inside an Android activity and connects it to a platform SDK, Firebase and
 * several ad SDKs. onCreate shows a splash dialog and calls initlation, which starts Firebase and
 * the MSDKClient, asks the client to initialize with a listener, then builds the game view at once
 * through initGame, which ends in initAd. When the listener fires, init, startGame and
 * initForgameSDK run on the UI thread and register the login callback, whose response is stored in
 * loginData and reported as events. Lifecycle, result, intent and permission callbacks are
 * forwarded to the SDK client, the ad SDKs and, once isLoad is set, the game plugin.
 */
package eldetia.game.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.chartboost.sdk.Chartboost;
import com.cyvonor.pelmenex.MSDKClient;
import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;
import com.cyvonor.pelmenex.intf.OnFGSDKInitListener;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.mode.ResponseParser;
import com.cyvonor.pelmenex.mode.result.LoginResult;
import com.cyvonor.pelmenex.utils.JsonUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ironsource.mediationsdk.IronSource;
import com.pelmenex.clothesforever.base.JSBridge;
import com.pelmenex.clothesforever.base.MyLoadingDialog;
import com.pelmenex.clothesforever.base.R;
import com.pelmenex.clothesforever.base.RuntimeProxy;
import com.pelmenex.clothesforever.base.ad.GameGWRewardedVideo;
import com.pelmenex.clothesforever.base.ad.GameMinAd;
import com.pelmenex.clothesforever.base.ad.GameTPBanner;
import com.pelmenex.clothesforever.base.ad.GameTPInterstitial;
import com.pelmenex.clothesforever.base.ad.GameTPRewardedVideo;
import com.pelmenex.clothesforever.base.zip.ObbTool;
import com.torvanix.api.TorvaNixSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;
import eldetia.game.Market.FGMPlatform;
import eldetia.game.Market.GameEngine;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "laya initgame";

    /**
     * Static, so it holds the dialog of the most recently created activity; onCreate creates and
     * shows it before any SDK setup begins.
     */
    public static MyLoadingDialog mSplashDialog;
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    public Activity activity;

    public AbsoluteLayout gameView;
    public RelativeLayout container;
    /**
     * Static so the static showLoading and closeLoading can reach it; it stays null until
     * addProgressLayout runs, and both methods do nothing before then.
     */
    private static View progressLayout;

    /**
     * Starts as a failure object built in initForgameSDK and is replaced by whatever response the
     * SDK callback delivers, successful or not.
     */
    public JSONObject loginData;
    private FGMPlatform fgmPlatform;
    public MSDKClient mSdkClient;

    protected String m_strClientURL;
    protected String m_strAppTarget;
    protected String m_otherParm;
    /**
     * Set only at the end of initAd, after initGame has created mPlugin; onResume, onPause and
     * onDestroy skip the plugin while it is false.
     */
    boolean isLoad = false;
    /**
     * True for two seconds after a first back key press; Hook kills the process if a second press
     * arrives in that window.
     */
    boolean isExit = false;

    private boolean m_bDebug = false;
    private boolean m_bIsSandBox = false;
    /**
     * When false, initAd skips all ad setup but still sets isLoad. TP_APP_ID and TP_APP_KEY stay
     * null unless assigned before initGame runs.
     */
    public boolean m_bUseAd = true;
    public String TP_APP_ID;
    public String TP_APP_KEY;
    private boolean m_bUseObb = true;

    public Boolean isSandBox() {
        return m_bIsSandBox;
    }

    public Boolean isDebug() {
        return m_bDebug;
    }

    public Boolean useObb() {
        return m_bUseObb;
    }

    public abstract String getServiceId();

    public abstract String getAppTarget();

    public int getAppVersionCode() {
        return 0;
    }

    public int getSDKInit() {
        return 0;
    }

    public String getAppVersionName() {
        return "";
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // Window features are requested here, before initGame calls setContentView; Android
        // rejects feature requests once content has been added.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JSBridge.mMainActivity = this;
        mSplashDialog = new MyLoadingDialog(this);
        mSplashDialog.showSplash();
        // Constant.isDebug is forced to false only after initlation returns, so code run during
        // initlation sees its earlier value.
        initlation();
        Constant.isDebug = false;
    }

    public Activity getActivity() {
        return activity;
    }


    /**
     * SDK初始化
     */
    public void initlation() {
        // Firebase is set up first; the FCM token request in initForgameSDK needs a default
        // FirebaseApp to exist.
        FirebaseApp.initializeApp(getActivity());
        FGMPlatform.activity = (BaseActivity)this.getActivity();
        Log.e(TAG, "activity ============ BEGIN:");
        // 1、初始化sdk
        mSdkClient = new MSDKClient(getActivity(), isSandBox(), 4);
        mSdkClient.onCreate();
        mSdkClient.initFGSDK("en-us", new OnFGSDKInitListener() {
            @Override
            public void onResult(boolean isInited) {
                MsgLoger.d(TAG, "sdk init finish:" + isInited);
                Log.e(TAG, "activity:" + getActivity().getLocalClassName());
                Log.e(TAG, "activity:" + Constant.GAMESERVICEID);
                Log.e(TAG, "activity ============ GALDELIA_API_KEY:" + Constant.GALDELIA_API_KEY);
                // runOnUiThread moves init to the UI thread; if the listener already runs there,
                // init executes at once, otherwise it is queued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                });
            }
        });
        fgmPlatform = new FGMPlatform(mSdkClient);
        // initGame does not wait for the listener, so the game view and ads are set up whether or
        // not SDK init succeeds.
        initGame();
    }

    /**
     * Logs the launch event, then continues into the SDK login step through startGame.
     */
    public void init() {
        EventUtils.logEvent(EventUtils.APP_LAUNCH);
        startGame();
    }

    public void startGame() {
        EventUtils.logEvent(EventUtils.APP_INIT_SDK_BEGIN);
        initForgameSDK();
    }

    /**
     * FG sdk 初始化
     */
    public void initForgameSDK() {
        Log.d(TAG, "初始化sdk ");
        try
        {
            // Preset to a failure result so anything reading loginData before the callback arrives
            // sees isSuc false.
            loginData = new JSONObject();
            loginData.put("isSuc", false);
            loginData.put("msg", "登录失败");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        mSdkClient.initialSDKOnGameFinishDraw(new OnFGSDKCallbackListenner()
        {
            @Override
            public void onResult(JSONObject response)
            {
                Log.d(TAG, "initGame->游客登录 初始化sdk成功： " + response);

                // The raw response is stored even when login failed; only a successful result logs
                // the success event and uploads platform info.
                loginData = response;
                LoginResult loginResult = ResponseParser.json2Oject(new LoginResult(), response);
                if (loginResult.isSuc())
                {
                    EventUtils.logEvent(EventUtils.APP_INIT_SDK_SUCCESS);
                    logUploadPlatformInfo(response);
                }

                /******Firebase fcm******/
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>(){
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        Log.d(TAG, "Get_Msg_Token token:"+token);
                    }
                });
            }
        });
    }

    private void initGame() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        // The runtime proxy is attached before options are set and before game_plugin_init, and
        // the view is fetched only after init.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");

        Log.d(TAG, "onStart");

        m_strAppTarget = getAppTarget();
        // Both strings are reset before initUrl, so an unmatched target leaves gameUrl empty; for
        // example target "sn" yields the CDN index.js URL, while "prod" yields "".
        m_strClientURL = "";
        m_otherParm = "";
        initUrl();

        Log.d(TAG, "----------- httpurl = " + m_strClientURL);
        Log.d("initgame->", "url：" + m_strClientURL);
        mPlugin.game_plugin_set_option("gameUrl", m_strClientURL);
        mPlugin.game_plugin_init(10);
        gameView = (AbsoluteLayout) mPlugin.game_plugin_get_view();

        // The progress overlay is added after gameView, so it is drawn above it; the container
        // becomes the content view only once both are in.
        container = new RelativeLayout(this);
        container.addView(gameView);
        addProgressLayout();
        setContentView(container);

        // This runs after the content view is set. TP_APP_ID and TP_APP_KEY must already be
        // assigned by then, because they are passed to TorvaNixSDK.init.
        initAd();
    }

    protected void initUrl(){
        // m_strAppTarget must not be null here, since equals is called on it; matching is exact
        // and case-sensitive.
        if(m_strAppTarget.equals("sn")) {
            m_strClientURL = "https://cdn.game.example/20/01/sn/index.js";//SN环境
        } else if(m_strAppTarget.equals("s0") ) {
            m_strClientURL = "http://10.8.0.188:9800/index.html";
        } else if(m_strAppTarget.equals("qa")) {
            m_strClientURL = "https://cdn.game.example/16/s0_1/h5/indexapp.html";//QA环境
            m_strClientURL = "http://10.8.0.37:9800/index.html";
        } else if(m_strAppTarget.equals("local")) {
            m_strClientURL = "http://10.8.0.37:9800/index.html";
            m_otherParm = "&ip=http://10.8.0.147:8084/server_h5&tk=TOKEN_PLACEHOLDER&release=0&guid=0&ccc=21";
        }
    }

    private void addProgressLayout(){
        // Inflated without a parent, so its size comes from the MATCH_PARENT params passed to
        // addView, covering the whole container.
        progressLayout = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(progressLayout, params);
        // Swallows touches so the game below is not reachable while loading
        progressLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });
        // Hidden until showLoading makes it visible.
        progressLayout.setVisibility(View.GONE);
    }

    public static void showLoading(){
        if(progressLayout!=null)
            progressLayout.setVisibility(View.VISIBLE);
    }

    public static void closeLoading(){
        if(progressLayout!=null)
            progressLayout.setVisibility(View.GONE);
    }

    public void initAd(){
        if(m_bUseAd){
            // The ad SDK is initialized before any wrapper is created. Each wrapper is created
            // only when its field is null, so a repeated call keeps existing instances, and each
            // one gets this activity as its platform.
            TorvaNixSDK.init(this,
                    TP_APP_ID,
                    TP_APP_KEY);
            TorvaNixSDK.setNetworkLogDebug(false);
            if(adRewardedVideo == null){
                adRewardedVideo = GameTPRewardedVideo.init();
                adRewardedVideo.platform = this;
            }
            if(adInterstitial == null){
                adInterstitial = GameTPInterstitial.init();
                adInterstitial.platform = this;
            }
            if(adBanner == null){
                adBanner = GameTPBanner.init();
                adBanner.platform = this;
            }

            if(gwRewardedVideo == null){
                gwRewardedVideo = GameGWRewardedVideo.init();
                gwRewardedVideo.platform = this;
            }
            if(gwMinAd == null){
                gwMinAd = GameMinAd.init();
                gwMinAd.platform = this;
            }
        }
        // Set even when ads are disabled, since onResume, onPause and onDestroy use it to guard
        // the plugin, not the ads.
        isLoad = true;
    }

    private GameTPRewardedVideo adRewardedVideo;
    private GameTPInterstitial adInterstitial;
    private GameTPBanner adBanner;
    private GameGWRewardedVideo gwRewardedVideo;
    private GameMinAd gwMinAd;

    @Override
    public void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart");
        if (mSdkClient != null)
        {
            mSdkClient.onStart();
        }
        Chartboost.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad)
            mPlugin.game_plugin_onResume();
        if (mSdkClient != null)
        {
            mSdkClient.onResume();
        }
        IronSource.onResume(this);
        Chartboost.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad)
            mPlugin.game_plugin_onPause();
        if (mSdkClient != null)
        {
            mSdkClient.onPause();
        }
        IronSource.onPause(this);
        Chartboost.onPause(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (mSdkClient != null)
        {
            mSdkClient.onStop();
        }
        Chartboost.onStop(this);
    }


    @Override
    protected void onDestroy() {
        // The plugin is torn down before the SDK client and before super.onDestroy; Chartboost is
        // notified last.
        if(isLoad)
            mPlugin.game_plugin_onDestory();
        if (mSdkClient != null)
        {
            mSdkClient.onDestroy();
        }
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Chartboost.onBackPressed reports whether Chartboost consumed the press; only otherwise
        // does the default back handling run.
        if (!Chartboost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSdkClient != null)
        {
            mSdkClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mSdkClient != null)
        {
            mSdkClient.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key is consumed here and routed to Hook, so the default back key handling does
        // not run for this event.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Hook();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Back pressed twice within two seconds kills the process
    private void Hook(){

        if(!isExit){
            isExit = true;
            Toast.makeText(this, "在按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            // The timer clears isExit after 2000 ms on its own thread. Example: presses at 0 s and
            // 1.5 s kill the process; presses at 0 s and 2.5 s show the toast twice.
            timer.schedule(new TimerTask(){

                @Override
                public void run() {
                    isExit = false;
                }
            },2000);
        }else{
            Process.killProcess(Process.myPid());
        }
    }

    private final static int PERMISSIONS_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mSdkClient != null)
        {
            mSdkClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Unpacking runs only for request code 10003 and reads the current storage permission
        // state rather than grantResults, after the SDK client has seen the result.
        if (requestCode == 10003 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            ObbTool.onUnpressZip();
        }
    }

    /**
     * 平台信息上报
     *
     * @param json
     */
    public static void logUploadPlatformInfo(JSONObject json)
    {
        try
        {
            // The login response is parsed again and wrapped in an event with the same isAd and
            // isPf flags EventUtils.logEvent uses, plus the parsed result under data; any
            // exception is printed and swallowed.
            LoginResult loginResult = ResponseParser.json2Oject(new LoginResult(), json);
            // 封装成json格式的 登录返回参数
            JSONObject obj = new JSONObject();
            obj.put("eventKey", "login_callback_info");
            obj.put("isAd", false);
            obj.put("isPf", true);
            obj.put("data", JsonUtil.objetcToJson(loginResult));
            MsgLoger.d(TAG, obj.toString());
            FGAppEvent.logEvent(obj + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 截屏
     */
    public void screenshot() {
        //获取根视图的bitmap
        View dView = getWindow().getDecorView();
        // Captures the decor view's drawing cache after building it; getDrawingCache may return
        // null, and caching stays enabled afterward.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        Log.d("截图", "截图："+bmp);
        // A null bitmap writes nothing, and an I/O failure is only printed.
        if (bmp != null) {
            try {
                //显示
                Log.d("截图", "截图：height:" + bmp.getHeight() + "  width:" + bmp.getWidth() + "  ");
                //写入SD卡
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                Log.d("截图", "截图sdCardPath："+sdCardPath);
                // Writes screenshot.png to the root of external storage, replacing any earlier
                // file; PNG is lossless, so the quality value 100 has no effect.
                String filePath = sdCardPath + File.separator + "screenshot.png";
                Log.d("截图", "截图filePath："+filePath);
                File file = new File(filePath);
                Log.d("截图", "file："+file);
                FileOutputStream os = new FileOutputStream(file);
                Log.d("截图", "os："+os);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Bitmap getScreenBitmap(){
        //获取根视图的bitmap
        View dView = getWindow().getDecorView();
        // Same capture as screenshot without saving; the returned bitmap may be null and belongs
        // to the view's drawing cache.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        return bmp;
    }
}
