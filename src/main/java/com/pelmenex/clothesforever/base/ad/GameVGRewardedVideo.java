/*
 * Loads and plays one Vungle rewarded placement through a shared instance and reports each result
 * through FGMPlatform.Ad_sendRewarded. init builds it, and 5.5 seconds later startNewGame asks for
 * a load on the UI thread, which goes ahead only when the Vungle SDK is already initialized. show
 * plays the ad only when both the SDK and the local flag say it is ready, and the end or error
 * callback queues the next load. Load errors retry on a Timer, waiting five seconds per
 * consecutive failure, up to thirty.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameVGRewardedVideo implements LoadAdCallback {
	private static final String TAG = "GameVGRewardedVideo";
	public static String PLACEMENT_ID;

	private static GameVGRewardedVideo self;

	public BaseActivity platform;
	private Timer timer;

	private int loadedIdIndex;
	private int loadFailCount;
	/**
	 * Set by onAdLoad and cleared by show or by a load error, so an ad counts as ready only once
	 * per load.
	 */
	private Boolean isReady;
	private Boolean isFull;

	public static GameVGRewardedVideo init() {
		if (self == null) {
			self = new GameVGRewardedVideo();
			self.isReady = false;
			self.isFull = false;
		
			// platform is read only when this task runs, so it may be set after init returns but
			// within the 5500 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					self.startNewGame();

				}
			}, 5500);
		}
		return self;
	}

	public void startNewGame() {
		Log.d(TAG, "VGE_Reward-> Vungle.isInitialized()" + Vungle.isInitialized());
		self.requestRewardedVideo();
	}
	
	private void requestRewardedVideo() {
		self.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "VGE_Reward->Android loadRewardedVideo placementID: " + PLACEMENT_ID);
				if (Vungle.isInitialized()) {
					Vungle.loadAd(PLACEMENT_ID, self);
				}
			}
		});
	}

	public Boolean isReady() {
		return Vungle.canPlayAd(PLACEMENT_ID) && self.isReady;
	}

	/**
	 * When no ad is ready, this reports 0 at once; otherwise the result comes later from
	 * vunglePlayAdCallback.
	 */
	public void show() {
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "VGE_Reward->Android 显示奖励广告");
				if (self.isReady()) {
					Log.d(TAG, "VGE_Reward Ad was ready.......................");
					self.isReady = false;
					self.isFull = false;
					Vungle.playAd(PLACEMENT_ID, null, vunglePlayAdCallback);
				} else {
					Log.d(TAG, "VGE_Reward Ad was not ready.......................");
					FGMPlatform.Ad_sendRewarded(0);
				}
			}
		});
	}

	private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
		@Override
		public void onAdStart(String placementReferenceID) {
		}

		@Override
		public void onAdEnd(String placementReferenceID, boolean completed, boolean isCTAClicked) {
			Log.d(TAG, "VGE_Reward onRewardedVideoAdClosed ");
			// A completed view reports 1 and any other end reports 2; a play error reports 0
			// instead.
			self.isFull = completed;
			if (self.isFull) {
				FGMPlatform.Ad_sendRewarded(1);
			} else {
				FGMPlatform.Ad_sendRewarded(2);
			}
			self.loadedIdIndex = 0;
			// After a successful load loadFailCount is 0, so the next load is requested with no
			// delay.
			self.requestRewardedVideoDelay();
		}

		@Override
		public void onError(String placementReferenceID, Throwable throwable) {
			Log.d(TAG, "VGE_Reward Ad was not ready.. onError: " + throwable.getLocalizedMessage());
			// A play error reports 0 and queues the next load.
			FGMPlatform.Ad_sendRewarded(0);
			self.requestRewardedVideoDelay();
		}
	};

	@Override
	public void onAdLoad(String placementId) {
		// Any pending retry is cancelled and the failure count reset once a load succeeds.
		self.clearRewardedVideoDelay();
		this.loadFailCount = 0;
		self.isReady = true;
		Log.d(TAG, "VGE_Reward based video ad onRewardedVideoAvailabilityChanged available: true, placementReferenceId: " + placementId);
	}

	@Override
	public void onError(String placementId, Throwable throwable) {
		Log.d(TAG, "VGE_Reward based video ad failed to load. rewardNumIndex:  onError: " + throwable.getLocalizedMessage());

		self.isReady = false;
		// Retries stop after 10000 consecutive failures until a load succeeds.
		if (this.loadFailCount < 10000) {
			this.loadFailCount++;
			self.requestRewardedVideoDelay();
		}
	}

	private void requestRewardedVideoDelay() {
		this.clearRewardedVideoDelay();

		// Example: 2 failures wait 10 s, and 6 or more wait the 30 s cap.
		int delaySeconds = self.loadFailCount * 5;
		delaySeconds = (delaySeconds > 30) ? 30 : delaySeconds;
		this.timer = new Timer();
		this.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// This runs on the timer's thread, so requestRewardedVideo posts its work to the
				// UI thread.
				self.requestRewardedVideo();
		}
		}, delaySeconds * 1000);
	}

	/**
	 * Cancelling drops the pending task and ends the timer thread, so only one retry is queued at
	 * a time.
	 */
	private void clearRewardedVideoDelay() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}
}
