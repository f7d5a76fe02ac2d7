package com.facebook.ads;

import unnamed.vp;

public enum y {
  DEFAULT,
  ON,
  OFF;

  /**
   * Null and any unlisted state both map to DEFAULT.
   */
  public static y a(vp state) {
    if (state == null) {
      return DEFAULT;
    }

    switch (state) {
      case DEFAULT:
        return DEFAULT;
      case ON:
        return ON;
      case OFF:
        return OFF;
      default:
        return DEFAULT;
    }
  }
}
