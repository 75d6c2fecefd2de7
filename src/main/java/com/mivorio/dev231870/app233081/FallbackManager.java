/*
 * Keeps one static slot for each ad network type and forwards lifecycle calls to every slot that
 * is filled. As a ViewCallback it also picks a fallback banner: onSetup asks
 * getNextFallbackNetwork for a network, makes it visible with this manager as its listener,
 * replaces the container with that network's layout and fills it. currentFallbackIndex is static,
 * so all instances share the position in the fallback order, and onClose resets it.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;

public final class FallbackManager implements ViewCallback {
	/**
	 * Gates the only branch of getNextFallbackNetwork that selects a network, and also feeds
	 * maxFallbackIndex.
	 */
	private static final boolean debugEnabled = false;

	private static final boolean testMode = false;

	private static int primaryIndex = -1;
	private static int secondIndex = -1;
	private static int thirdIndex = -1;
	private static int fourthIndex = -1;
	private static int fifthIndex = -1;
	private static int sixthIndex = -1;
	private static int seventhIndex = 0;
	private static int eighthIndex = -1;
	private static int ninthIndex = -1;
	private static int tenthIndex = -1;
	private static int eleventhIndex = -1;
	private static int twelfthIndex = -1;
	private static int thirteenthIndex = -1;
	private static int fourteenthIndex = -1;
	private static int fifteenthIndex = -1;
	private static int sixteenthIndex = -1;
	private static int seventeenthIndex = -1;
	private static int eighteenthIndex = -1;
	private static int nineteenthIndex = -1;
	private static int twentiethIndex = -1;
	private static int twentyFirstIndex = -1;
	private static int twentySecondIndex = -1;
	private static int twentyThirdIndex = -1;
	private static int twentyFourthIndex = -1;
	private static int twentyFifthIndex = -1;
	private static int twentySixthIndex = -1;
	private static int twentySeventhIndex = -1;
	private static int twentyEighthIndex = -1;
	private static int twentyNinthIndex = -1;
	private static int thirtiethIndex = -1;

	/**
	 * All slots start null. In this class only getNextFallbackNetwork fills one, leadBoltNetwork,
	 * and it creates that instance on first use.
	 */
	private static RewardAdNetwork rewardAdNetwork;
	private static SplashAdNetwork splashAdNetwork;
	private static EmptyBannerAd emptyBannerAd;
	private static ExitAdNetwork exitAdNetwork;
	private static AppWallNetwork appWallNetwork;
	private static BannerImpl bannerImpl;
	private static LeadBoltNetwork leadBoltNetwork;
	private static PopupAdNetwork popupAdNetwork;
	private static OfferWallNetwork offerWallNetwork;
	private static NativeAdNetwork nativeAdNetwork;
	private static VideoAdNetwork videoAdNetwork;
	private static BannerAdNetwork bannerAdNetwork;
	private static InterstitialAdNetwork interstitialAdNetwork;
	private static InAppAdNetwork inAppAdNetwork;
	private static DrawerAdNetwork drawerAdNetwork;

	private static boolean fallbackEnabled = false;
	/**
	 * Static, so all instances share it. It starts at 0, each getNextFallbackNetwork call advances
	 * it, and onClose sets it back to 0.
	 */
	private static int currentFallbackIndex;
	/**
	 * This is 9 whatever debugEnabled is, because max(1, 9) and max(0, 9) are both 9.
	 */
	private final static int maxFallbackIndex = Math.max(debugEnabled ? 1 : 0, 9);

	/**
	 * Calls onAttach on each non-null slot in a fixed order; networks that were never created are
	 * skipped.
	 */
	static void dispatchCreate(final Activity activity) {
		if (interstitialAdNetwork != null) interstitialAdNetwork.onAttach(activity);
		if (bannerAdNetwork != null) bannerAdNetwork.onAttach(activity);
		if (videoAdNetwork != null) videoAdNetwork.onAttach(activity);
		if (nativeAdNetwork != null) nativeAdNetwork.onAttach(activity);
		if (offerWallNetwork != null) offerWallNetwork.onAttach(activity);
		if (popupAdNetwork != null) popupAdNetwork.onAttach(activity);
		if (leadBoltNetwork != null) leadBoltNetwork.onAttach(activity);
		if (bannerImpl != null) bannerImpl.onAttach(activity);
		if (appWallNetwork != null) appWallNetwork.onAttach(activity);
		if (exitAdNetwork != null) exitAdNetwork.onAttach(activity);
		if (emptyBannerAd != null) emptyBannerAd.onAttach(activity);
		if (splashAdNetwork != null) splashAdNetwork.onAttach(activity);
		if (rewardAdNetwork != null) rewardAdNetwork.onAttach(activity);
		if (inAppAdNetwork != null) inAppAdNetwork.onAttach(activity);
		if (drawerAdNetwork != null) drawerAdNetwork.onAttach(activity);
	}

	/**
	 * Uses the same slot order as dispatchCreate but forwards onDestroy. The slots are not cleared
	 * afterwards, so later dispatches still reach these instances.
	 */
	static void dispatchDestroy(final Activity activity) {
		if (interstitialAdNetwork != null) interstitialAdNetwork.onDestroy(activity);
		if (bannerAdNetwork != null) bannerAdNetwork.onDestroy(activity);
		if (videoAdNetwork != null) videoAdNetwork.onDestroy(activity);
		if (nativeAdNetwork != null) nativeAdNetwork.onDestroy(activity);
		if (offerWallNetwork != null) offerWallNetwork.onDestroy(activity);
		if (popupAdNetwork != null) popupAdNetwork.onDestroy(activity);
		if (leadBoltNetwork != null) leadBoltNetwork.onDestroy(activity);
		if (bannerImpl != null) bannerImpl.onDestroy(activity);
		if (appWallNetwork != null) appWallNetwork.onDestroy(activity);
		if (exitAdNetwork != null) exitAdNetwork.onDestroy(activity);
		if (emptyBannerAd != null) emptyBannerAd.onDestroy(activity);
		if (splashAdNetwork != null) splashAdNetwork.onDestroy(activity);
		if (rewardAdNetwork != null) rewardAdNetwork.onDestroy(activity);
		if (inAppAdNetwork != null) inAppAdNetwork.onDestroy(activity);
		if (drawerAdNetwork != null) drawerAdNetwork.onDestroy(activity);
	}

	/**
	 * Forwards onResume to the filled slots in the same fixed order.
	 */
	static void dispatchResume(final Activity activity) {
		if (interstitialAdNetwork != null) interstitialAdNetwork.onResume(activity);
		if (bannerAdNetwork != null) bannerAdNetwork.onResume(activity);
		if (videoAdNetwork != null) videoAdNetwork.onResume(activity);
		if (nativeAdNetwork != null) nativeAdNetwork.onResume(activity);
		if (offerWallNetwork != null) offerWallNetwork.onResume(activity);
		if (popupAdNetwork != null) popupAdNetwork.onResume(activity);
		if (leadBoltNetwork != null) leadBoltNetwork.onResume(activity);
		if (bannerImpl != null) bannerImpl.onResume(activity);
		if (appWallNetwork != null) appWallNetwork.onResume(activity);
		if (exitAdNetwork != null) exitAdNetwork.onResume(activity);
		if (emptyBannerAd != null) emptyBannerAd.onResume(activity);
		if (splashAdNetwork != null) splashAdNetwork.onResume(activity);
		if (rewardAdNetwork != null) rewardAdNetwork.onResume(activity);
		if (inAppAdNetwork != null) inAppAdNetwork.onResume(activity);
		if (drawerAdNetwork != null) drawerAdNetwork.onResume(activity);
	}
	
	static void peekAllNetworks() {
	}
	
	static void peekNetworks() {
	}
	
	static void releaseAll() {
	}
	
	@Override
	public final void onClose() {
		// After this reset the next getNextFallbackNetwork call starts its scan at index 1.
		currentFallbackIndex = 0;
	}
	
	@Override
	public final void onSetup(final Activity activity, final View container) {
		// A null container does nothing and leaves currentFallbackIndex unchanged, because
		// getNextFallbackNetwork is reached only inside this check.
		if (container != null) {
			final AdBanner nextNetwork = getNextFallbackNetwork();
			if (nextNetwork != null) {
				// The banner's listener points back to this manager, and the banner is marked
				// visible before its view is built.
				nextNetwork.listener = this;
				nextNetwork.visible = true;
			}
			if (nextNetwork != null) {
				// fillView runs only when the replacement returns a view.
				final View view = ViewReplacer.replaceView(container, nextNetwork.getLayoutId());
				if (view != null) {
					nextNetwork.fillView(activity, view);	
				}
			}
		}
	}
	
	private AdBanner getNextFallbackNetwork() {
		// The index is incremented and stored before the scan, so each call moves the shared
		// position by one even when nothing is found. Example: after onClose the scan starts at 1
		// and counts up to maxFallbackIndex, 9.
		int index = currentFallbackIndex + 1;
		currentFallbackIndex = index;
		
		AdBanner result = null;
		// Only the debug branch selects a network. Otherwise the loop counts index past
		// maxFallbackIndex and the method returns null.
		while (index <= maxFallbackIndex) {
			// LeadBolt is only chosen in debug builds, at index -1
			if (debugEnabled && index == -1) {
				// Storing -1 makes the next call start its scan at index 0.
				currentFallbackIndex = index;
				// The instance is created once and reused on later selections.
				if (leadBoltNetwork == null) leadBoltNetwork = new LeadBoltNetwork();
				result = leadBoltNetwork;
				break;
			}
			
			index++;
		}
	
		return result;
	}
}
