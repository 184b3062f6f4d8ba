/*
 * Sends named analytics events: logEvent wraps the name in a JSON object with eventKey, isAd false
 * and isPf true, logs it twice, and passes its string form to FGAppEvent. Any exception is printed
 * and swallowed, so callers never see a failure.
 */
package eldetia.game.base;

import android.util.Log;

import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.log.MsgLoger;

import org.json.JSONObject;

public class EventUtils {

    private static final String TAG = EventUtils.class.getName();

    /**
     * Event names that BaseActivity logs at launch and around SDK init.
     */
    public static final String APP_LAUNCH = "app1_game_launch";
    public static final String APP_INIT_SDK_BEGIN = "app1_init_sdk_begin";//初始化SDK开始
    public static final String APP_INIT_SDK_SUCCESS = "app1_init_sdk_success"; //初始化SDK成功

    public static void logEvent(String eventName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("eventKey", eventName);
            obj.put("isAd", false);
            obj.put("isPf", true);
            MsgLoger.d(TAG, obj.toString());
            Log.e(TAG, "eventName:" + eventName);

            FGAppEvent.logEvent(obj + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
