/*
 * Application class that installs MultiDex as soon as its base context is attached, before other
 * app code runs.
 */
package eldetia.game.base;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MeimeiApplication extends MultiDexApplication{

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
