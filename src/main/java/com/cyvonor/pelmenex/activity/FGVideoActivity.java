/*
 * Plays one video full screen from paths passed as Intent extras, keeping the VideoView off screen
 * until the player reports a size and then scaling it to fill the screen at the video's aspect
 * ratio. A one-second Timer shows the remaining seconds; onPause saves the position and cancels
 * the timer, and onResume seeks back, where seek completion restarts playback and the timer. On
 * completion the countdown is hidden, the return button shown and an optional GIF laid over the
 * video, while a touch anywhere opens the store page for the passed package. Leaving by error, the
 * button or Back reports a code (2, 0, or 1/0) to MSDKVideoLoader.finishPlay 200 ms later on
 * FGMovieDataManager's handler, and each stage logs an event.
 */
package com.cyvonor.pelmenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;
import com.cyvonor.pelmenex.vidoes.FGMovieDataManager;
import com.cyvonor.pelmenex.vidoes.MSDKVideoLoader;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FGVideoActivity extends Activity {
	/**
	 * video view
	 */
	private VideoView mVideoView = null;
	/**
	 * time label
	 */
	private TextView mTime_label = null;
	/**
	 * 返回按钮
	 */
	private ImageButton  mButton = null;
	
	/**
	 * Shown over the video after completion, and only when an image path was passed in.
	 */
	private GifImageView mGif_imgView = null;
	/**
	 * 视频路径
	 */
	private String mVideoPath = "";
	/**
	 * Passed to loadStorePageWithAppID when the screen is touched.
	 */
	private String mPKGName = "";
	/**
	 * 视频播放结束展示的图片路径
	 */
	private String mImgPath = null;
	
	/**
	 * Sent as 'to_name' in every logged event, while mVideoName below is sent as 'adcode'.
	 */
	private String mAppID = "";
	private String mVideoName = "";
	/**
	 * 更新label的timer
	 */
	private Timer mTimer = null;
	/**
	 * 当前播放的进度
	 */
	private int mCurrentPosition = 0;
	
	/**
	 * Extra keys shared by start() and onCreate(); both sides must use the same strings or the
	 * extras come back null.
	 */
	private static String APP_ID = "app_id";
	private static String VIDEO_PATH = "vidoe_path";
	private static String PKG_NAME = "package_name";
	private static String IMG_PATH = "image_path";
	private static String VIDEO_NAME = "vidoe_name";
	
	private static String TAG = "FGVideoActivity";
	
	private DisplayMetrics dm = null;
	
	/**
	 * Screen width over height, compared with the video's ratio to decide which side fills the
	 * screen; a 1080x1920 screen gives 0.5625.
	 */
	private float mScreenScale = 0f;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        
        mVideoView = findViewById(R.id.videoView);
        mTime_label = findViewById(R.id.time_label);
        mButton = findViewById(R.id.finish_video_btn);
        mGif_imgView = findViewById(R.id.gif_view);
        
        Intent intent = getIntent();
        if (intent != null) {
        	mVideoPath = intent.getStringExtra(VIDEO_PATH);
        	mPKGName = intent.getStringExtra(PKG_NAME);
        	mImgPath = intent.getStringExtra(IMG_PATH);
        	mAppID = intent.getStringExtra(APP_ID);
        	mVideoName = intent.getStringExtra(VIDEO_NAME);
        }
    	
        // Without the SDK context there are no display metrics, so setup stops here with no video
        // URI, listeners or click handling set.
        if (FGSDK.getInstances().getContext() == null) {
        	return;
        }
        
        dm = FGSDK.getInstances().getContext().getResources().getDisplayMetrics();
    	
        mScreenScale = (float)dm.widthPixels / dm.heightPixels;
        
        Uri uri = Uri.parse(mVideoPath);

        //设置视频路径
        mVideoView.setVideoURI(uri);

        // 准备完成前先移出屏幕
        mVideoView.setTranslationX(4000);
        // Kept 4000 px off screen so nothing is drawn at the wrong size before onVideoSizeChanged
        // resets the translation and layout.
        mVideoView.setTranslationY(4000);
        
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// A re-prepare after the end (the surface came back) leaves the finished video as it
				// is, and only the first prepare logs the start.
				if (FGVideoActivity.this.mButton.getVisibility() == View.VISIBLE) {
					return;
				}
				FGVideoActivity.this.mVideoView.start();
				// mCurrentPosition is only nonzero after onPause saved a position, so a prepare
				// after returning to the activity does not log a second start.
				if (FGVideoActivity.this.mCurrentPosition == 0) {
					eventDictionaryOfCrossEventWithCategory("play_ads_start");
				}
	        	FGVideoActivity.this.createTimer();
	        	mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						// Fires after onResume's seekTo; the timer is only created if none is
						// running, so a prepare that already made one is not doubled.
						FGVideoActivity.this.mVideoView.start();
						if (FGVideoActivity.this.mTimer == null) {
							FGVideoActivity.this.createTimer();
						}
					}
				});
	        	FGVideoActivity.this.mVideoView.setVisibility(View.VISIBLE);
	        	
	        	mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width,
							int height) {
						
						FGVideoActivity.this.mVideoView.setTranslationX(0);
						FGVideoActivity.this.mVideoView.setTranslationY(0);
						
						float vw = (float)mp.getVideoWidth();
						float vh = (float)mp.getVideoHeight();
						
						float videoScale = vw / vh;
						
						int sw = FGVideoActivity.this.dm.widthPixels;
						int sh = FGVideoActivity.this.dm.heightPixels;
						
						// Wider video than screen fills the height and overflows the sides:
						// 1920x1080 (1.778) on 1080x1920 gives 3413x1920, centred. Otherwise width
						// fills: 720x1440 (0.5) gives 1080x2160.
						if (videoScale > mScreenScale) {
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(sh * videoScale), sh);
							params.addRule(RelativeLayout.CENTER_IN_PARENT);
							FGVideoActivity.this.mVideoView.setLayoutParams(params);
						} else {
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sw, (int) (sw / videoScale));
							params.addRule(RelativeLayout.CENTER_IN_PARENT);
							FGVideoActivity.this.mVideoView.setLayoutParams(params);
						}
					}
				});
			}
		});
        
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				eventDictionaryOfCrossEventWithCategory("play_ads_error");
				FGVideoActivity.this.finishPlay(2);
				// Handled here, so VideoView shows no error dialog and fires no completion.
				return true;
			}
		});
        
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				eventDictionaryOfCrossEventWithCategory("play_ads_finish");
				// A visible button marks the video as finished, which onPrepared and onBackPressed
				// read; pausing keeps the last frame on screen.
				FGVideoActivity.this.mTime_label.setVisibility(View.GONE);
				FGVideoActivity.this.mButton.setVisibility(View.VISIBLE);
				FGVideoActivity.this.mVideoView.pause();
				showImageViewIfNeeded();
			}
		});
        
        mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				eventDictionaryOfCrossEventWithCategory("play_ads_return");
				finishPlay(0);
			}
		});
        
        FrameLayout frameLayout = findViewById(R.id.frame_layout);
        
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens the store, once per touch; returning true consumes the
				// whole gesture, and the store callback's result is ignored.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					eventDictionaryOfCrossEventWithCategory("play_ads_enter_store");
					FGSDK.getInstances().loadStorePageWithAppID(mPKGName, new OnFGSDKCallbackListenner() {
						
						@Override
						public void onResult(JSONObject result) {
						
						}
					});
				}
				return true;
			}
		});
        
	}
	
	/**
	 * Decodes mImgPath as a GIF file and swaps it in for the video; with no context or an
	 * IOException the paused last frame stays visible.
	 */
	private void showImageViewIfNeeded() {
		if (!TextUtils.isEmpty(mImgPath)) {
			if (FGSDK.getInstances().getContext() == null) {
				return;
			}
			
			try {
				GifDrawable g = new GifDrawable(mImgPath);
				mGif_imgView.setImageDrawable(g);
				mGif_imgView.setVisibility(View.VISIBLE);
				mVideoView.setVisibility(View.INVISIBLE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The image extra is only put when non-empty, so mImgPath stays null otherwise and
	 * showImageViewIfNeeded shows nothing.
	 */
	public static void start(Activity activity, String videoPath, String pkgName, String imagePath, String appID, String videoName) {
		Intent intent = new Intent(activity, FGVideoActivity.class);
		intent.putExtra(VIDEO_PATH, videoPath);
		intent.putExtra(PKG_NAME, pkgName);
		intent.putExtra(APP_ID, appID);
		intent.putExtra(VIDEO_NAME, videoName);
		if (!TextUtils.isEmpty(imagePath)) {
			intent.putExtra(IMG_PATH, imagePath);
		}
		activity.startActivity(intent);
	}
	
	/**
	 * Stops the timer and playback, closes the activity, then reports the code to MSDKVideoLoader
	 * after 200 ms on FGMovieDataManager's handler.
	 */
	private void finishPlay(final int code) {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mVideoView.pause();
		finish();
		FGMovieDataManager.getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				MSDKVideoLoader.getInstance().finishPlay(code);
			}
		}, 200);
	}
	
    @Override
    protected void onPause() {
    	super.onPause();
		if (mVideoView.isPlaying()) {
			mVideoView.pause();
		}
		
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		
		// Read after pausing; onResume seeks to it and onPrepared uses it to tell a first start
		// from a return.
		mCurrentPosition = mVideoView.getCurrentPosition();
    }
	
    @Override
    protected void onResume() {
    	super.onResume();
		// Zero means nothing was saved yet, so a fresh start plays from the beginning without a
		// seek.
		if (mCurrentPosition > 0) {
			mVideoView.seekTo(mCurrentPosition);
		}
    }
    
	/**
	 * Fires at once and then every 1000 ms on the Timer's own thread, so each tick is posted to
	 * the UI thread before touching the views.
	 */
	private void createTimer() {
		TimerTask timerTask = new TimerTask() {
        	
        	@Override
        	public void run() {
        		runOnUiThread(new Runnable() {
    				
    				@Override
    				public void run() {
    					updateTimeLabel();
    				}
    			});
        	}
        };
        
        mTimer = new Timer();
        mTimer.schedule(timerTask, 0, 1000);
	}
	
	/**
	 * Integer division truncates: duration 30000 ms at position 12500 ms leaves 17500 ms, shown as
	 * 17.
	 */
	private void updateTimeLabel() {
		int currentTime = mVideoView.getCurrentPosition(); 
		int remainingSeconds = mVideoView.getDuration() - currentTime;
		remainingSeconds /= 1000;


		Log.d(TAG,  "" + remainingSeconds);
		Log.d(TAG, "" + currentTime / 1000);
		mTime_label.setText(remainingSeconds + "");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// The return button only becomes visible on completion, so Back before the end is a cancel
		// (code 1, "play_ads_cancel") and after it a return (code 0); super.onBackPressed has
		// already finished the activity.
		int code = mButton.getVisibility() == View.INVISIBLE ? 1 : 0;
		if (code == 1) {
			eventDictionaryOfCrossEventWithCategory("play_ads_cancel");
		} else {
			eventDictionaryOfCrossEventWithCategory("play_ads_return");
		}
		mVideoView.pause();
		FGMovieDataManager.getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				MSDKVideoLoader.getInstance().finishPlay(code);
			}
		}, 200);
	}
	
	/**
	 * Builds a single-quoted JSON-style string with isAd false and isPf true, the category also
	 * reused as the action, and the video name and app id as adcode and to_name.
	 */
	private void eventDictionaryOfCrossEventWithCategory(String category) {
		String format = "{'type':'cross','serverid':'%s','operatorid':'6','opgameid':'%s','needUid':'1','category':'%s','action':'%s','%s':false,'%s':true,'adcode':'%s','to_name':'%s'}";
		String json_str = String.format(format, Constant.GAMESERVICEID, Integer.valueOf(Constant.OPID), category, category, "isAd", "isPf", mVideoName, mAppID);
		FGAppEvent.logEvent(json_str);
	}
}
