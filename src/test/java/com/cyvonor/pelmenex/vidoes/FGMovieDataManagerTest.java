/*
 * Drives the movie data manager end to end against a local HTTP server holding two ad entries, one
 * that lands in the window list and one in the full-screen list. Downloads are first seen failing
 * while no file is served; the test then serves the files and advances the main looper in
 * 10-second steps until retries succeed. The window entry flips from bundled to downloaded. The
 * full-screen entry is launched through FGMPlatform.Ad_SetOurAd, first with the bundled path and
 * then with the downloaded one, and the player shows the gif view on completion.
 */
package com.cyvonor.pelmenex.vidoes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.activity.FGVideoActivity;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import eldetia.game.Market.FGMPlatform;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FGMovieDataManagerTest {

    @Test
    public void serverAdsAreDownloadedRetriedAndReplaceTheBundledVideos() throws Exception {
        // The full-screen entry targets the bundled movie's app (30), and its image comes over plain http.
        StandInServer.start();
        StandInServer.putAd(new JSONObject("{category:'小窗口广告',adv_name:'web_min',to_name:'31',show_name:'Web Game',"
                + "url:'com.example.webgame',adv_info:{video:['127.0.0.1:18443/ads/w.mp4']}}"));
        StandInServer.putAd(new JSONObject("{category:'全屏广告',adv_name:'web_movie',to_name:'30',url:'com.example.webmovie',"
                + "adv_info:{video:['//127.0.0.1:18443/ads/f.mp4'],img:['http://127.0.0.1:18080/ads/end.gif']}}"));
        // 1500 zero bytes; the content only has to match byte for byte after the download.
        byte[] video = new byte[1500];
        MainActivity main = Harness.start();
        final FGMovieDataManager data = FGMovieDataManager.getInstance();
        // No file is served at /ads/w.mp4 yet, so this first attempt must fail; the wait only
        // proves it was made.
        Harness.await("window download tried", () -> !StandInServer.requests("/ads/w.mp4").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // This list reference is kept and read again after the retry, so the manager must update
        // the same list in place.
        final List<FGMovieModel> window = data.getAllAvailableWindowVideos();
        assertEquals(1, window.size());
        assertFalse(window.get(0).isWebVideo);

        StandInServer.putFile("/ads/w.mp4", video);
        // Each poll advances the main looper by 10 s so scheduled retries can fire, then reads the
        // first element of the list held since before the retry.
        Harness.await("window video downloaded on retry", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return window.get(0).isWebVideo;
        });
        assertEquals(1, window.size());
        assertEquals("Web Game", window.get(0).app_name);
        assertArrayEquals(video, Files.readAllBytes(new File(window.get(0).path).toPath()));

        final List<FGMovieModel> full = data.getAllAvailableFullScreenVideos();
        // Showing the ad before the full-screen file exists must start the player with the bundled
        // movie's path in the "vidoe_path" extra.
        FGMPlatform.Ad_SetOurAd();
        assertFalse(full.get(0).isWebVideo);
        assertEquals(full.get(0).path, shadowOf(main).getNextStartedActivity().getStringExtra("vidoe_path"));
        // The image URL is served the app's own raw max resource, so real GIF bytes are
        // downloaded.
        try (InputStream gif = main.getResources().openRawResource(R.raw.max)) {
            StandInServer.putFile("/ads/end.gif", gif.readAllBytes());
        }
        // mAllImageModels is private, so it is read through reflection; one element means the
        // image arrived while the full-screen video is still the bundled one.
        final Field images = FGMovieDataManager.class.getDeclaredField("mAllImageModels");
        images.setAccessible(true);
        Harness.await("image downloaded beside the bundled movie", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return ((List<?>) images.get(data)).size() == 1;
        });
        // Only now is the full-screen video served; the wait needs the single entry to hold the
        // downloaded video and its one image.
        StandInServer.putFile("/ads/f.mp4", video);
        Harness.await("full-screen video and its image", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return full.size() == 1 && full.get(0).isWebVideo && full.get(0).imgs.size() == 1;
        });
        FGMPlatform.Ad_SetOurAd();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(full.get(0).path, intent.getStringExtra("vidoe_path"));
        // The player is built from the intent that was actually launched, so it receives the
        // downloaded path.
        FGVideoActivity player = Robolectric.buildActivity(FGVideoActivity.class, intent).setup().get();
        // Firing the completion listener by hand simulates the video ending, after which the gif
        // view must be visible.
        shadowOf((VideoView) player.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, player.findViewById(R.id.gif_view).getVisibility());
    }
}
