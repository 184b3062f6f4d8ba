/*
 * Serves interstitial, rewarded and banner ads from the Unity Ads SDK through one shared instance
 * tied to a BaseActivity, and reports each outcome as a numeric code through FGMPlatform. init
 * builds the instance, picks the first placement ID from each static array, and five seconds later
 * startNewGame initializes the SDK on the UI thread and starts a banner load. Interstitial and
 * rewarded readiness is asked of the SDK for the current placement, and each finish callback moves
 * that kind on to its next placement. Banner state lives in banner, isReady and isShow: the load
 * callback stores the view, showBanner attaches it, hideBanner destroys it and queues a reload,
 * and load errors retry on a Timer with a growing delay.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameUTAd implements IUnityAdsListener, IUnityBannerListener{
	private static final String TAG = "GameISRewardedVideo";
	public static String unityGameID;

	/**
	 * Every SDK callback and posted Runnable reaches state through this one instance.
	 */
	private static GameUTAd self;
	
	public BaseActivity platform;
	private View banner;
	private Timer timer;

	public static String[] interstitialPlacementIDs = new String[] {};
	private String interstitialPlacementID;
	/**
	 * Counts picks so far; the next pick is this count modulo the array length, so with three IDs
	 * the order runs 0, 1, 2, 0 and so on.
	 */
	private int loadedInterstitialIndex;

	public static String[] rewardPlacementIDs = new String[] {};
	private String rewardPlacementID;
	/**
	 * Set once showBanner has attached the view; hideBanner does nothing unless it is true.
	 */
	private Boolean isShow = false;
	private int loadedRewardIndex;
	private int loadFailCount;
	
	public static String[] bannerPlacementIDs = new String[] {};
	private String bannerPlacementID;
	/**
	 * Stays null until the first banner load callback; isBannerReady tests banner first, so this
	 * is not unboxed while no view is held.
	 */
	private Boolean isReady;
	private int loadedBannerIndex;
	
	/**
	 * Only the first call builds the instance and schedules startup; later calls return the same
	 * object. The placement arrays must be non-empty before this call, since init reads them at
	 * once.
	 */
	public static GameUTAd init() {
		if (self == null) {
			self = new GameUTAd();
			self.addInterstitialIndex();
			self.addRewardIndex();
			self.addBannerIndex();
			
			// platform is read only when this task runs, so it may be assigned after init returns,
			// as long as that happens within the 5000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					self.startNewGame();
				}
			}, 5000);
		}
		return self;
	}

	private void addInterstitialIndex() {
		int length = interstitialPlacementIDs.length;
		// Example: with two IDs and a count of 3, 3 % 2 = 1 selects the second ID, and the count
		// becomes 4.
		this.interstitialPlacementID = interstitialPlacementIDs[this.loadedInterstitialIndex%length];
		this.loadedInterstitialIndex += 1;
	}
	private void addRewardIndex() {
		int length = rewardPlacementIDs.length;
		this.rewardPlacementID = rewardPlacementIDs[this.loadedRewardIndex%length];
		this.loadedRewardIndex += 1;
	}
	private void addBannerIndex() {
		int length = bannerPlacementIDs.length;
		this.bannerPlacementID = bannerPlacementIDs[this.loadedBannerIndex%length];
		this.loadedBannerIndex += 1;
	}

	public void startNewGame() {
		Log.d(TAG, "UT_A_Reward->Android init unityGameID: " +  unityGameID);
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The banner listener is registered before initialize, so banner callbacks from
				// the first load reach this instance.
				UnityBanners.setBannerListener(self);
				
				Boolean testMode = false;
				UnityAds.initialize(self.platform, unityGameID, self, testMode);
				createAndLoadBanner();
			}
		});

	}

	/**
	 * US AD
	 */
	public Boolean isInterstitialReady() {
		return UnityAds.isReady(interstitialPlacementID);
	}

	public Boolean isRewardReady() {
		// The answer comes from the SDK for whichever placement is current, which changes after
		// each onUnityAdsFinish for a reward.
		return UnityAds.isReady(rewardPlacementID);
	}

	/**
	 * When no ad is ready, this reports 0 at once and shows nothing; otherwise the result arrives
	 * later through onUnityAdsFinish.
	 */
	public void showReward() {
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "UT_A_Reward->Android 显示奖励广告");
				if (self.isRewardReady()) {
					Log.d(TAG, "UT_A_Reward Ad was ready.......................");
					UnityAds.show(platform, rewardPlacementID);
				} else {
					Log.d(TAG, "UT_A_Reward Ad was not ready.......................");
					FGMPlatform.Ad_sendRewarded(0);
				}
			}
		});
	}
	
	public void showInterstitial() {
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "UT_A_interstitial->Android 显示插屏广告");
				if (self.isInterstitialReady()) {
					Log.d(TAG, "UT_A_interstitial Ad was ready.......................");
					UnityAds.show(platform, interstitialPlacementID);
				} else {
					Log.d(TAG, "UT_A_interstitial Ad was not ready.......................");
					FGMPlatform.Ad_sendInterstitial(0);
				}
			}
		});
	}

	@Override
	public void onUnityAdsReady(String placementId) {
		Log.d(TAG, "UT_A_Reward onUnityAdsReady placementId:" + placementId);
	}

	@Override
	public void onUnityAdsStart(String placementId) {
		Log.d(TAG, "UT_A_Reward onUnityAdsStart placementId:" + placementId);
	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
		Log.d(TAG, "UT_A_Reward onUnityAdsFinish placementId:" + placementId + ", finishState:" + finishState);
		// The reward placement is matched first, so an ID present in both arrays is treated as a
		// reward. Rewards report 1 when completed and 2 when skipped or failed; an interstitial
		// reports 1 whatever its finish state. Each branch then moves to the next placement of its
		// kind.
		if (placementId.equals(rewardPlacementID)) {
			if (finishState == UnityAds.FinishState.COMPLETED) {
				FGMPlatform.Ad_sendRewarded(1);
			} else if (finishState == UnityAds.FinishState.SKIPPED) {
				FGMPlatform.Ad_sendRewarded(2);
			} else if (finishState == UnityAds.FinishState.ERROR) {
				FGMPlatform.Ad_sendRewarded(2);
			}
			this.addRewardIndex();
		} else if (placementId.equals(interstitialPlacementID)) {
			FGMPlatform.Ad_sendInterstitial(1);
			this.addInterstitialIndex();
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
		Log.d(TAG, "UT_A_Reward based video ad failed to load.    message: " + message);
	}
	
	/**
	 * US BANNER
	 */
	private void createAndLoadBanner() {
		self.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "UT_A_Banner->Android createAndLoadBanner bannerPlacementID: " +  bannerPlacementID);
				// A load starts only when no ready banner is held, so a banner that is loaded but
				// not yet shown is kept.
				if (self.isBannerReady() == false) {
					UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
					UnityBanners.loadBanner(platform, bannerPlacementID);
				}
			}
		});
	}
	
	/**
	 * True only between a load callback and the next showBanner, which clears isReady.
	 */
	public Boolean isBannerReady() {
		return this.banner != null && isReady;
	}

	public void showBanner() {
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "UT_A_Banner->Android 显示横幅广告");
				if (self.isBannerReady()) {
					Log.d(TAG, "UT_A_Banner Ad was ready.......................");
					isReady = false;
					// Android refuses to add a view that already has a parent, so the view is
					// added only when it has none.
					if (banner.getParent() == null) {
						platform.container.addView(banner);
					} 
					isShow = true;
				} else {
					Log.d(TAG, "UT_A_Banner Ad was not ready.......................");
					FGMPlatform.Ad_sendBanner(0);
				}
			}
		});
	}
	
	/**
	 * isShow is cleared on the calling thread before the posted task runs, so a second call made
	 * in the meantime returns early.
	 */
	public void hideBanner() {
		if(isShow == false) {
			return;
		}
		this.platform.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "UT_A_Banner->Android 隐藏banner广告");
				UnityBanners.destroy();
				banner = null;
				FGMPlatform.Ad_sendBanner(1);
				
				// The next banner placement is chosen and reloaded; after a successful load
				// loadFailCount is 0, so the reload delay is 0 ms.
				addBannerIndex();
				self.createAndLoadBannerDelay();
			}
		});
		isShow = false;
	}
	
	@Override
	public void onUnityBannerLoaded(String placementId, View view) {
		// A load that succeeds cancels any retry still pending.
		self.clearBannerDelay();
		this.loadFailCount = 0;
		this.banner = view;
		self.isReady = true;
		Log.d(TAG, "UT_A_Banner DidReceiveAd.  placementId: " + placementId);
	}

	@Override
	public void onUnityBannerError(String message) {
		Log.d(TAG, "UT_A_Banner:didFailToReceiveAdWithError. rewardNumIndex: " + this.loadFailCount + "   message: " + message);

		self.isReady = false;
		// Retries stop after 10000 consecutive failures; onUnityBannerLoaded resets the count to
		// zero.
		if (this.loadFailCount < 10000) {
			this.loadFailCount += 1;
			self.createAndLoadBannerDelay();
		}
	}

	@Override
	public void onUnityBannerUnloaded(String placementId) {
		Log.d(TAG, "UT_A_Banner onUnityBannerUnloaded placementId:" + placementId);
		banner = null;
	}

	@Override
	public void onUnityBannerShow(String placementId) {
		Log.d(TAG, "UT_A_Banner onUnityBannerShow  placementId:" + placementId);
	}

	@Override
	public void onUnityBannerClick(String placementId) {
		Log.d(TAG, "UT_A_Banner onUnityBannerClick   placementId:" + placementId);
	}
	@Override
	public void onUnityBannerHide(String placementId) {
		Log.d(TAG, "UT_A_Banner onUnityBannerClick   placementId:" + placementId);
	}

	private void createAndLoadBannerDelay() {
		Log.d(TAG, "UT_A_Banner->Android createAndLoadBannerDelay");
		this.clearBannerDelay();

		// The delay is three seconds per consecutive failure, capped at thirty: 1 failure waits 3
		// s, 4 wait 12 s, and 10 or more wait 30 s.
		int delaySeconds = self.loadFailCount * 3;
		delaySeconds = (delaySeconds > 30) ? 30 : delaySeconds;
		this.timer = new Timer();
		// The TimerTask runs on the timer's own thread, which is why createAndLoadBanner posts its
		// work to the UI thread.
		this.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				self.createAndLoadBanner();
			}
		}, delaySeconds * 1000);
	}

	/**
	 * Cancelling discards the pending task and ends the timer's thread, so at most one retry is
	 * ever queued.
	 */
	private void clearBannerDelay() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

}
