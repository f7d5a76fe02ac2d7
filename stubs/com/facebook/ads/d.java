package com.facebook.ads;

import unnamed.xo;

/**
 * Stand-in for the Audience Network ad SDK's ad error (not rebuilt here): wraps the internal error.
 */
public class d {

  private final xo error;

  private d(xo error) {
    this.error = error;
  }

  public static d a(xo error) {
    return new d(error);
  }
}
