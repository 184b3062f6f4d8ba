/*
 * Robolectric tests for FGMPlatform's other JS entry points: game events, device and app facts,
 * network diagnosis, server facts and their retry, sharing, web pages, store links, language and
 * version, a POST relay, and ads. Each test checks what reaches the JS side, which requests
 * StandInServer logged, which activities ShadowActivity saw start, and which toasts were shown.
 * install registers made-up packages with ShadowPackageManager, so the code that shares or opens
 * the store finds a matching app. assertSent, webUrl and awaitRequests each read the next started
 * activity or the request log and check it in one step.
 */
package eldetia.game.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.activity.FGVideoActivity;
import com.pelmenex.clothesforever.base.webview.NewWebViewActivity;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import eldetia.game.base.BaseActivity;
import eldetia.game.base.EventUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformCallsTest {

    private static final String FB = "com.facebook.katana";
    private static final String INSTAGRAM = "com.instagram.android";
    /**
     * Support and comment pages are built on this base address, which the local server on port
     * 18080 answers.
     */
    private static final String PAGE = "http://127.0.0.1:18080/faq";

    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void startApp() throws Exception {
        StandInServer.clear();
        activity = Harness.start();
        shadow = shadowOf(activity);
        // Activities started during startup are cleared, so getNextStartedActivity returns only
        // what the test itself launched.
        shadow.clearNextStartedActivities();
    }

    @Test
    public void gameEventsReachTheEventRoute() throws Exception {
        // Startup sends four events; their count becomes the baseline, and the nine calls below
        // must add exactly nine more.
        int before = awaitRequests("/sdk/event", 4).size();
        FGMPlatform.FGM_LevelUp(5);
        FGMPlatform.FGM_CreatName();
        // A single-quoted object parses as JSON and gives eventKey "boss"; plain text such as
        // "shop_open" becomes the eventKey itself.
        FGMPlatform.FGM_CustumEvent("{'eventKey':'boss'}");
        FGMPlatform.FGM_CustumEvent("shop_open");
        FGMPlatform.FGM_Event_CompletedRegist();
        FGMPlatform.FGM_Event_CompletedTutorial();
        FGMPlatform.FGM_Event_LevelUp(6);
        EventUtils.logEvent("e1");
        BaseActivity.logUploadPlatformInfo(activity.loginData);

        List<String> events = new ArrayList<String>();
        for (String body : awaitRequests("/sdk/event", before + 9).subList(before, before + 9)) {
            JSONObject event = new JSONObject(body).getJSONObject("event");
            // optString adds the level only where an event has one, so "achieved_level" is
            // followed by 5 or 6.
            events.add(event.getString("eventKey") + event.optString("level"));
        }
        // The events are sorted before comparing because they arrive in no fixed order; two of the
        // calls both log create_nickname_success.
        Collections.sort(events);
        assertEquals(Arrays.asList("achieved_level5", "achieved_level6", "boss", "completed_tutorial",
                "create_nickname_success", "create_nickname_success", "e1", "login_callback_info", "shop_open"), events);
    }

    @Test
    public void deviceAndAppFactsGoToJs() throws Exception {
        FGMPlatform.FGM_GetUDID();
        FGMPlatform.FGM_GetAppVersion();
        FGMPlatform.FGM_GetAppVersionName();
        FGMPlatform.FGM_GetSDKVersion();
        FGMPlatform.FGM_GetDeviceInfo();
        FGMPlatform.FGM_GetLanguage();
        FGMPlatform.FGM_GetFCMToken();

        // The UDID answered to JS must equal the deviceId the startup login sent.
        String device = new JSONObject(StandInServer.requests("/sdk/login").get(0)).getString("deviceId");
        assertEquals(Arrays.asList(device), Harness.js("FGM_GetUDID"));
        assertEquals(Arrays.asList("100007"), Harness.js("FGM_GetAppVersion"));
        assertEquals(Arrays.asList("1.0.0.0.0.7"), Harness.js("FGM_GetAppVersionName"));
        assertEquals(Arrays.asList(Constant.SDK_VERSION), Harness.js("FGM_GetSDKVersion"));
        assertEquals(Arrays.asList(Build.MODEL), Harness.js("FGM_GetDeviceInfo"));
        assertEquals(Arrays.asList(Locale.getDefault().getLanguage()), Harness.js("FGM_GetLanguage"));
        // With no FCM token held, the answer is the four-character string "null".
        assertEquals(Arrays.asList("null"), Harness.js("FGM_GetFCMToken"));
    }

    @Test
    public void netTestReportsType1AsDataOtherTypesWithNettest3AndBadJsonAsIs() throws Exception {
        // Type 1 reports the url as data; any other type reports the url with params
        // {"nettest":"3"}; text that is not JSON is reported as data unchanged.
        FGMPlatform.FGM_NetTest("{\"url\":\"http://a\",\"type\":1}");
        FGMPlatform.FGM_NetTest("{\"url\":\"http://b\",\"type\":2}");
        FGMPlatform.FGM_NetTest("not json");

        List<String> reports = new ArrayList<String>();
        for (String body : awaitRequests("/sdk/diagnosis", 3)) {
            JSONObject report = new JSONObject(body);
            reports.add(report.optString("data") + "|" + report.optString("url") + "|" + report.optString("params"));
        }
        // The three reports are sorted because they can arrive in any order.
        Collections.sort(reports);
        assertEquals(Arrays.asList("http://a||", "not json||", "|http://b|{\"nettest\":\"3\"}"), reports);
    }

    @Test
    public void serverFactsGoToJs() throws Exception {
        // putServer sets the server record that the single-server lookup returns.
        StandInServer.putServer(new JSONObject("{\"serverId\":\"2001\",\"name\":\"S1\"}"));
        FGMPlatform.FGM_GetSingleServer();
        JSONObject single = new JSONObject(Harness.awaitJs("FGM_GetSingleServer", 0));
        assertEquals("S1", single.getJSONObject("server").getString("name"));
        FGMPlatform.FGM_GetGameInfo();
        assertEquals(1, new JSONObject(Harness.awaitJs("FGM_GetGameInfo", 0)).getJSONArray("servers").length());
        FGMPlatform.FGM_GetCurrentIP();
        assertEquals("127.0.0.1", new JSONObject(Harness.awaitJs("FGM_GetCurrentIP", 0)).getString("ip"));

        FGMPlatform.FGM_ServerAd("77");
        // Index 1 is used because the FGM_GetSingleServer call earlier in this test made the first
        // /sdk/server request.
        assertEquals("77", new JSONObject(awaitRequests("/sdk/server", 2).get(1)).getString("serverId"));
    }

    @Test
    public void aServerFactTheScriptFailsToTakeIsAskedFiveTimesThenToastedAndASuccessResetsTheCount() throws Exception {
        String[][] calls = {{"FGM_GetSingleServer", "/sdk/server"}, {"FGM_GetGameInfo", "/sdk/servers"},
                {"FGM_GetCurrentIP", "/sdk/ip"}};
        // A one-element array lets the log stream's method see which entry point should fail; a
        // local variable could not be changed once the anonymous class captures it.
        final String[] failing = {null};
        PrintStream original = ShadowLog.stream;
        // Each JS answer is logged as a line containing "FGMPlatform.<method>: ", so throwing
        // there makes delivering that method's answer fail.
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                if (failing[0] != null && line.contains("FGMPlatform." + failing[0] + ": ")) {
                    throw new IllegalStateException("the script threw");
                }
            }
        };
        try {
            for (String[] call : calls) {
                int before = StandInServer.requests(call[1]).size();
                int toasts = ShadowToast.shownToastCount();
                failing[0] = call[0];
                FGMPlatform.class.getMethod(call[0]).invoke(null);
                Harness.await(call[0] + " toast", () -> ShadowToast.shownToastCount() > toasts);
                // A failing answer leads to five requests on the method's route in total, followed
                // by a toast.
                assertEquals(call[0], before + 5, StandInServer.requests(call[1]).size());
                failing[0] = null;
                int answers = Harness.js(call[0]).size();
                // With failing cleared the same call is answered normally, and the next method in
                // the loop again gets its full five attempts.
                FGMPlatform.class.getMethod(call[0]).invoke(null);
                Harness.awaitJs(call[0], answers);
            }
        } finally {
            // The original stream is restored in finally, so later tests log normally even if an
            // assertion here fails.
            ShadowLog.stream = original;
        }
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledIsToasted() throws Exception {
        // Without the Facebook app installed, sharing shows "<package> is not installed";
        // FGM_ShareByUrl answers "false" and starts no activity.
        FGMPlatform.FGM_FacebookShare("t", "c", "p");
        Harness.await("toast", () -> (FB + " is not installed").equals(ShadowToast.getTextOfLatestToast()));
        FGMPlatform.FGM_ShareByUrl("{\"url\":\"http://u\"}");
        assertEquals("false", Harness.awaitJs("FGM_ShareByUrl", 0));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void sharingSendsToTheApp() throws Exception {
        // Both packages get a SEND filter for any data type, so share intents addressed to them
        // resolve.
        install(FB, Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT, "*/*", null);
        install(INSTAGRAM, Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT, "*/*", null);

        FGMPlatform.FGM_ShareByUrl("{\"title\":\"T\",\"url\":\"http://u\"}");
        assertEquals("true", Harness.awaitJs("FGM_ShareByUrl", 0));
        assertSent(FB, "text/plain", "T", "http://u");
        FGMPlatform.FGM_GameRequest("{\"title\":\"T\",\"message\":\"M\",\"data\":\"D\",\"recipients\":\"r\"}");
        assertSent(FB, "text/plain", "T", "M");
        FGMPlatform.facebookInvite();
        // The invite sends only the app link as text, with no subject.
        assertSent(FB, "text/plain", null, Constant.FACEBOOK_APP_LINK);
        FGMPlatform.FGM_FacebookShareVideo("/sdcard/v.mp4");
        assertEquals("file:///sdcard/v.mp4", assertSent(FB, "video/*", null, null)
                .getParcelableExtra(Intent.EXTRA_STREAM).toString());
        FGMPlatform.FGM_FacebookShare("t", "c", "p");
        assertSent(FB, "image/*", null, null);
        FGMPlatform.instagramShareImage();
        assertSent(INSTAGRAM, "image/*", null, null);
        FGMPlatform.instagramShareVideo();
        assertSent(INSTAGRAM, "video/*", null, null);
    }

    @Test
    public void missingShareKeys() throws Exception {
        install(FB, Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT, "*/*", null);
        // A share that has a title but no url sends and answers nothing, which is why only one
        // "true" is recorded; a missing title is sent as an empty subject.
        FGMPlatform.FGM_ShareByUrl("{\"title\":\"T\"}");
        FGMPlatform.FGM_ShareByUrl("{\"url\":\"http://u\"}");
        assertSent(FB, "text/plain", "", "http://u");
        assertEquals(Arrays.asList("true"), Harness.js("FGM_ShareByUrl"));

        String noRecipients = "{\"title\":\"T\",\"message\":\"M\",\"data\":\"D\"}";
        // A request without recipients is still shared with its title and message, and its JSON is
        // reported to /sdk/diagnosis.
        FGMPlatform.FGM_GameRequest(noRecipients);
        assertSent(FB, "text/plain", "T", "M");
        // An empty object shares an empty subject with the default message and is reported as
        // well.
        FGMPlatform.FGM_GameRequest("{}");
        assertSent(FB, "text/plain", "", "Can You come back to play with me.");
        List<String> reports = new ArrayList<String>();
        for (String body : awaitRequests("/sdk/diagnosis", 2)) {
            reports.add(new JSONObject(body).getString("data"));
        }
        assertTrue(reports.containsAll(Arrays.asList(noRecipients, "{}")));
    }

    @Test
    public void pagesOpenInTheWebViewAndTheirCloseReachesJs() throws Exception {
        FGMPlatform.FGM_OpenURL("http://127.0.0.1:18080/faq/x");
        // The condition is already true; the await gives the page launch a chance to happen before
        // it is read.
        Harness.await("page", () -> true);
        ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
        assertEquals("http://127.0.0.1:18080/faq/x", webUrl(page.intent));
        // Closing the page with RESULT_CANCELED answers FGM_OpenURL with isSuc true and msg
        // "closed".
        shadow.receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertEquals("{\"isSuc\":true,\"msg\":\"closed\"}", Harness.awaitJs("FGM_OpenURL", 0));

        // FGM_OpenURL2 starts the page without asking for a result and passes the url as its title
        // too.
        FGMPlatform.FGM_OpenURL2("http://127.0.0.1:18080/faq/y");
        Intent page2 = shadow.getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/faq/y", webUrl(page2));
        assertEquals("http://127.0.0.1:18080/faq/y", page2.getStringExtra("title"));

        FGMPlatform.FGM_OpenSupport();
        Harness.await("support", () -> true);
        // Support appends appId 20 and the current openId to the base address; the comment page
        // uses /ask with appId and the app version name.
        assertEquals(PAGE + "?appId=20&openId=" + activity.loginData.getString("openId"),
                webUrl(shadow.getNextStartedActivityForResult().intent));
        FGMPlatform.FGM_OpenComment();
        Harness.await("comment", () -> true);
        assertEquals(PAGE + "/ask?appId=20&version=1.0.0.0.0.7", webUrl(shadow.getNextStartedActivityForResult().intent));
    }

    @Test
    public void storePagesOpenTheStoreAppOrTheWebStore() throws Exception {
        // With no store app installed, FGM_OpenAppStore starts nothing; the only activity started
        // is openAppStoreByURL's web page, so the next read is null.
        FGMPlatform.FGM_OpenAppStore();
        FGMPlatform.openAppStoreByURL("com.x");
        JSONObject answer = new JSONObject(Harness.awaitJs("openAppStoreByURL", 0));
        assertTrue(answer.getBoolean("isSuc"));
        assertEquals("https://play.google.com/store/apps/details?id=com.x", answer.getString("msg"));
        assertEquals("https://play.google.com/store/apps/details?id=com.x", shadow.getNextStartedActivity().getDataString());
        assertNull(shadow.getNextStartedActivity());

        install("com.android.vending", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null, null);
        install("com.android.vending", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, null, "market");
        String own = "market://details?id=" + activity.getPackageName();
        FGMPlatform.FGM_OpenAppStore();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(own, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        FGMPlatform.FGM_OpenAppScore();
        Harness.await("rating", () -> true);
        assertEquals(own, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void languageAndGameVersionTravelWithLaterRequests() throws Exception {
        FGMPlatform.FGM_SetLanguage("fr");
        FGMPlatform.FGM_SetGameVersion("2.0");
        // A null game version is ignored, so "2.0" stays in effect.
        FGMPlatform.FGM_SetGameVersion(null);
        // The four startup events are awaited first, so the FGM_CreatName event lands at index 4
        // and carries the language and version set above.
        awaitRequests("/sdk/event", 4);
        FGMPlatform.FGM_CreatName();
        JSONObject event = new JSONObject(awaitRequests("/sdk/event", 5).get(4));
        assertEquals("fr", event.getString("lang"));
        assertEquals("2.0", event.getString("gameVersion"));
    }

    @Test
    public void openurlPostSendsTheJsonToTheUrl() throws Exception {
        FGMPlatform.openurlPost("http://127.0.0.1:18080/game/post", "{\"a\":1}");
        assertEquals(Arrays.asList("{\"a\":1}"), awaitRequests("/game/post", 1));
    }

    @Test
    public void adEntryPointsAnswerThroughTheirRelays() throws Exception {
        // Banner, interstitial and rewarded calls answer "0", the window call answers "1", and
        // Ad_SetOurAd starts FGVideoActivity.
        FGMPlatform.Ad_SetBannerAd("{\"visible\":true,\"x\":0,\"y\":0}");
        FGMPlatform.Ad_SetInterstitialAd("1");
        FGMPlatform.Ad_SetRewardedVideoAd("1");
        FGMPlatform.Ad_SetWindowAd("{\"visible\":false}");
        FGMPlatform.Ad_SetOurAd();
        Harness.await("ads", () -> true);

        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetBannerAd"));
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetInterstitialAd"));
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetRewardedVideoAd"));
        assertEquals(Arrays.asList("1"), Harness.js("Ad_SetWindowAd"));
        assertEquals(FGVideoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyAdEntryPointIsRefusedWhileAdsAreOff() throws Exception {
        // With ads turned off, no ad entry point answers or starts an activity,
        // Ad_SetNativeExpressAd included.
        activity.m_bUseAd = false;
        FGMPlatform.Ad_SetBannerAd("{\"visible\":true,\"x\":0,\"y\":0}");
        FGMPlatform.Ad_SetInterstitialAd("1");
        FGMPlatform.Ad_SetRewardedVideoAd("1");
        FGMPlatform.Ad_SetWindowAd("{\"visible\":false}");
        FGMPlatform.Ad_SetOurAd();
        FGMPlatform.Ad_SetNativeExpressAd(true, 1, 1);
        Harness.await("ads", () -> true);

        for (String ad : new String[]{"Ad_SetBannerAd", "Ad_SetInterstitialAd", "Ad_SetRewardedVideoAd", "Ad_SetWindowAd", "Ad_SetOurAd"}) {
            assertTrue(ad, Harness.js(ad).isEmpty());
        }
        assertNull(shadow.getNextStartedActivity());
    }

    private void install(String pkg, String action, String category, String type, String scheme) throws Exception {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // The class name includes the action's hash, so installing the same package twice with
        // different actions adds two separate activities.
        ComponentName component = new ComponentName(pkg, pkg + ".A" + action.hashCode());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (type != null) {
            filter.addDataType(type);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    private Intent assertSent(String pkg, String type, String subject, String text) throws Exception {
        // The next started activity must be a SEND to pkg with the given type, subject and text;
        // it is returned so callers can also check its extras.
        Harness.await("share", () -> true);
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(pkg, sent.getPackage());
        assertEquals(type, sent.getType());
        assertEquals(subject, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
        return sent;
    }

    /**
     * Fails unless the intent targets NewWebViewActivity, then returns its "url" extra.
     */
    private static String webUrl(Intent intent) {
        assertEquals(NewWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /**
     * This waits until at least count requests are logged, then returns every body logged on the
     * route, not just the newest count.
     */
    private static List<String> awaitRequests(String path, int count) throws Exception {
        Harness.await(path, () -> StandInServer.requests(path).size() >= count);
        return StandInServer.requests(path);
    }
}
