/*
 * Robolectric tests for FGMPlatform's static login, account switch, account binding and purchase
 * entry points, each run against a freshly started MainActivity. Every test clears the
 * StandInServer request log before starting the app, so the log holds only the startup requests
 * plus the test's own. Results are checked two ways: the answers recorded for JS through
 * Harness.js and Harness.awaitJs, and the request bodies StandInServer logged per route. The call
 * helper records how many answers a method already has before it runs, so it waits only for the
 * new answer.
 */
package eldetia.game.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.cyvonor.pelmenex.constant.Constant;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformAccountTest {

    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Clearing comes before Harness.start, so the requests the app makes while starting stay
        // in the log and count toward the totals asserted below.
        StandInServer.clear();
        activity = Harness.start();
    }

    @Test
    public void storedLoginIsReplayedToJs() {
        // The string is taken before any call, because the three entry points are expected to
        // answer with this stored login result word for word rather than log in again.
        String login = activity.loginData.toString();
        FGMPlatform.FGM_OfflineGuestLogin();
        FGMPlatform.FGM_Login();
        FGMPlatform.testLogin("p");

        // The answers are read without waiting, so each replay must already be recorded when its
        // call returns, exactly once per entry point.
        assertEquals(Arrays.asList(login), Harness.js("FGM_OfflineGuestLogin"));
        assertEquals(Arrays.asList(login), Harness.js("FGM_Login"));
        assertEquals(Arrays.asList(login), Harness.js("testLogin"));
    }

    @Test
    public void offlineGuestLoginSendsNothingForAFailedLogin() throws Exception {
        // A stored result with isSuc false makes the offline guest login answer nothing at all,
        // instead of replaying the failure.
        activity.loginData = new JSONObject("{\"isSuc\":false,\"msg\":\"x\"}");
        FGMPlatform.FGM_OfflineGuestLogin();
        assertTrue(Harness.js("FGM_OfflineGuestLogin").isEmpty());
    }

    @Test
    public void guestLoginAnswersTheDeviceAccount() throws Exception {
        JSONObject guest = new JSONObject(call(() -> FGMPlatform.FGM_GuestLogin(), "FGM_GuestLogin"));
        // Provider 4 is the guest type, and the openId matches the one from startup, so the guest
        // login answers for the same device account.
        assertEquals(4, guest.getInt("provider"));
        assertEquals(activity.loginData.getString("openId"), guest.getString("openId"));
    }

    @Test
    public void failedGuestLoginIsToastedNotSent() throws Exception {
        String device = Constant.DEVICE_ID;
        // DEVICE_ID is a shared static, so it is restored in finally; otherwise a failed assertion
        // would leave every later test with an empty id.
        Constant.DEVICE_ID = "";
        try {
            FGMPlatform.FGM_GuestLogin();
            // The toast is awaited, not asserted at once, because the failure need not be shown
            // before FGM_GuestLogin returns.
            Harness.await("toast", () -> "no device id".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constant.DEVICE_ID = device;
        }
        assertTrue(Harness.js("FGM_GuestLogin").isEmpty());
    }

    @Test
    public void switchUserLogsInWithTheTypeCode() throws Exception {
        // Child 1 of the container is the loading layer that BaseActivity.showLoading and
        // closeLoading toggle.
        View loading = activity.container.getChildAt(1);
        FGMPlatform.FGM_SwitchUser("2");
        // The layer becomes visible as the switch starts, and it is hidden again once the answer
        // for provider 2 arrives.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(2, new JSONObject(Harness.awaitJs("FGM_SwitchUser", 0)).getInt("provider"));
        assertEquals(View.GONE, loading.getVisibility());

        File shot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        // Type "3" writes screenshot.png before it sends anything, so the file already exists when
        // the call returns.
        FGMPlatform.FGM_SwitchUser("3");
        assertTrue(shot.exists());
        assertEquals(3, new JSONObject(Harness.awaitJs("FGM_SwitchUser", 1)).getInt("provider"));
        // An unknown type such as "9" sends no switch request: only "2", "3" and "5" reach
        // /sdk/switch, which is why three requests are counted.
        FGMPlatform.FGM_SwitchUser("9");
        assertEquals(5, new JSONObject(call(() -> FGMPlatform.FGM_SwitchUser("5"), "FGM_SwitchUser")).getInt("provider"));
        assertEquals(3, StandInServer.requests("/sdk/switch").size());
        // Type "4" takes no switch request and instead answers under FGM_GuestLogin with provider
        // 4, as a guest login would.
        assertEquals(4, new JSONObject(call(() -> FGMPlatform.FGM_SwitchUser("4"), "FGM_GuestLogin")).getInt("provider"));
    }

    @Test
    public void bindingAccountBindsTheTypeCodeToTheLoggedInAccount() throws Exception {
        String openId = activity.loginData.getString("openId");
        // Neither "4" nor "9" sends a bind request, so the three requests counted later come only
        // from "2", "3" and "5".
        FGMPlatform.FGM_BindingAccount("4");
        FGMPlatform.FGM_BindingAccount("9");
        for (String type : new String[]{"2", "3", "5"}) {
            // Each bind answer carries the requested type as its provider, keeps the openId of the
            // current login, and adds one request to /sdk/bind.
            JSONObject bound = new JSONObject(call(() -> FGMPlatform.FGM_BindingAccount(type), "FGM_BindingAccount"));
            assertEquals(Integer.parseInt(type), bound.getInt("provider"));
            assertEquals(openId, bound.getString("openId"));
        }
        assertEquals(3, StandInServer.requests("/sdk/bind").size());
    }

    @Test
    public void failedBindIsToastedAndSentButKeepsTheLogin() throws Exception {
        // The test first switches to a type 2 login and then returns to the guest account, so that
        // binding type 2 to the guest is refused.
        call(() -> FGMPlatform.FGM_SwitchUser("2"), "FGM_SwitchUser");
        String guest = call(() -> FGMPlatform.FGM_GuestLogin(), "FGM_GuestLogin");

        // The refusal is still answered to JS with isSuc false, and the same message is also shown
        // as a toast.
        JSONObject bound = new JSONObject(call(() -> FGMPlatform.FGM_BindingAccount("2"), "FGM_BindingAccount"));
        assertFalse(bound.getBoolean("isSuc"));
        assertEquals("this login is already bound to another account", ShadowToast.getTextOfLatestToast());
        // FGM_Login replays the guest answer unchanged, which shows that a failed bind leaves the
        // stored login as it was.
        FGMPlatform.FGM_Login();
        assertEquals(guest, Harness.js("FGM_Login").get(0));
    }

    @Test
    public void purchaseIsAnsweredUnpaidAndOrderFormSeesItPending() throws Exception {
        // FGM_OrderForm answers "0" with no pending order, "1" after an unpaid purchase, and "0"
        // again once the server marks the product paid.
        assertEquals("0", call(FGMPlatform::FGM_OrderForm, "FGM_OrderForm"));

        JSONObject paid = new JSONObject(call(() -> FGMPlatform.FGM_Purchase("gem1"), "FGM_Purchase"));
        assertFalse(paid.getBoolean("isSuc"));
        // The first pay request carries itemType "inapp" for a plain purchase and the account's
        // openId as roleId.
        JSONObject order = new JSONObject(StandInServer.requests("/sdk/pay").get(0));
        assertEquals("inapp", order.getString("itemType"));
        assertEquals(activity.loginData.getString("openId"), order.getString("roleId"));
        assertEquals("1", call(FGMPlatform::FGM_OrderForm, "FGM_OrderForm"));

        StandInServer.markPaid("gem1");
        assertEquals("0", call(FGMPlatform::FGM_OrderForm, "FGM_OrderForm"));
    }

    @Test
    public void oneOrderAtATimeUntilItsAnswer() throws Exception {
        // Three purchases are fired back to back; while the first has no answer yet, the other two
        // are dropped rather than queued.
        FGMPlatform.FGM_Purchase("gem1");
        FGMPlatform.FGM_Purchase("gem2");
        FGMPlatform.FGM_PurchaseByJson("{\"productId\":\"gem3\",\"isCard\":0}");
        Harness.awaitJs("FGM_Purchase", 0);
        // Only one pay request exists after the first answer; a dropped order would have added a
        // second.
        assertEquals(1, StandInServer.requests("/sdk/pay").size());

        // Once the first purchase has been answered, a new purchase goes through, which brings the
        // count to 2.
        call(() -> FGMPlatform.FGM_PurchaseByJson("{\"productId\":\"gem3\",\"isCard\":0}"), "FGM_PurchaseByJson");
        assertEquals(2, StandInServer.requests("/sdk/pay").size());
    }

    @Test
    public void purchaseByJsonIsInappForCard0AndSubsOtherwise() throws Exception {
        // isCard 0 gives "inapp" and any other value, here 2, gives "subs"; unparsable text still
        // places an order with an empty productId and "inapp".
        call(() -> FGMPlatform.FGM_PurchaseByJson("{\"productId\":\"a\",\"isCard\":0}"), "FGM_PurchaseByJson");
        call(() -> FGMPlatform.FGM_PurchaseByJson("{\"productId\":\"b\",\"isCard\":2}"), "FGM_PurchaseByJson");
        call(() -> FGMPlatform.FGM_PurchaseByJson("bad"), "FGM_PurchaseByJson");

        List<String> kinds = new ArrayList<String>();
        for (String body : StandInServer.requests("/sdk/pay")) {
            JSONObject order = new JSONObject(body);
            kinds.add(order.getString("productId") + ":" + order.getString("itemType"));
        }
        assertEquals(Arrays.asList("a:inapp", "b:subs", ":inapp"), kinds);
        // The unparsable text is also reported unchanged, as the data field of a /sdk/diagnosis
        // request.
        assertEquals("bad", new JSONObject(StandInServer.requests("/sdk/diagnosis").get(0)).getString("data"));
    }

    @Test
    public void clickHandlersLogInLogOutAndBuy() throws Exception {
        // The click handlers are instance methods on an FGMPlatform that wraps the activity's SDK
        // client; any View can be passed in as the click source.
        FGMPlatform platform = new FGMPlatform(activity.mSdkClient);
        View v = new View(activity);
        platform.facebookLogin(v);
        platform.googleLogin(v);
        platform.pelmenexLogin(v);
        // The log also holds the startup login, so the three clicks plus that login make the four
        // requests awaited, one for each type from 2 to 5.
        assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4, 5)), types("/sdk/login", 4));

        platform.facebookLogout(v);
        platform.googleLogout(v);
        platform.pelmenexLogout(v);
        // Each of the four logout handlers sends one logout request carrying its own type.
        platform.guestLogout(v);
        assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4, 5)), types("/sdk/logout", 4));

        platform.buyCoins(v);
        Harness.await("pay", () -> !StandInServer.requests("/sdk/pay").isEmpty());
        JSONObject order = new JSONObject(StandInServer.requests("/sdk/pay").get(0));
        assertEquals("com.pelmenex.survivorlegacy.android.30waters", order.getString("productId"));
        // The paying flag reads false once the click purchase has been sent.
        assertFalse(FGMPlatform.m_bIsPaying);
    }

    /** Runs a JS call and waits for its next answer under method. */
    private static String call(Runnable js, String method) throws Exception {
        // The count is taken first, so awaitJs waits for the answer at index before, the new one,
        // and not for an older answer to the same method.
        int before = Harness.js(method).size();
        js.run();
        return Harness.awaitJs(method, before);
    }

    /**
     * This waits until at least count requests are logged, then collects their "type" fields into
     * a set, so duplicate types collapse and only distinct types are compared.
     */
    private static HashSet<Integer> types(String path, int count) throws Exception {
        Harness.await(path, () -> StandInServer.requests(path).size() >= count);
        HashSet<Integer> types = new HashSet<Integer>();
        for (String body : StandInServer.requests(path)) {
            types.add(new JSONObject(body).getInt("type"));
        }
        return types;
    }
}
