// Stand-in for the game engine plug-in: it keeps the options it is given, logs each call under the
// tag "GameEngine" (the script itself is not run here) and gives an empty AbsoluteLayout as the game view.
package eldetia.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.HashMap;
import java.util.Map;

import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context mContext;
    private final Map<String, String> mOptions = new HashMap<String, String>();
    private IPluginRuntimeProxy mProxy;
    private AbsoluteLayout mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int threads) {
        mView = new AbsoluteLayout(mContext);
        Log.i(TAG, "init gameUrl=" + mOptions.get("gameUrl") + " options=" + mOptions);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestory");
    }
}
