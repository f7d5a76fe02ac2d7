package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK's ad listener (not rebuilt here).
 */
public interface e {

  void a(b ad, d error);

  /** The ad has loaded. */
  void a(b ad);

  /** The ad was clicked. */
  void b(b ad);

  /** The ad logged an impression. */
  void c(b ad);
}
