/*
 * Sends diagnosis reports and expects no reply. Both public calls go through one send that adds up
 * to two fields to FGSDK.params() and posts with no listener, so answers are only logged.
 */
package com.cyvonor.pelmenex.events;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.log.MsgLoger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诊断上报 / diagnosis reports (bad data from the game, network tests), POSTed to the server's
 * /sdk/diagnosis route.
 */
public class ReportDataEvents {

    private static final String TAG = "ReportDataEvents";
    private static ReportDataEvents sEvents;

    public static synchronized ReportDataEvents getInstances() {
        if (sEvents == null) {
            sEvents = new ReportDataEvents();
        }
        return sEvents;
    }

    /** Sends {<common fields>,"data":data}. */
    public void diagnosisEvent(String data) {
        send("data", data, null);
    }

    /** Sends {<common fields>,"url":url,"params":paramsJson}. */
    public void diagnosisEvent(String url, String paramsJson) {
        send("url", url, paramsJson);
    }

    private void send(String key, String value, String params) {
        JSONObject body = FGSDK.getInstances().params();
        try {
            body.put(key, value);
            // org.json drops a key whose value is null, so the one-argument report carries no
            // params field at all, and a null value leaves out its own key too.
            body.put("params", params);
        } catch (JSONException e) {
            MsgLoger.w(TAG, e);
        }
        FGSDK.getInstances().request("/sdk/diagnosis", body, null, false);
    }
}
