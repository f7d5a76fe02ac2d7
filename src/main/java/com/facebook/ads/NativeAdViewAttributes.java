package com.facebook.ads;

import unnamed.InternalAdViewAttributes;

public class NativeAdViewAttributes {

  /**
   * Never null through the public constructor, which builds a fresh default config.
   */
  private InternalAdViewAttributes internalAttributes;

  public NativeAdViewAttributes() {
    this.internalAttributes = new InternalAdViewAttributes();
  }

  NativeAdViewAttributes(InternalAdViewAttributes config) {
    this.internalAttributes = config;
  }

  InternalAdViewAttributes getInternalAttributes() {
    return internalAttributes;
  }
}
