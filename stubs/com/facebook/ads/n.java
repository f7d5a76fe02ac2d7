package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK's interstitial listener (not rebuilt here).
 */
public interface n extends e {

  /** The interstitial is on screen. */
  void d(b ad);

  /** The interstitial was closed. */
  void e(b ad);
}
