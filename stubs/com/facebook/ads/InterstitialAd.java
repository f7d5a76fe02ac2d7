package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK's interstitial ad (not rebuilt here): loads at once,
 * and showing it only reports displayed then dismissed to its listener.
 */
public class InterstitialAd implements Ad {

  private final Context context;
  private final String placementId;
  private InterstitialAdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  /** Loads the ad; it is ready at once. */
  public void loadAd() {
    // Reported at once, unlike the SDK's network load, so set the listener first.
    loaded = true;
    if (listener != null) {
      listener.onAdLoaded(this);
    }
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  /** Destroys the ad; it is no longer loaded. */
  public void destroy() {
    loaded = false;
  }

  public boolean isAdLoaded() {
    return loaded;
  }

  /** Shows the ad when loaded: reports displayed, then dismissed. A shown ad is used up. */
  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    InterstitialAdListener current = listener;
    if (current != null) {
      current.onInterstitialDisplayed(this);
      current.onInterstitialDismissed(this);
    }
  }
}
