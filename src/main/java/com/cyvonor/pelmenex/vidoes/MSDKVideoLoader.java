package com.cyvonor.pelmenex.vidoes;

import android.app.Activity;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.activity.FGVideoActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏视频播放 / plays the full-screen ad videos of FGMovieDataManager in FGVideoActivity, one after
 * another, and reports the outcome that FGVideoActivity gives through finishPlay.
 */
public class MSDKVideoLoader {

    public interface VideoListener {
        void onReturnWithVideoFinished(JSONObject jsonObject);

        void onReturnWithVideoFailed(JSONObject jsonObject);
    }

    private static MSDKVideoLoader sLoader;
    private VideoListener mListener;
    /**
     * Rotating play position; it only grows and is reduced modulo the list size at each play.
     */
    private int mNext = 0;

    public static synchronized MSDKVideoLoader getInstance() {
        if (sLoader == null) {
            sLoader = new MSDKVideoLoader();
        }
        return sLoader;
    }

    /**
     * Starts the next available video; with none, answers onReturnWithVideoFailed at once on the
     * calling thread.
     */
    public void playVideo(Activity activity, VideoListener listener) {
        ArrayList<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableFullScreenVideos();
        if (list.isEmpty()) {
            listener.onReturnWithVideoFailed(FGSDK.result(false, "no video to play"));
            return;
        }
        // Stored only once a video will start, so an empty list never leaves a listener waiting.
        mListener = listener;
        // With 3 videos, plays go 0, 1, 2, 0, ...; if the list length changes, the rotation
        // continues from the new modulo.
        FGMovieModel model = list.get(mNext++ % list.size());
        // Cover image is the first entry of imgs, or null when there is none.
        String img = model.imgs != null && !model.imgs.isEmpty() ? model.imgs.get(0).imgPath : null;
        FGVideoActivity.start(activity, model.path, model.pkg_name, img, model.app_id, model.video_name);
    }

    /**
     * code 0: watched to the end; 1: cancelled before the end; 2: playback error. Each play is
     * answered once.
     */
    public void finishPlay(int code) {
        // Cleared before reporting, so a repeated finishPlay for the same play does nothing.
        VideoListener listener = mListener;
        mListener = null;
        if (listener == null) {
            return;
        }
        // Any code other than 0 or 1 is reported as "play error".
        JSONObject result = FGSDK.result(code == 0, code == 0 ? "finished" : code == 1 ? "cancelled" : "play error");
        try {
            result.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code == 0) {
            listener.onReturnWithVideoFinished(result);
        } else {
            listener.onReturnWithVideoFailed(result);
        }
    }
}
