package com.facebook.ads;

import android.content.Context;

import unnamed.xt;

/**
 * Represents a native banner ad.
 */
public class v extends r {

  public v(Context context, String placementId) {
    super(context, placementId);
    // Fixes the ad type as native banner right after the delegate is built.
    a(xt.NATIVE_BANNER);
  }

  /**
   * Returns null when the delegate has no height set yet.
   */
  w.a a() {
    return h().x() == null ?
        null : w.a.a(h().x());
  }

  void a(w.a height) {
    h().a(height.a());
  }
}
