/*
 * Shows a small floating video ad window over an activity, plays the window videos listed by
 * FGMovieDataManager one after another, and logs play, error and store-entry events. Each of the
 * three show methods returns null when that list is empty and returns the existing window while it
 * is still attached. Otherwise it builds a fresh window, attaches it and calls startPlayVideo.
 * startPlayVideo wires error, completion and touch listeners for mCurrentModel. Completion and
 * errors go through playNext, which picks the following model and calls startPlayVideo again, or
 * detaches the window.
 */
package com.cyvonor.pelmenex.vidoes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;

import java.util.ArrayList;

import org.json.JSONObject;

public class FGLocalMovieLoader {

	private static String TAG = "FGLocalMovieLoader";
	/**
	 * Model now playing. It is set to the first window video on the first show and is kept after
	 * the window is removed, so a later show continues from it. playNext sets it to null when it
	 * drops out of a list of several, so the next show starts again at index 0.
	 */
	private FGMovieModel mCurrentModel = null;
	private Uri mUri = null;

	/**
	 * Root of the ad window. It is not cleared on removal; whether the window is showing is judged
	 * only by whether it still has a parent.
	 */
	public FrameLayout mView = null;
	private TextView mAppNameView = null;

	/**
	 * Video view inside mView. Every path that builds a new window reassigns it, and onResume uses
	 * it to restart playback.
	 */
	public VideoView mVideoView = null;

	/**
	 * Shows the window inside the caller's RelativeLayout, centred by CENTER_IN_PARENT. The layout
	 * is inflated with no parent, so its root size comes only from the params built here.
	 */
	public FrameLayout playWindowVideosPrivate(Activity mainActivity,
                                               RelativeLayout windowLayout) {
		ArrayList<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();

		if (null == list || list.size() == 0) {
			return null;
		}

		// already attached to a parent: reuse the existing window
		if (null != mView) {
			// A parent means the window is still on screen, so no second window is inflated and
			// playback is not restarted.
			ViewGroup viewGroup = (ViewGroup) mView.getParent();
			if (null != viewGroup && viewGroup instanceof ViewGroup) {
				return mView;
			}
		}

		if (null == mCurrentModel) {
			mCurrentModel = list.get(0);
		}

		mView = (FrameLayout) LayoutInflater.from(mainActivity).inflate(R.layout.video_layout, null);

		DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
		float density = dm.density;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Size in pixels from dp: with density 2.0 this gives 460 by 636 px.
		float w = 230 * density;
		float h = 318 * density;

		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		params.width = (int)w;
		params.height = (int)h;

		windowLayout.addView(mView,params);

		mVideoView = mView.findViewById(R.id.videoView);
		mAppNameView = mView.findViewById(R.id.app_name_label);
		mVideoView.setZOrderOnTop(true);
		mVideoView.setZOrderMediaOverlay(true);

		boolean isSuccess = startPlayVideo();
		if (isSuccess) {
			return mView;
		} else {
			return null;
		}
	}

	/**
	 * Adds the window straight to the activity's decor view, which the cast assumes is a
	 * FrameLayout, and centres it with margins rather than a layout rule.
	 */
	public FrameLayout playWindowVideos(Activity mainActivity) {
		ArrayList<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();

		if (null == list || list.size() == 0) {
			return null;
		}

		if (null != mView) {
			ViewGroup viewGroup = (ViewGroup) mView.getParent();
			if (null != viewGroup && viewGroup instanceof ViewGroup) {
				return mView;
			}
		}

		if (null == mCurrentModel) {
			mCurrentModel = list.get(0);
		}

		mView = (FrameLayout) LayoutInflater.from(mainActivity).inflate(R.layout.video_layout, null);
		FrameLayout decorView = (FrameLayout) mainActivity.getWindow().getDecorView();
		DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
		float density = dm.density;
		int displayWidth = dm.widthPixels;
		int displayHeight = dm.heightPixels;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		float w = 230 * density;
		float h = 318 * density;

		// center the window on screen
		params.leftMargin = (int) ((displayWidth - w) * 0.5);
		// Worked example: a 1080 by 1920 px screen at density 2.0 gives a 460 by 636 px window
		// with margins (1080 - 460) * 0.5 = 310 and (1920 - 636) * 0.5 = 642.
		params.topMargin = (int) ((displayHeight - h) * 0.5);
		params.width = (int)w;
		params.height = (int)h;

		decorView.addView(mView,params);
		mVideoView = mView.findViewById(R.id.videoView);
		mAppNameView = mView.findViewById(R.id.app_name_label);
		// Asks for the video surface to be layered above the activity window, so the video is
		// drawn over its content rather than behind it.
		mVideoView.setZOrderOnTop(true);
		mVideoView.setZOrderMediaOverlay(true);

		boolean isSuccess = startPlayVideo();
		if (isSuccess) {
			return mView;
		} else {
			return null;
		}

	}

