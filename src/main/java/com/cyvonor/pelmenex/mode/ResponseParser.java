package com.cyvonor.pelmenex.mode;

import com.cyvonor.pelmenex.log.MsgLoger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * 解析服务器返回 / copies the keys of an answer into the result's fields of the same name
 * (boolean, int and String fields, superclass fields included). A null answer leaves the result as
 * it was, so isSuc() stays false.
 */
public class ResponseParser {

    private static final String TAG = "ResponseParser";

    public static <T> T json2Oject(T result, JSONObject json) {
        if (json == null) {
            return result;
        }
        // Stops before Object, so inherited fields such as Result's isSuc and msg are filled as
        // well.
        for (Class<?> c = result.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String key = f.getName();
                // Static fields and keys absent from the answer are left alone, so such a field
                // keeps its current value.
                if (Modifier.isStatic(f.getModifiers()) || !json.has(key)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // Fields of other types are skipped; a value of the wrong JSON type becomes
                    // false, 0 or its text.
                    if (f.getType() == boolean.class) {
                        f.setBoolean(result, json.optBoolean(key));
                    } else if (f.getType() == int.class) {
                        f.setInt(result, json.optInt(key));
                    } else if (f.getType() == String.class) {
                        f.set(result, json.optString(key));
                    }
                } catch (IllegalAccessException e) {
                    MsgLoger.w(TAG, e);
                }
            }
        }
        return result;
    }
}
