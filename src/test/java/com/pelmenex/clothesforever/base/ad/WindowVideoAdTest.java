/*
 * Tests the window video, a video view laid over the game. FGMPlatform.Ad_SetWindowAd takes the
 * script's JSON, and GameMinAd moves its FGLocalMovieLoader view to match. FGLocalMovieLoader and
 * FGMPlatform.m can also open a view in a layout, on the decor view or at a point, and remove it.
 * Playback steps through FGMovieDataManager's shared list of window videos, which the tests change
 * and restore in finally blocks. The 360x568 dp mdpi screen set by @Config yields the expected
 * translations, margins and sizes, since one dp is one px at mdpi.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.vidoes.FGLocalMovieLoader;
import com.cyvonor.pelmenex.vidoes.FGMovieDataManager;
import com.cyvonor.pelmenex.vidoes.FGMovieModel;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eldetia.game.Market.FGMPlatform;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h568dp-mdpi")
public class WindowVideoAdTest {

    private MainActivity main;

    private MainActivity start() throws Exception {
        main = Harness.start();
        // Advances the main looper a further 500 ms after guest login before any test inspects
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    private String raw(int id) {
        // Builds the android.resource URI of a raw resource from the package name and R.raw id,
        // the form the video views are asserted to hold.
        return "android.resource://" + main.getPackageName() + "/" + id;
    }

    /**
     * Translations must match within 0.01 px and both scale axes within 0.001.
     */
    private static void assertAt(View view, float x, float y, float scale) {
        assertEquals(x, view.getTranslationX(), 0.01);
        assertEquals(y, view.getTranslationY(), 0.01);
        assertEquals(scale, view.getScaleX(), 0.001);
        assertEquals(scale, view.getScaleY(), 0.001);
    }

    @Test
    public void windowAdPlaysTheMinVideoWhereTheScriptPutsItAndParksItOffScreenWhenHidden() throws Exception {
        start();
        // Counts earlier Ad_SetWindowAd reports, so the check at the end looks only at the four
        // this test produces.
        int before = Harness.js("Ad_SetWindowAd").size();
        // scale arrives as the string "2" here and as the number 2 later; both are read.
        FGMPlatform.Ad_SetWindowAd("{\"visible\":true,\"x\":400,\"y\":300,\"scale\":\"2\",\"fixHeight\":1}");
        // mLoader is private, so it is read by reflection from the instance GameMinAd.init()
        // returns.
        Field f = GameMinAd.class.getDeclaredField("mLoader");
        f.setAccessible(true);
        FGLocalMovieLoader loader = (FGLocalMovieLoader) f.get(GameMinAd.init());
        ShadowVideoView video = shadowOf(loader.mVideoView);
        assertSame(main.container, loader.mView.getParent());
        assertEquals(raw(R.raw.min), video.getVideoURIString());
        // Until the video reports prepared, the view sits at translation X 3000.
        assertEquals(3000, loader.mView.getTranslationX(), 0);
        video.getOnPreparedListener().onPrepared(null);
        // With fixHeight 1, coordinates are multiplied by 0.5 and then offset by half the 360x568
        // px screen. So 400 becomes 200 - 180 = 20, and 300 becomes 150 - 284 = -134. The scale, 2
        // x 0.5, comes to 1.
        assertAt(loader.mView, 400 * 0.5f - 180, 300 * 0.5f - 284, 1f);

        // Hidden means parked at 3000,3000 with playback paused; the scale is left as it was.
        FGMPlatform.Ad_SetWindowAd("{\"visible\":false,\"x\":400,\"y\":300,\"scale\":\"2\",\"fixHeight\":1}");
        assertAt(loader.mView, 3000, 3000, 1f);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        FGMPlatform.Ad_SetWindowAd("{\"visible\":true,\"x\":400,\"y\":300,\"scale\":2,\"fixHeight\":0}");
        // With fixHeight 0, the factor is 0.5625. So x is 225 - 180 = 45, y is 168.75 - 284 =
        // -115.25, and the scale is 2 x 0.5625 = 1.125. Playback starts again.
        assertAt(loader.mView, 400 * 0.5625f - 180, 300 * 0.5625f - 284, 1.125f);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Malformed JSON parks the view like a hidden call and keeps the last good scale, 1.125.
        FGMPlatform.Ad_SetWindowAd("{visible:");
        assertAt(loader.mView, 3000, 3000, 1.125f);
        // All four calls, the malformed one included, report "1" to the script.
        assertEquals("[1, 1, 1, 1]", Harness.js("Ad_SetWindowAd").subList(before, before + 4).toString());
    }

    @Test
    public void loaderOpensInALayoutOnTheDecorViewOrAtAPointAndRemovesItsWindow() throws Exception {
        start();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Opens three loaders: into main.container, centred on the decor view, and at point 10,20
        // with scale 0.5.
        FGLocalMovieLoader inLayout = FGMPlatform.m.playWindowVideosPrivate(main, main.container);
        FGLocalMovieLoader centred = new FGLocalMovieLoader();
        FGLocalMovieLoader placed = new FGLocalMovieLoader();
        FrameLayout.LayoutParams centre = (FrameLayout.LayoutParams) centred.playWindowVideos(main).getLayoutParams();
        FrameLayout.LayoutParams point = (FrameLayout.LayoutParams) placed.playWindowVideos(main, 10, 20, 0.5f).getLayoutParams();

        assertSame(main.container, inLayout.mView.getParent());
        assertEquals(230, inLayout.mView.getLayoutParams().width);
        assertSame(decor, centred.mView.getParent());
        // (360 - 230) / 2 = 65 and (568 - 318) / 2 = 125 centre the 230x318 view on the screen.
        assertEquals("65 125 230 318", centre.leftMargin + " " + centre.topMargin + " " + centre.width + " " + centre.height);
        assertSame(decor, placed.mView.getParent());
        // Scale 0.5 halves 230x318 to 115x159 (159 exactly), placed at margins 10 and 20.
        assertEquals("10 20 115 159", point.leftMargin + " " + point.topMargin + " " + point.width + " " + point.height);
        // Each loader must start the min video, and removeWindowVideos must detach its view.
        for (FGLocalMovieLoader loader : new FGLocalMovieLoader[]{inLayout, centred, placed}) {
            assertEquals(raw(R.raw.min), shadowOf(loader.mVideoView).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(loader.mVideoView).getCurrentVideoState());
            FGMPlatform.m.removeWindowVideos(loader);
            assertNull(loader.mView.getParent());
        }
    }

    @Test
    public void playNextGoesThroughTheListWrapsFollowsRemovalsClosesWhenItsVideoIsGoneAndAnErrorStopsTheOnlyVideo() throws Exception {
        start();
        // This is the manager's shared list, so the loader sees every change below. The finally
        // block restores it to just min, its first entry.
        List<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();
        FGMovieModel min = list.get(0);
        FGMovieModel movie = model(raw(R.raw.movie));
        FGMovieModel max = model(raw(R.raw.max));
        list.add(movie);
        try {
            FGLocalMovieLoader loader = FGMPlatform.m.playWindowVideosPrivate(main, main.container);
            ShadowVideoView video = shadowOf(loader.mVideoView);
            // A completion moves from min, the first entry, to movie.
            video.getOnCompletionListener().onCompletion(new MediaPlayer());
            assertEquals(movie.path, video.getVideoURIString());
            // onError must return true and, playing the last entry, wrap back to min.
            assertTrue("handled, so no completion follows",
                    video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
            assertEquals(min.path, video.getVideoURIString());
            list.remove(min);
            // With min removed, the list is [movie], and the next completion plays movie.
            video.getOnCompletionListener().onCompletion(new MediaPlayer());
            assertEquals(movie.path, video.getVideoURIString());
            list.remove(movie);
            list.add(min);
            list.add(max);
            // Now the list is [min, max] and the playing movie is not in it. The completion closes
            // the view instead of advancing, so its parent becomes null.
            video.getOnCompletionListener().onCompletion(new MediaPlayer());
            assertNull(loader.mView.getParent());
        } finally {
            list.clear();
            list.add(min);
        }
        ShadowVideoView only = shadowOf(FGMPlatform.m.playWindowVideosPrivate(main, main.container).mVideoView);
        // With only min in the list, an error leaves playback stopped rather than restarting it.
        only.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(ShadowVideoView.STOP, only.getCurrentVideoState());
    }

    @Test
    public void bundledWindowVideosSkipTheOwnAppAndEntriesWithoutNameOrPackageAndASwitchOfZeroRemovesOne()
            throws Exception {
        start();
        // The server switch named "off" answers "0", and the video of that name is expected to
        // leave the list once the answer arrives.
        StandInServer.setSwitch("off", "0");
        final List<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();
        // A copy of the shared list is kept for the finally block to restore.
        List<FGMovieModel> saved = new ArrayList<FGMovieModel>(list);
        list.clear();
        try {
            // Only the videos of entry 33, min and off, are listed. Entries 31 and 32 lack to_name
            // or app. Entry 20's video "own" is left out even though it has both fields.
            FGMPlatform.m.setWindowVideos(new JSONObject("{'20':{app:'a',to_name:'A',videos:['own']},"
                    + "'31':{app:'b',videos:['noname']},'32':{to_name:'C',videos:['nopkg']},"
                    + "'33':{app:'d',to_name:'D',videos:['min','off']}}"));
            assertEquals("[min, off]", names(list));
            // The switch's effect follows the server's answer, so it is awaited rather than
            // asserted at once.
            Harness.await("switch of off answered", () -> "[min]".equals(names(list)));
        } finally {
            list.clear();
            list.addAll(saved);
        }
    }

    /**
     * Joins each model's video_name in list order, e.g. "[min, off]".
     */
    private static String names(List<FGMovieModel> list) {
        List<String> names = new ArrayList<String>();
        for (FGMovieModel model : list) {
            names.add(model.video_name);
        }
        return names.toString();
    }

    /**
     * path doubles as video_name, so names() prints the URI for models built here.
     */
    private static FGMovieModel model(String path) {
        FGMovieModel model = new FGMovieModel();
        model.type = 1;
        model.path = path;
        model.video_name = path;
        return model;
    }
}
