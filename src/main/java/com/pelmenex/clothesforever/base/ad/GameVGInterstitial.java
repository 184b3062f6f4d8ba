/*
 * Loads and plays one Vungle interstitial placement through a shared instance, reporting results
 * through FGMPlatform.Ad_sendInterstitial. init builds it, and seven seconds later startNewGame
 * asks for a load on the UI thread, which goes ahead only when the Vungle SDK is already
 * initialized. onAdLoad marks the ad ready, show plays it and clears that mark, and the play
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

public class GameVGInterstitial implements LoadAdCallback {
	private static final String TAG = "GameVGInterstitial";
	public static String PLACEMENT_ID;

	private static GameVGInterstitial self;

	public BaseActivity platform;
	private Timer timer;

	private int loadedIdIndex;
	private int loadFailCount;
	/**
	 * Set by onAdLoad and cleared by show or by a load error; readiness also needs the SDK's own
	 * canPlayAd.
	 */
	private Boolean isReady;
	private Boolean isFull;

	public static GameVGInterstitial init() {
		if (self == null) {
			self = new GameVGInterstitial();
			self.isReady = false;
			self.isFull = false;
		
			// platform is read only when this task runs, so it may be set after init returns but
			// within the 7000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					self.startNewGame();
				}
			}, 7000);
		}
		return self;
	}

	public void startNewGame() {
		Log.d(TAG, "VGE_interstitial-> Vungle.isInitialized()" + Vungle.isInitialized());
		self.createAndLoadInterstitial();
	}
	
	private void createAndLoadInterstitial() {
		self.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "VGE_interstitial->Android createAndLoadInterstitial placementID: " + PLACEMENT_ID);
				if (Vungle.isInitialized()) {
					Vungle.loadAd(PLACEMENT_ID, self);
				}
			}
		});
	}

	public Boolean isReady() {
		return Vungle.canPlayAd(PLACEMENT_ID) && self.isReady;
	}

	public void show() {
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "VGE_interstitial->Android 显示插屏广告");
				if (self.isReady()) {
					Log.d(TAG, "VGE_interstitial Ad was ready.......................");
					// The flag is cleared before play starts, so a second show during playback
					// reports 0 instead of playing again.
					self.isReady = false;
					self.isFull = false;
					Vungle.playAd(PLACEMENT_ID, null, vunglePlayAdCallback);
				} else {
					Log.d(TAG, "VGE_interstitial Ad was not ready.......................");
					FGMPlatform.Ad_sendInterstitial(0);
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
			Log.d(TAG, "VGE_interstitial onRewardedVideoAdClosed ");
			// The interstitial reports 1 whether or not it was completed; completion is kept only
			// in isFull.
			self.isFull = completed;
			FGMPlatform.Ad_sendInterstitial(1);
			self.loadedIdIndex = 0;
			// After a successful load loadFailCount is 0, so the next load is requested with no
			// delay.
			self.createAndLoadInterstitialDelay();
		}

		@Override
		public void onError(String placementReferenceID, Throwable throwable) {
			Log.d(TAG, "VGE_interstitial Ad was not ready.. onError: " + throwable.getLocalizedMessage());
			// A play error reports 0 and queues the next load.
			FGMPlatform.Ad_sendInterstitial(0);
			self.createAndLoadInterstitialDelay();
		}
	};

	@Override
	public void onAdLoad(String placementId) {
		// Any pending retry is cancelled and the failure count reset, so the next failure waits
		// only five seconds.
		self.clearInterstitialDelay();
		this.loadFailCount = 0;
		self.isReady = true;
		Log.d(TAG, "VGE_interstitial based video ad onRewardedVideoAvailabilityChanged available: true, placementReferenceId: " + placementId);
	}

	@Override
	public void onError(String placementId, Throwable throwable) {
		Log.d(TAG, "VGE_interstitial based video ad failed to load. rewardNumIndex:  onError: " + throwable.getLocalizedMessage());

		self.isReady = false;
		// Retries stop after 10000 consecutive failures until a load succeeds.
		if (this.loadFailCount < 10000) {
			this.loadFailCount++;
			self.createAndLoadInterstitialDelay();
		}
	}

	private void createAndLoadInterstitialDelay() {
		this.clearInterstitialDelay();

		// Example: 1 failure waits 5 s, 3 wait 15 s, and 6 or more wait 30 s.
		int delaySeconds = self.loadFailCount * 5;
		delaySeconds = (delaySeconds > 30) ? 30 : delaySeconds;
		this.timer = new Timer();
		this.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				self.createAndLoadInterstitial();
			}
		}, delaySeconds * 1000);
	}

	private void clearInterstitialDelay() {
		// Cancelling drops the pending task and ends the timer thread, so only one retry is queued
		// at a time.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}
}
