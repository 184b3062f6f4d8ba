/*
 * Robolectric tests for the shell that BaseActivity and MainActivity provide around the game: the
 * splash closing when the script reports it has loaded, the loading layer, the back-key exit,
 * lifecycle forwarding and the screenshot file. Each test launches through Harness.launch, which
 * returns an ActivityController, so lifecycle steps can be driven directly.
 */
package eldetia.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.pelmenex.clothesforever.base.JSBridge;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void splashClosesWhenTheGameSaysItHasLoaded() throws Exception {
        Harness.launch();
        assertTrue(BaseActivity.mSplashDialog.isShowing());

        // hideSplash runs on a separate thread, as a script callback would, and the close is
        // awaited because it need not happen on that thread.
        Thread script = new Thread(JSBridge::hideSplash);
        script.start();
        script.join();
        Harness.await("splash closed", () -> !BaseActivity.mSplashDialog.isShowing());
    }

    @Test
    public void loadingLayerShowsAboveTheGameAndHides() {
        MainActivity activity = Harness.launch().get();
        // Child 1 of the container is the loading layer; it starts hidden.
        View loading = activity.container.getChildAt(1);
        assertEquals(View.GONE, loading.getVisibility());

        BaseActivity.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        BaseActivity.closeLoading();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void backKeyToastsThenEndsTheProcessOnASecondPressWithinTwoSeconds() throws Exception {
        BaseActivity activity = Harness.launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and shows the exit toast, starting a two-second window
        // during which isExit stays true.
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("在按一次退出程序", ShadowToast.getTextOfLatestToast());
        Harness.await("the 2 s window to end", () -> !activity.isExit);
        ShadowToast.reset();
        // Once the window has ended, a press only shows the toast again and does not end the
        // process.
        activity.dispatchKeyEvent(back);
        assertEquals("在按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A second press inside the new window kills the process.
        activity.dispatchKeyEvent(back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheEngineIronSourceAndChartboost() {
        ActivityController<MainActivity> controller = Harness.launch();
        controller.pause().stop().destroy();

        // The engine's first logged call is skipped; after it come resume, pause and destroy, in
        // that order.
        assertEquals(Arrays.asList("onResume", "onPause", "onDestory"),
                Harness.logs("GameEngine").subList(1, 4));
        // IronSource gets only resume and pause, while Chartboost gets all five lifecycle steps
        // from start to destroy.
        assertEquals(Arrays.asList("onResume MainActivity", "onPause MainActivity"), Harness.logs("IronSource"));
        assertEquals(Arrays.asList("onStart MainActivity", "onResume MainActivity", "onPause MainActivity",
                "onStop MainActivity", "onDestroy MainActivity"), Harness.logs("Chartboost"));
    }

    @Test
    public void screenshotWritesThePng() {
        MainActivity activity = Harness.launch().get();
        File png = new File(Environment.getExternalStorageDirectory(), "screenshot.png");

        activity.screenshot();
        // The PNG written is decoded and must be as wide as the screen bitmap.
        assertEquals(activity.getScreenBitmap().getWidth(), BitmapFactory.decodeFile(png.getPath()).getWidth());
    }
}
