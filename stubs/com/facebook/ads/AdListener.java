package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK's ad listener (not rebuilt here).
 */
public interface AdListener {

  void onError(Ad ad, AdError error);

  void onAdLoaded(Ad ad);

  void onAdClicked(Ad ad);

  void onLoggingImpression(Ad ad);
}
