package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK's interstitial ad (not rebuilt here): loads at once,
 * and showing it only reports displayed then dismissed to its listener.
 */
public class k implements b {

  private final Context context;
  private final String placementId;
  private n listener;
  private boolean loaded;

  public k(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  /** Loads the ad; it is ready at once. */
  public void a() {
    loaded = true;
    if (listener != null) {
      listener.a(this);
    }
  }

  public void a(n listener) {
    this.listener = listener;
  }

  /** Destroys the ad; it is no longer loaded. */
  public void b() {
    loaded = false;
  }

  public boolean c() {
    return loaded;
  }

  /** Shows the ad when loaded: reports displayed, then dismissed. A shown ad is used up. */
  public void d() {
    if (!loaded) {
      return;
    }
    loaded = false;
    n current = listener;
    if (current != null) {
      current.d(this);
      current.e(this);
    }
  }
}
