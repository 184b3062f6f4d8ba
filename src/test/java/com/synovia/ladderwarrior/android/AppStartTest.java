/*
 * Starts MainActivity through Harness and checks four things: the guest login data, the exact
 * engine init line logged under GameEngine, and the start-up events found in the request bodies
 * StandInServer recorded for /sdk/event.
 */
package com.synovia.ladderwarrior.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLogsInAsGuestAndStartsTheEngineWithTheSnUrl() throws Exception {
        MainActivity activity = Harness.start();

        JSONObject login = activity.loginData;
        assertEquals(4, login.getInt("provider"));
        // The whole line must match, including the URL and the option map.
        assertTrue(Harness.logs("GameEngine").contains(
                "init gameUrl=https://cdn.gamehost.example/20/10/sn/h5/index.js options={localize=false, gameUrl=https://cdn.gamehost.example/20/10/sn/h5/index.js}"));
        assertTrue(eventsContain("app1_game_launch"));
        assertTrue(eventsContain("app1_init_sdk_begin"));
        assertTrue(eventsContain("app1_init_sdk_success"));
        assertTrue(eventsContain("login_callback_info"));
    }

    /**
     * Returns true as soon as any recorded event body contains key anywhere as a substring.
     */
    private static boolean eventsContain(String key) {
        List<String> events = StandInServer.requests("/sdk/event");
        for (String event : events) {
            if (event.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
