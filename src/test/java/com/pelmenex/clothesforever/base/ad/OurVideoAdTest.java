/*
 * Tests the game's own video ad player, FGVideoActivity, started through FGMPlatform.Ad_SetOurAd
 * or through playVideoWithCallback with a listener. The play helper runs the call, builds the
 * started activity from its intent, gives the video a 30-second duration and fires the prepared
 * listener as a real player would. The first test follows one showing from the bundled movie and
 * countdown to the store link and the return button. The second checks the codes for a back press,
 * a completion and a play error, as reported by Ad_SetOurAd and by the listener.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.activity.FGVideoActivity;
import com.cyvonor.pelmenex.vidoes.MSDKVideoLoader;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eldetia.game.Market.FGMPlatform;

@RunWith(RobolectricTestRunner.class)
public class OurVideoAdTest {

    private MainActivity main;

    /**
     * The call must start the player before it returns; otherwise intent is null and the next line
     * fails.
     */
    private FGVideoActivity play(Runnable call) {
        call.run();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FGVideoActivity.class.getName(), intent.getComponent().getClassName());
        FGVideoActivity player = Robolectric.buildActivity(FGVideoActivity.class, intent).setup().get();
        // The countdown label is checked against this 30000 ms duration, set before the prepared
        // callback fires.
        video(player).setDuration(30000);
        video(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        return player;
    }

    private static ShadowVideoView video(FGVideoActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.videoView));
    }

    private static void finishVideo(FGVideoActivity player) {
        video(player).getOnCompletionListener().onCompletion(null);
    }

    /**
     * Gives posted work 200 ms of main-looper time before the report lists are read.
     */
    private static void afterReport() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void ourAdPlaysTheBundledMovieCountsDownOpensTheStoreAndReportsOneAfterTheReturnButton() throws Exception {
        main = Harness.start();
        int before = Harness.js("Ad_SetOurAd").size();
        final FGVideoActivity player = play(FGMPlatform::Ad_SetOurAd);
        // The player must use the raw movie resource of the app's own package.
        assertEquals("android.resource://" + main.getPackageName() + "/" + R.raw.movie, video(player).getVideoURIString());
        final TextView label = player.findViewById(R.id.time_label);
        Harness.await("countdown 30", () -> "30".equals(label.getText().toString()));
        ((VideoView) player.findViewById(R.id.videoView)).seekTo(12500);
        Harness.await("countdown 17", () -> "17".equals(label.getText().toString()));

        long now = SystemClock.uptimeMillis();
        // A touch at (5, 5) on the frame layout must open the store page of the advertised app.
        player.findViewById(R.id.frame_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Harness.await("store page", () -> {
            Intent store = shadowOf(main).getNextStartedActivity();
            return store != null && store.getDataString().endsWith("details?id=com.example.othergame");
        });

        View back = player.findViewById(R.id.finish_video_btn);
        // The return button stays hidden while the video plays and appears once it ends, when the
        // countdown label is removed.
        assertEquals(View.INVISIBLE, back.getVisibility());
        finishVideo(player);
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        // The surface coming back after the end prepares the player again; the finished video stays paused.
        video(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
        back.performClick();
        assertTrue(player.isFinishing());
        afterReport();
        // Reads the report made by this showing, at the index recorded before it.
        assertEquals("1", Harness.js("Ad_SetOurAd").get(before));
    }

    @Test
    public void playerCodesAreOneForBackBeforeTheEndZeroAfterItTwoOnAPlayErrorAndOurAdReportsZeroForNonZero()
            throws Exception {
        main = Harness.start();
        int before = Harness.js("Ad_SetOurAd").size();
        // A back press before the end must make Ad_SetOurAd report 0.
        play(FGMPlatform::Ad_SetOurAd).onBackPressed();
        afterReport();
        assertEquals("0", Harness.js("Ad_SetOurAd").get(before));

        final List<Integer> codes = new ArrayList<Integer>();
        final MSDKVideoLoader.VideoListener listener = new MSDKVideoLoader.VideoListener() {
            @Override
            public void onReturnWithVideoFinished(JSONObject result) {
                codes.add(result.optInt("code"));
            }

            @Override
            public void onReturnWithVideoFailed(JSONObject result) {
                codes.add(result.optInt("code"));
            }
        };
        // The same listener collects the code of each of the three showings below.
        Runnable call = () -> FGMPlatform.m.playVideoWithCallback(listener);
        play(call).onBackPressed();
        afterReport();
        FGVideoActivity player = play(call);
        finishVideo(player);
        player.onBackPressed();
        afterReport();
        player = play(call);
        // An error listener returning true marks the error as handled, so VideoView shows no error
        // dialog; the player must then finish itself.
        assertTrue("handled, with no error dialog", video(player).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertTrue(player.isFinishing());
        afterReport();
        // Codes in order: 1 for back before the end, 0 for back after completion, 2 for the play
        // error.
        assertEquals("[1, 0, 2]", codes.toString());
    }
}
