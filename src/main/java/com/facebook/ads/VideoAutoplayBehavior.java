/*
 * Maps the internal autoplay setting onto this public enum one to one, returning DEFAULT for a
 * null input or for any value not listed.
 */
package com.facebook.ads;

import unnamed.InternalAutoplayBehavior;

public enum VideoAutoplayBehavior {
  DEFAULT,
  ON,
  OFF;

  public static VideoAutoplayBehavior fromInternalAutoplayBehavior(InternalAutoplayBehavior state) {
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
