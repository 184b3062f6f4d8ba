// Stand-in for the game engine's Java-to-script bridge: instead of calling into the script it logs
// each answer under the tag "ExportJavaFunction" as "Class.method: value", so a run or a test can
// read what the script would get.
package eldetia.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    private static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + ": " + value);
    }
}
