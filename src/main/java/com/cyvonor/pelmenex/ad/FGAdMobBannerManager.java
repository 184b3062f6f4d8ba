/*
 * Shows an ad banner from the Google Mobile Ads PublisherAdView at the bottom of the host
 * activity's window. onCreate must run first: it takes the SDK context as the Activity and reads
 * ad unit ids once from the "ADMob_Banner" string array resource. showBannerADView then picks a
 * unit by index, wraps the ad view in a padded black RelativeLayout added to the decor view,
 * starts the load and returns the instance that removeBanner later detaches and destroys. The ad
 * listener forwards each callback to the caller's listener and logs banner events through
 * FGAppEvent.
 */
package com.cyvonor.pelmenex.ad;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.R;
import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class FGAdMobBannerManager {
	public PublisherAdView mPublisherAdView;
	public static Activity sActivity;
	public  ViewGroup mView;
	private AdListener mListener;
	private int mCurrentAds = 0;
	private String mCurrentADUnit;
	
	private static String TAG = "FGAdMobBannerManager";

	private int mRetryInterval = 0;
	private static String[] sAds = null;
	
	
	/**
	 * Instances come only from showBannerADView, each tied to one container and ad view.
	 */
	private FGAdMobBannerManager(){
		
	}
	
	/**
	 * sActivity is refreshed on every call even after the ids are cached; the cast throws
	 * ClassCastException if the SDK context is not an Activity, and with no such resource (id 0)
	 * sAds stays null so a later call retries.
	 */
	public static void onCreate() {
		sActivity = (Activity) FGSDK.getInstances().getContext();
		if (sAds != null) {
			return;
		}
		
		if (sActivity == null) {
			return;
		}
		
		Resources resources = sActivity.getResources();
		int resID = resources.getIdentifier("ADMob_Banner", "array", sActivity.getPackageName());
		if (resID != 0) {
			sAds = resources.getStringArray(resID);
		}
	}

	public static FGAdMobBannerManager showBannerADView(AdListener listener, int adIndex, AdSize adSize) {
		
		// Views are created and added to the window here, so other threads get null instead of a
		// banner.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			MsgLoger.e(TAG, "***********************必须在主线程调用FGAdMobBannerManager.showBannerADView方法！！！*****************************");
			return null;
		}
		
		if (sAds == null || sAds.length == 0) {
			MsgLoger.e("TAG", "The ADMob_Banner array wasn't configurated in res--->String.xml.");
			return null;
		}
		
		if (sActivity == null) {
			MsgLoger.e("TAG", "activity is null");
			return null;
		}
		
		// The index is clamped into range: -3 picks the first unit, and 7 with three units picks
		// the last.
		int index = adIndex < 0 ? 0 : adIndex;
		final String adUnit = sAds[index >= sAds.length ? sAds.length - 1 : index];
		
		Resources resource = sActivity.getResources();
		final FrameLayout mainLayout = (FrameLayout)sActivity.getWindow().getDecorView();
		final PublisherAdView publisherAdView = new PublisherAdView(sActivity);
		publisherAdView.setAdSizes(adSize == null ? AdSize.BANNER : adSize);
		publisherAdView.setAdUnitId(adUnit);
		
		float hMargin = resource.getDimension(R.dimen.activity_horizontal_margin);
		float vMargin = resource.getDimension(R.dimen.activity_vertical_margin);
		
		RelativeLayout container = new RelativeLayout(sActivity);
		container.setPadding((int)hMargin, (int)vMargin, (int)hMargin, (int)vMargin);
		container.setBackgroundColor(Color.BLACK);
		
		RelativeLayout.LayoutParams  publisherAdViewParam = new RelativeLayout.LayoutParams (
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		publisherAdViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		publisherAdViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		container.addView(publisherAdView, publisherAdViewParam);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		DisplayMetrics displayMetrics = sActivity.getResources().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		
		// Two vertical margins plus the ad height in dp times density; with 32 px margins and a 50
		// dp banner at density 2.0 that is 164 px, so on a 1920 px screen topMargin is 1756.
		float viewHeight = vMargin * 2.0f + publisherAdView.getAdSize().getHeight() * displayMetrics.density;
		
		// 放在屏幕底部
		params.leftMargin = 0;
		params.topMargin = (int) (screenHeight - viewHeight);
		params.width = screenWidth;
		params.height = (int) viewHeight; 
		
		mainLayout.addView(container, params);
		
		final FGAdMobBannerManager banner = new FGAdMobBannerManager();
		banner.mView = container;
		banner.mPublisherAdView = publisherAdView;
		banner.mCurrentADUnit = adUnit;
		
		banner.mListener = listener;
		
		// The container is added hidden, and nothing in this method shows it; mView is public so
		// the holder of the returned banner can change its visibility.
		banner.mView.setVisibility(View.INVISIBLE);
		
		// Events are logged in the order "show", "gain", then "onload" and "touch" from the
		// listener as the ad reports them.
		banner.sendEvent("show");
		PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
		
		// Each callback is forwarded only when a listener was given; load and click are also
		// logged.
		publisherAdView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				if (banner == null) {
					return;
				}
				banner.sendEvent("onload");
				
				if (banner.mListener != null) {
					banner.mListener.onAdLoaded();
				}
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				if (banner.mListener != null) {
					banner.mListener.onAdFailedToLoad(errorCode);
				}
			}
			
			@Override
			public void onAdOpened() {
				if (banner.mListener != null) {
					banner.mListener.onAdOpened();
				}
			}
			
			@Override
			public void onAdClicked() {
				if(banner == null){
					return;
				}
				banner.sendEvent("touch");
				
				if (banner.mListener != null) {
					banner.mListener.onAdClicked();
				}
			}
			
			@Override
			public void onAdLeftApplication() {
				if (banner.mListener != null) {
					banner.mListener.onAdLeftApplication();
				}
			}
			
			@Override
			public void onAdClosed() {
				if (banner.mListener != null) {
					banner.mListener.onAdClosed();
				}
			}
		});
		
		banner.sendEvent("gain");
		// Loading is asynchronous, so the banner is returned before any listener callback has run.
		publisherAdView.loadAd(publisherAdRequest);
		return banner;
	}
	
	/**
	 * Detaches the banner's container from its parent and destroys its ad view. Calls from other
	 * threads are re-posted to the UI thread, which relies on sActivity having been set by onCreate.
	 */
	public static void removeBanner(final FGAdMobBannerManager banner) {
		if (banner == null) {
			return;
		}
			
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (banner != null && banner.mView != null) {
				ViewParent parent = banner.mView.getParent();
				if (parent != null && parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(banner.mView);
				}
				// Destroyed after removal so the ad view is no longer attached when it is
				// released.
				banner.mPublisherAdView.destroy();
			}
		} else {
			sActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					removeBanner(banner);
				}
			});
		}
	}
	
	/**
	 * The ad unit id goes into 'adcode' (empty when unset), and 'to_name' is always empty.
	 */
	private void sendEvent(String type){
		String json_str = String.format("{'type':'realiza','needUid':'1','category':'banner','action':'%s','%s':false,'%s':true,'adcode':'%s','to_name':'%s'}", type, "isAd", "isPf", TextUtils.isEmpty(mCurrentADUnit) ? "" : mCurrentADUnit, "");
		FGAppEvent.logEvent(json_str);
	}
}
