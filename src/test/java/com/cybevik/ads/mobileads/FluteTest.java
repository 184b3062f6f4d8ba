/*
 * Robolectric tests of Flute against StandInServer, a local server whose open answer sets Flute's
 * debug and send-log modes. The tests check that initPub fetches that configuration and that
 * sendDebugLog posts only in send-log mode. They also check getDebugEvent's time format, the
 * single config cache, FluteAdPosition's parsing and HttpMockResponse's canned answers by code.
 */
package com.cybevik.ads.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cybevik.ads.common.ClientMetadata;
import com.cybevik.ads.network.FSOpenResponse;
import com.cybevik.ads.network.HttpMockResponse;
import com.synovia.ladderwarrior.android.Harness;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FluteTest {

    @Test
    public void initPubTakesTheOpenConfigAndSendDebugLogPostsOnlyInSendLogMode() throws Exception {
        StandInServer.start();
        StandInServer.clear();
        // The asserts below read the first flag back as local debug mode and the second as
        // send-log mode.
        StandInServer.setFluteModes(true, false);
        Flute.initPub(RuntimeEnvironment.getApplication(), "channel", "app1");
        // The configuration arrives asynchronously, so the test waits until the log server address
        // is set.
        Harness.await("open config", () -> Flute.getLog_server() != null);
        assertTrue(Flute.getIsLocalDebugMode());
        assertFalse(Flute.getIsSendLogMode());
        assertEquals("http://127.0.0.1:18080/flute/log", Flute.getLog_server());
        assertEquals("http://127.0.0.1:18080/flute/conf", Flute.getConfig_server());
        String aid = ClientMetadata.getInstance().getAid();
        // The open request's body is the device aid from ClientMetadata, sent as a form field.
        assertEquals("aid=" + aid, StandInServer.requests("/flute/open").get(0));
        // This call is made while send-log mode is off; the single log counted below shows that it
        // posted nothing.
        Flute.sendDebugLog("banner", "channel", "unit0", "{}", 1L, "off");

        StandInServer.setFluteModes(false, true);
        Flute.initPub(RuntimeEnvironment.getApplication(), "channel", "app1");
        Harness.await("send-log mode", Flute::getIsSendLogMode);
        assertFalse(Flute.getIsLocalDebugMode());
        Flute.sendDebugLog("banner", "channel", "unit1", "{}", 2L, "on");
        Harness.await("log", () -> !StandInServer.requests("/flute/log").isEmpty());
        List<String> logs = StandInServer.requests("/flute/log");
        assertEquals(1, logs.size());
        // The posted log carries the ad unit, the events text and the same aid as the open
        // request.
        JSONObject log = new JSONObject(logs.get(0));
        assertEquals("unit1", log.getString("adUnitId"));
        assertEquals("on", log.getString("events"));
        assertEquals(aid, log.getString("aid"));
    }

    @Test
    public void getDebugEventStampsTheTimeAndGetConfigCacheIsOneCache() {
        // GregorianCalendar counts months from zero, so the expected month field is one more than
        // the argument; the 89 added milliseconds are padded to three digits.
        long time = new GregorianCalendar(2020, 2, 4, 5, 6, 7).getTimeInMillis() + 89;
        Map<String, String> event = Flute.getDebugEvent(time, "load", "ok");
        assertEquals("03-04 05:06:07:089", event.get("time"));
        assertEquals("load", event.get("action"));
        assertEquals("ok", event.get("value"));
        // Two calls returning the same object show one shared cache, sized 128 KiB.
        assertSame(Flute.getConfigCache(), Flute.getConfigCache());
        assertEquals(128 * 1024, Flute.getConfigCache().maxSize());
    }

    @Test
    public void getFsAdPositionScalesBySizeOrPixelAndReadsTheCanvas() {
        // The icon's y is given as a string and must still parse as a number.
        String json = "[{\"name\":\"canvas\",\"scale\":2,\"bgcolor\":\"#fff\"},{\"name\":\"icon\",\"x\":0.5,"
                + "\"y\":\"0.25\",\"w\":0.1,\"h\":0.2,\"index\":2,\"textSize\":12,\"color\":\"#000\",\"bgColor\":\"#111\"}]";
        FluteAdPosition.Position icon = position(json, 100, 200, 7, 1f, "icon");
        // With width 100, x and width are the fractions times the width (0.5×100=50, 0.1×100=10);
        // y and height come out as 60 and 48 here and again with height 100 below.
        assertBox(icon, 50, 60, 10, 48);
        assertEquals(2, icon.index);
        assertEquals(12, icon.textSize);
        assertEquals("#000", icon.color);
        assertEquals("#111", icon.bgcolor);
        assertBox(position(json, 200, 100, 7, 2f, "icon"), 100, 60, 20, 48);
        // With zero width and height, the fractions are instead multiplied by the pixel value 3
        // (0.5×3=1.5, 0.2×3=0.6).
        assertBox(position(json, 0, 0, 3, 2f, "icon"), 1.5, 0.75, 0.3, 0.6);
        FluteAdPosition.Position canvas = position(json, 100, 200, 1, 1f, "canvas");
        assertEquals(2, canvas.scale);
        assertEquals("#fff", canvas.bgcolor);
        // Text that is not JSON gives null, not an exception.
        assertNull(FluteAdPosition.getFsAdPosition("not json", 100, 200, 1, 1f));
    }

    private static FluteAdPosition.Position position(String json, int w, int h, int pixel, float ratio, String name) {
        return FluteAdPosition.getFsAdPosition(json, w, h, pixel, ratio).get("audience-network").getPositions().get(name);
    }

    private static void assertBox(FluteAdPosition.Position p, double x, double y, double w, double h) {
        assertEquals(x, p.x, 1e-6);
        assertEquals(y, p.y, 1e-6);
        assertEquals(w, p.width, 1e-6);
        assertEquals(h, p.heigth, 1e-6);
    }

    @Test
    public void httpMockResponseAnswersEachCodeWithItsWaterfallAndNullForAnUnknownOne() throws Exception {
        String[] networks = {"", "audience-network", "admob", "mopub", "unity", "vungle", "adcolony", "tapjoy"};
        String[] formats = {"banner", "interstitial", "native"};
        HttpMockResponse mock = HttpMockResponse.invoke();
        for (String code : ("1000 1100 1001 1101 1002 1102 1003 1004 1005 1006 2000 2100 2001 2101 2002 2102 2003 "
                + "2004 2005 2006 3000 3100 3001 3101 3002 3102 3003 3004 3005 3006 4001 4002 4102 5001 5002 5102 "
                + "6001 6002 6102 7001 7002 7101").split(" ")) {
            // Each code is read digit by digit: the first digit picks the network, the second
            // marks an error variant and the fourth the format.
            int group = code.charAt(0) - '0';
            int last = code.charAt(3) - '0';
            JSONObject body = new JSONObject(new String(mock.get(code).data, StandardCharsets.UTF_8));
            JSONArray waterfall = body.getJSONArray("waterfall");
            // Groups 1 to 3 map the fourth digit to a format, and any digit above 2 counts as
            // native (1003 gives native); higher groups are interstitial video, except 7002, which
            // is an offerwall.
            String type = group <= 3 ? formats[Math.min(last, 2)] : code.equals("7002") ? "offerwall" : "interstitial-vedio";
            assertEquals(code, type, body.getString("adType"));
            assertEquals(code, networks[group], waterfall.getJSONObject(0).getString("name"));
            // Only groups 1 to 3 with second digit 1, such as 1100, point the first network at a
            // custom class whose name contains "Error".
            assertEquals(code, group <= 3 && code.charAt(1) == '1',
                    waterfall.getJSONObject(0).getString("customClass").contains("Error"));
        }
        assertNull(mock.get("9999"));
        // Code "100" holds the canned open response, with debug and send-log both on.
        FSOpenResponse open = FSOpenResponse.parse(mock.get("100"));
        assertTrue(open.getDebugmode());
        assertTrue(open.getSendlog());
        assertTrue(open.getLogserver().endsWith("/api/v1_2/logj"));
        assertTrue(open.getConfserver().endsWith("/api/v1_2/adconf"));
    }
}