	/**
	 * Places a code-built window at a dp offset (xx, yy) from the decor view's top-left corner,
	 * with every size multiplied by scale; scale 1 matches the 230 by 318 dp of the other paths.
	 */
	public  FrameLayout playWindowVideos(Activity mainActivity,
										 int xx, int yy,float scale) {

		ArrayList<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();

		if (null == list || list.size() == 0) {
			return null;
		}

		if (null != mView) {
			ViewGroup viewGroup = (ViewGroup) mView.getParent();
			if (null != viewGroup && viewGroup instanceof ViewGroup) {
				return mView;
			}
		}

		if (null == mCurrentModel) {
			mCurrentModel = list.get(0);
		}

		DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
		int displayWidth = dm.widthPixels;
		int displayHeight = dm.heightPixels;
		// xx and yy are in dp: xx = 20 at density 3.0 gives a 60 px left margin.
		float x = (xx * dm.density);
		float y = (yy * dm.density);

		// Must run before the z-order calls below, because buildWindowLayout is what assigns
		// mVideoView and mAppNameView for this path.
		mView = buildWindowLayout(mainActivity,xx,yy,scale,dm);
		FrameLayout decorView = (FrameLayout) mainActivity.getWindow().getDecorView();

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		float density = dm.density;
		// For example, density 3.0 and scale 0.5 give 345 by 477 px.
		float w = 230 * density * scale;
		float h = 318 * density * scale;
		params.leftMargin = (int)x;
		params.topMargin = (int)y;
		params.width = (int)w;
		params.height = (int)h;

		decorView.addView(mView,params);

		mVideoView.setZOrderOnTop(true);
		mVideoView.setZOrderMediaOverlay(true);

		boolean isSuccess = startPlayVideo();
		if (isSuccess) {
			return mView;
		} else {
			return null;
		}
	}

	/**
	 * Builds the window from code: a background image filling the frame, a centred column 200 dp *
	 * scale wide holding the video and two labels, and a strip 50 dp * scale high across the top
	 * with an "Ad" badge at its right. It also sets mVideoView and mAppNameView, which the caller
	 * and startPlayVideo use.
	 */
	@SuppressLint("ResourceAsColor")
	private FrameLayout buildWindowLayout(Activity mainActivity,int xx,int yy,float scale,DisplayMetrics dm) {
		float density = dm.density;
		FrameLayout frameLayout = new FrameLayout(mainActivity);

		ImageView imageView = new ImageView(mainActivity);
		imageView.setBackgroundResource(R.drawable.img_shangyiji0);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayout.addView(imageView,lp);


		RelativeLayout relativeLayout = new RelativeLayout(mainActivity);
		int relativeW = (int) (200 * scale * density);
		FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(
				relativeW,
				ViewGroup.LayoutParams.MATCH_PARENT);
		relativeParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL ;
		frameLayout.addView(relativeLayout,relativeParams);

		VideoView videoView = new VideoView(mainActivity);
		int videoH = (int) (246 * scale * density);
		RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoH);
		videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		int top = (int) (11 * density * scale);
		videoParams.setMargins(0,top,0,0);
		relativeLayout.addView(videoView,videoParams);
		// The generated id lets the two labels be placed BELOW the video with RelativeLayout
		// rules.
		int vid = View.generateViewId();
		videoView.setId(vid);
		mVideoView = videoView;


		TextView textView = new TextView(mainActivity);
		textView.setText("Enjoy Game");
		// Text sizes are in sp and scale with the window, so scale 0.5 gives 9 sp here.
		textView.setTextSize(18 * scale);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		mAppNameView = textView;
		int textW = (int)(130 * scale * density);
		int textH = ViewGroup.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(textW,textH);
		textLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLayout.addRule(RelativeLayout.BELOW,vid);
		// Constrained both BELOW the video and to the parent's bottom, the label stretches over
		// the gap under the video, and its text is centred in that gap.
		textLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeLayout.addView(textView,textLayout);

		TextView playTextView = new TextView(mainActivity);
		playTextView.setText("PLAY");
		playTextView.setTextSize(20 * scale);
		playTextView.setTextColor(Color.BLACK);
		playTextView.setGravity(Gravity.CENTER);
		int playW = (int)(70 * scale * density);
		int playH = ViewGroup.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams playLayout = new RelativeLayout.LayoutParams(playW,playH);
		playLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		playLayout.addRule(RelativeLayout.BELOW,vid);
		playLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeLayout.addView(playTextView,playLayout);

