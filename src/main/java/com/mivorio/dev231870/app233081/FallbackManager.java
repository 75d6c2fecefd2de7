package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;

/**
 * Holds the ad network objects in static fields, so one set is shared by every instance and every
 * activity. Each field stays null until something creates it.
 */
public final class FallbackManager implements ViewCallback {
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

	private static RewardAdNetwork twelfthNetwork;
	private static SplashAdNetwork eleventhNetwork;
	private static EmptyBannerAd tenthNetwork;
	private static ExitAdNetwork ninthNetwork;
	private static AppWallNetwork eighthNetwork;
	private static BannerImpl seventhNetwork;
	private static LeadBoltNetwork leadBoltNetwork;
	private static PopupAdNetwork sixthNetwork;
	private static OfferWallNetwork fifthNetwork;
	private static NativeAdNetwork fourthNetwork;
	private static VideoAdNetwork thirdNetwork;
	private static BannerAdNetwork secondNetwork;
	private static InterstitialAdNetwork primaryNetwork;
	private static InAppAdNetwork thirteenthNetwork;
	private static DrawerAdNetwork fourteenthNetwork;

	private static boolean fallbackEnabled = false;
	private static int currentFallbackIndex;
	/**
	 * Evaluates to 9 whether debugEnabled is true or false, because max(1, 9) and max(0, 9) are
	 * both 9.
	 */
	private final static int maxFallbackIndex = Math.max(debugEnabled ? 1 : 0, 9);

	/**
	 * Networks that were never created are skipped; the rest are called in the fixed order below.
	 */
	static void dispatchCreate(final Activity activity) {
		if (primaryNetwork != null) primaryNetwork.onAttach(activity);
		if (secondNetwork != null) secondNetwork.onAttach(activity);
		if (thirdNetwork != null) thirdNetwork.onAttach(activity);
		if (fourthNetwork != null) fourthNetwork.onAttach(activity);
		if (fifthNetwork != null) fifthNetwork.onAttach(activity);
		if (sixthNetwork != null) sixthNetwork.onAttach(activity);
		if (leadBoltNetwork != null) leadBoltNetwork.onAttach(activity);
		if (seventhNetwork != null) seventhNetwork.onAttach(activity);
		if (eighthNetwork != null) eighthNetwork.onAttach(activity);
		if (ninthNetwork != null) ninthNetwork.onAttach(activity);
		if (tenthNetwork != null) tenthNetwork.onAttach(activity);
		if (eleventhNetwork != null) eleventhNetwork.onAttach(activity);
		if (twelfthNetwork != null) twelfthNetwork.onAttach(activity);
		if (thirteenthNetwork != null) thirteenthNetwork.onAttach(activity);
		if (fourteenthNetwork != null) fourteenthNetwork.onAttach(activity);
	}

	/**
	 * Same null-skipping and call order as dispatchCreate.
	 */
	static void dispatchDestroy(final Activity activity) {
		if (primaryNetwork != null) primaryNetwork.onDestroy(activity);
		if (secondNetwork != null) secondNetwork.onDestroy(activity);
		if (thirdNetwork != null) thirdNetwork.onDestroy(activity);
		if (fourthNetwork != null) fourthNetwork.onDestroy(activity);
		if (fifthNetwork != null) fifthNetwork.onDestroy(activity);
		if (sixthNetwork != null) sixthNetwork.onDestroy(activity);
		if (leadBoltNetwork != null) leadBoltNetwork.onDestroy(activity);
		if (seventhNetwork != null) seventhNetwork.onDestroy(activity);
		if (eighthNetwork != null) eighthNetwork.onDestroy(activity);
		if (ninthNetwork != null) ninthNetwork.onDestroy(activity);
		if (tenthNetwork != null) tenthNetwork.onDestroy(activity);
		if (eleventhNetwork != null) eleventhNetwork.onDestroy(activity);
		if (twelfthNetwork != null) twelfthNetwork.onDestroy(activity);
		if (thirteenthNetwork != null) thirteenthNetwork.onDestroy(activity);
		if (fourteenthNetwork != null) fourteenthNetwork.onDestroy(activity);
	}

	/**
	 * Same null-skipping and call order as dispatchCreate.
	 */
	static void dispatchResume(final Activity activity) {
		if (primaryNetwork != null) primaryNetwork.onResume(activity);
		if (secondNetwork != null) secondNetwork.onResume(activity);
		if (thirdNetwork != null) thirdNetwork.onResume(activity);
		if (fourthNetwork != null) fourthNetwork.onResume(activity);
		if (fifthNetwork != null) fifthNetwork.onResume(activity);
		if (sixthNetwork != null) sixthNetwork.onResume(activity);
		if (leadBoltNetwork != null) leadBoltNetwork.onResume(activity);
		if (seventhNetwork != null) seventhNetwork.onResume(activity);
		if (eighthNetwork != null) eighthNetwork.onResume(activity);
		if (ninthNetwork != null) ninthNetwork.onResume(activity);
		if (tenthNetwork != null) tenthNetwork.onResume(activity);
		if (eleventhNetwork != null) eleventhNetwork.onResume(activity);
		if (twelfthNetwork != null) twelfthNetwork.onResume(activity);
		if (thirteenthNetwork != null) thirteenthNetwork.onResume(activity);
		if (fourteenthNetwork != null) fourteenthNetwork.onResume(activity);
	}
	
	static void peekAllNetworks() {
	}
	
	static void peekNetworks() {
	}
	
	static void releaseAll() {
	}
	
	/**
	 * Resets the fallback position so the next onSetup starts its search at index 1 again.
	 */
	@Override
	public final void onClose() {
		final String message = "resetting mCurrentFallbackIndex from " + currentFallbackIndex + " to 0";
		currentFallbackIndex = 0;
	}
	
	@Override
	public final void onSetup(final Activity activity, final View container) {
		if (container != null) {
			final AdBanner nextNetwork = getNextFallbackNetwork();
			if (nextNetwork != null) {
				// The chosen banner reports back to this manager through listener.
				nextNetwork.listener = this;
				nextNetwork.visible = true;
			}
			if (nextNetwork != null) {
				// If replaceView returns null, the banner stays marked visible but is never
				// filled.
				final View view = ViewReplacer.replaceView(container, nextNetwork.getLayoutId());
				if (view != null) {
					nextNetwork.fillView(activity, view);	
				}
			}
		}
	}
	
	/**
	 * Advances currentFallbackIndex before searching, so every call moves past the previous
	 * position even when nothing is found. Scans up to maxFallbackIndex (9) and returns null when
	 * no index matches.
	 */
	private AdBanner getNextFallbackNetwork() {
		final String indexMessage = "getNextFallbackNetwork - mCurrentFallbackIndex is: " + currentFallbackIndex;
		final String startMessage = "getNextFallbackNetwork starting from: " + (currentFallbackIndex + 1);
		
		int index = currentFallbackIndex + 1;
		currentFallbackIndex = index;
		
		AdBanner result = null;
		while (index <= maxFallbackIndex) {
			// LeadBolt is only chosen in debug builds, at index -1
			if (debugEnabled && index == -1) {
				// Records the chosen index so the next call resumes after it.
				currentFallbackIndex = index;
				if (leadBoltNetwork == null) leadBoltNetwork = new LeadBoltNetwork();
				result = leadBoltNetwork;
				final String chosenMessage = "chose LeadBolt, index: " + index;
				break;
			}
			
			index++;
		}
	
		return result;
	}
}
