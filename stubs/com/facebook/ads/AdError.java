package com.facebook.ads;

import unnamed.InternalAdError;

/**
 * Stand-in for the Audience Network ad SDK's ad error (not rebuilt here): wraps the internal error.
 */
public class AdError {

  private final InternalAdError error;

  private AdError(InternalAdError error) {
    this.error = error;
  }

  public static AdError fromInternalError(InternalAdError error) {
    return new AdError(error);
  }
}
