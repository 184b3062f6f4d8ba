package com.cyvonor.pelmenex.utils;

import com.cyvonor.pelmenex.log.MsgLoger;
import com.google.gson.Gson;

/**
 * 对象与 JSON 互转 / object and JSON conversion through Gson.
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";
    /**
     * Gson instances are thread-safe, so this one serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String objetcToJson(Object obj) {
        // A null obj gives the text "null".
        return GSON.toJson(obj);
    }

    /**
     * Returns null when the text is not JSON of that shape.
     */
    public static <T> T jsonToObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            MsgLoger.w(TAG, e);
            return null;
        }
    }
}
