/*
 * Shows a small looping video window that promotes another game, placed from coordinates sent as
 * JSON. init creates the single instance. Half a second later, initMinWindow registers the
 * promoted app with FGMPlatform and records the screen size in dp along with the density.
 * Ad_SetWindowAd then reads visibility, position and scale, and on the UI thread it creates, shows
 * or hides the window; showMinWin turns design coordinates into a pixel translation and starts
 * playback. The three static other* strings and platform must be set before initMinWindow runs.
 */
package com.pelmenex.clothesforever.base.ad;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.cyvonor.pelmenex.events.ReportDataEvents;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.vidoes.FGLocalMovieLoader;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

import org.json.JSONObject;

public class GameMinAd {
    private static GameMinAd self;
    private static final String TAG = "GameMinAd";
    /**
     * Multiplier read from the JSON, applied on top of the screen-fit factor in showMinWin.
     */
    private float scale;
    private String _params;
    /**
     * When 1, showMinWin fits the 1136-unit design height to the screen; any other value fits the
     * 640-unit design width.
     */
    private int fixHeight;
    public BaseActivity platform;

    /**
     * Null until the first visible request; holds the window view and its video view, and
     * removeWindowADVideo sets it back to null.
     */
    private FGLocalMovieLoader mLoader;
    /**
     * Screen size in dp (pixels divided by density), filled by initMinWindow; all three stay 0 if
     * that method failed.
     */
    private float screenWidth = 0;
    private float screenHeight = 0;
    private float screenDensity = 0;
    /**
     * Position in the 640 by 1136 design space, read from the JSON.
     */
    private float x = 0;
    private float y = 0;
    /**
     * Lets the prepared callback show each newly created window at most once.
     */
    private boolean isInit;

    public static String otherGameName;
    public static String otherAppId;
    public static String otherPackageId;

    /**
     * Returns the shared instance. The no-argument Handler binds to the calling thread's Looper,
     * so the first call must come from a thread that has one, such as the main thread.
     */
    public static GameMinAd init() {
        if (null == self) {
            self = new GameMinAd();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    self.initMinWindow();
                }
            }, 500);
        }
        return self;
    }

    public void initMinWindow() {
        // Builds an object keyed by the promoted app id, using single-quoted strings that
        // org.json's lenient parser accepts; a static that is still null is concatenated as the
        // text null.
        String param = "{'" + otherAppId + "':" + "{" +
                "'app':'" + otherPackageId + "'," +
                "'videos':['min']," +
                "'to_name':'" + otherGameName + "'" +
                " }" +
                "}";
        Log.d(TAG, "MIN_Window->initMinWindow  params: " + param);
        try {
            FGMPlatform.m.setWindowVideos(new JSONObject(param));
            // Any exception here, including one from a null platform, is only logged, so the
            // metrics stay 0 and a later showMinWin computes zero scale and zero offsets.
            Resources resources = self.platform.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            screenDensity = displayMetrics.density;
            // Dividing by density gives dp; for example, 1080 px at density 3 gives 360.
            screenWidth = (float) displayMetrics.widthPixels / screenDensity;
            screenHeight = (float) displayMetrics.heightPixels / screenDensity;
            Log.d(TAG, "MIN_Window->initMinWindow " + " screenWidth: " + screenWidth + ", screenHeight: " + screenHeight + ", screenDensity: " + screenDensity);
        } catch (Exception e) {
            MsgLoger.d(TAG, e.getMessage());
        }
    }

    public void Ad_SetWindowAd(final String params) {
        Log.d(TAG, "MIN_Window->Ad_SetWindowAd  params: " + params);
        // Parsed later inside the posted runnable, on the UI thread, where all view changes
        // happen.
        _params = params;
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean visible = false;
                try {
                    JSONObject json = new JSONObject(_params);
                    // Keys are read in order, and a missing or bad key skips the rest. Fields read
                    // before it keep their new values, fields after it keep their old ones, and
                    // visible stays false only if its own key failed.
                    visible = json.getBoolean("visible");
                    x = json.getInt("x");
                    y = json.getInt("y");
                    fixHeight = json.getInt("fixHeight");
                    scale = Float.valueOf(json.getString("scale"));
                } catch (Exception e) {
                    ReportDataEvents.getInstances().diagnosisEvent(_params);
                    MsgLoger.e(TAG, "the Ad_SetWindowAd rever data exception");
                }
                if (visible) {
                    if (mLoader == null) {
                        // On the first visible request the window is created but parked 3000 px
                        // right and down, off the visible area, until its video is prepared.
                        mLoader = FGMPlatform.m.playWindowVideosPrivate(platform, platform.container);
                        mLoader.mView.setTranslationX(3000);
                        mLoader.mView.setTranslationY(3000);
                        mLoader.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                if (!isInit) {
                                    showMinWin();
                                    isInit = true;
                                }
                            }
                        });
                    } else {
                        // An existing window is moved into place and resumed right away.
                        showMinWin();
                    }
                } else {
                    if (mLoader != null) {
                        // A window hidden before it was prepared waits for the next show.
                        isInit = true;
                        mLoader.mVideoView.pause();
                        mLoader.mView.setTranslationX(3000);
                        mLoader.mView.setTranslationY(3000);
                    }
                }
                // Reported with 1 after every request, whether visible or hidden, and even after a
                // parse failure.
                FGMPlatform.Ad_SetWindowAd(1);
            }
        });
    }

    private void showMinWin() {
        // Design coordinates are 640 wide by 1136 high. With screenWidth 360 dp, density 3 and
        // fixHeight 0, num is 0.5625, and x = 320 gives _x = 320*0.5625*3 - 360*3/2 = 0, so the
        // middle of the design width maps to zero translation.
        float num = screenHeight / 1136;
        if (fixHeight != 1) {
            num = screenWidth / 640;
        }
        float _x = (x * num * (screenDensity)) - (screenWidth * screenDensity / 2);
        float _y = (y * num * (screenDensity)) - (screenHeight * screenDensity / 2);
        mLoader.mView.setScaleX(scale * num);
        mLoader.mView.setScaleY(scale * num);
        // Read only for the log below.
        float videoWidth = mLoader.mView.getWidth();
        float videoViewHeight = mLoader.mView.getHeight();

        mLoader.mView.setTranslationX(_x);
        mLoader.mView.setTranslationY(_y);
        mLoader.mVideoView.start();
        Log.d(TAG, "MIN_Window->showMinWin "
                + " x: " + x
                + ", y: " + y
                + ", _x: " + _x
                + ", _y: " + _y
                + ", num: " + num
                + ", scale: " + scale
                + ", fixHeight: " + fixHeight
                + ", screenHeight: " + screenHeight
                + ", screenWidth: " + screenWidth
                + ", videoWidth: " + videoWidth
                + ", videoViewHeight: " + videoViewHeight
                + ", screenDensity: " + screenDensity);
    }

    public void removeWindowADVideo(View view) {
        // Does nothing when no window exists.
        if (mLoader != null) {
            FGMPlatform.m.removeWindowVideos(mLoader);
            // The next show builds a new window.
            mLoader = null;
            isInit = false;
        }
    }
}
