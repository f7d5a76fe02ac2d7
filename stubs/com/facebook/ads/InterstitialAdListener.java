package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK's interstitial listener (not rebuilt here).
 */
public interface InterstitialAdListener extends AdListener {

  void onInterstitialDisplayed(Ad ad);

  void onInterstitialDismissed(Ad ad);
}
