/*
 * Builds a small event object, wraps it with FGSDK.params() under "event" and posts it to
 * /sdk/event with no listener. The server's answer is only logged by FGSDK.request, and a failure
 * goes nowhere.
 */
package com.cyvonor.pelmenex.events;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.log.MsgLoger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报 / game events, POSTed to the server's /sdk/event route as {<common fields>,"event":{..}}.
 */
public class FGAppEvent {

    private static final String TAG = "FGAppEvent";

    /**
     * json is an event object (single quotes allowed); any other text is sent as its eventKey.
     */
    public static void logEvent(String json) {
        JSONObject event;
        try {
            event = new JSONObject(json);
        } catch (Exception e) {
            // Any parse failure, a JSON array included, falls back to the raw text as the key:
            // logging level_up sends {"eventKey":"level_up"}.
            event = event(json);
        }
        send(event);
    }

    public static void eventAchievedLevel(int level) {
        JSONObject event = event("achieved_level");
        try {
            // The level sits beside the key: level 5 gives
            // {"eventKey":"achieved_level","level":5}.
            event.put("level", level);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        send(event);
    }

    public static void eventCompletedTutorial() {
        send(event("completed_tutorial"));
    }

    public static void eventCreateNickNameSuc() {
        send(event("create_nickname_success"));
    }

    private static JSONObject event(String key) {
        JSONObject event = new JSONObject();
        try {
            event.put("eventKey", key);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        return event;
    }

    private static void send(JSONObject event) {
        JSONObject body = FGSDK.getInstances().params();
        try {
            body.put("event", event);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        FGSDK.getInstances().request("/sdk/event", body, null, false);
    }
}