		RelativeLayout localRelative = new RelativeLayout(mainActivity);
		FrameLayout.LayoutParams localRelativeParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * scale * density));
		frameLayout.addView(localRelative,localRelativeParams);

		TextView adTextView = new TextView(mainActivity);
		adTextView.setText("Ad");
		adTextView.setTextSize(25 * scale);
		adTextView.setTextColor(Color.WHITE);
		adTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		adTextView.setBackgroundResource(R.drawable.img_bg05);
		adTextView.setGravity(Gravity.CENTER);
		int adW = (int) (50 * scale * density);
		int adH = (int) (30 * scale * density);
		RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(adW , adH);
		adLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int adMargin = (int) (6 * density * scale);
		// Top and right margins of 6 dp * scale keep the badge inside the top-right corner.
		adLayout.setMargins(0,adMargin,adMargin,0);
		localRelative.addView(adTextView,adLayout);

		return frameLayout;
	}

	/**
	 * Restarts a paused video when the activity resumes. It does nothing before any window has
	 * been shown and affects only the most recently created video view.
	 */
	public void onResume() {
		if (null != mVideoView && !mVideoView.isPlaying()) {
			mVideoView.start();
		}
	}

	/**
	 * Starts mCurrentModel in the current window. mCurrentModel, mView, mVideoView and
	 * mAppNameView must already be set, so it runs only after a show method or from playNext.
	 */
	private boolean startPlayVideo() {
		// Captured by the error listener, which tests the list as it stood when this video
		// started.
		ArrayList<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();
		 final String videoName = mCurrentModel.video_name;
		 final String pkgName = mCurrentModel.pkg_name;
		final String appId = mCurrentModel.app_id;
		 final String appName = mCurrentModel.app_name;

		// The listeners are rebuilt for every video because each one captures that video's name,
		// app id and package.
		mVideoView.setOnErrorListener(null);
		mVideoView.setOnCompletionListener(null);
		mView.setOnTouchListener(null);

		// A null or empty app name falls back to the same "Enjoy Game" text that the built window
		// starts with.
		if ( !TextUtils.isEmpty(appName)) {
			mAppNameView.setText(appName);
		} else {
			mAppNameView.setText("Enjoy Game");
		}

		mUri = Uri.parse(mCurrentModel.path);
		mVideoView.setVideoURI(mUri);

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				eventDictionaryOfCrossEventWithCategory("play_ads_error",videoName,appId);
				// The only video is not looped on a player in error state; it stops instead.
				if (list.size() == 1 && list.indexOf(mCurrentModel) >= 0) {
					mVideoView.stopPlayback();
				} else {
					playNext(mp);
				}
				// Handled here, so the completion listener does not advance a second time.
				return true;
			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playNext(mp);
			}
		});

		// A touch anywhere on the window logs a store-entry event and asks FGSDK to open the store
		// page for the advertised package. Returning true marks every touch as handled, so it is
		// not passed on to views behind the window.
		mView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only ACTION_DOWN triggers this, so one gesture opens the store once, not once
				// per move event.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					eventDictionaryOfCrossEventWithCategory("play_ads_enter_store",videoName,appId);
						FGSDK.getInstances().loadStorePageWithAppID(pkgName, new OnFGSDKCallbackListenner() {
						@Override
						public void onResult(JSONObject data) {

						}
					});
				}

				return true;
			}
		});

		// Logged for each video started, including each advance by playNext, but not when a single
		// video loops, because that path restarts the player directly.
		eventDictionaryOfCrossEventWithCategory("play_ads_start",mCurrentModel.video_name,mCurrentModel.app_id);

		mVideoView.requestFocus();
		mVideoView.start();
        return true;
	}

	/**
	 * Chooses what plays after a completion or an error, using a freshly fetched list in which
	 * indexOf finds the current model by equals.
	 */
	private void playNext(MediaPlayer mp) {
		ArrayList<FGMovieModel> list = FGMovieDataManager.getInstance().getAllAvailableWindowVideos();

		int index = list.indexOf(mCurrentModel);
		if (index >= 0) {
			// a single video just loops
			if ( list.size() == 1) {
				mp.seekTo(0);
				mp.start();
				return;
			}
			// Wraps around: with three videos, finishing index 2 gives 3, which is not below the
			// size, so playback returns to index 0.
			++index;
			if (index >= list.size()) {
				mCurrentModel = list.get(0);
			} else {
				mCurrentModel = list.get(index);
			}
			startPlayVideo();
		} else {
			// The current model has left the list. A sole remaining video is played; an empty list
			// or a list of several clears the model and takes the window off screen.
			if (list.size() == 1) {
				mCurrentModel = list.get(0);
				startPlayVideo();
			} else {
				mCurrentModel = null;
				removeWindowVideos();
			}
		}

	}

	/**
	 * Only detaches the window. mView and mCurrentModel are kept, so a later show builds a new
	 * window and plays from mCurrentModel.
	 */
	public void removeWindowVideos() {
		if (null != mView) {
			ViewGroup viewGroup = (ViewGroup) mView.getParent();
			if (null != viewGroup && viewGroup instanceof ViewGroup) {
				viewGroup.removeView(mView);
			}
		}
	}

	/**
	 * Logs one ad event as a JSON-style string in single quotes. The action repeats the category,
	 * isAd is always false, isPf is always true, the video name goes into adcode and the app id
	 * goes into to_name.
	 */
	private void eventDictionaryOfCrossEventWithCategory(String category,String videoName ,String appId) {
		String action = category;
		String json = String.format(
				"{'type':'cross','serverid':'%s','operatorid':'6','opgameid':'%s','needUid':'1','category':'%s','action':'%s','%s':false,'%s':true,'adcode':'%s','to_name':'%s'}",
				Constant.GAMESERVICEID, Integer.valueOf(Constant.OPID), category, action, "isAd", "isPf", videoName, appId);
        FGAppEvent.logEvent(json);
	}
}
