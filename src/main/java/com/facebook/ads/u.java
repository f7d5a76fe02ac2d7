package com.facebook.ads;

import unnamed.vn;

public class u {

  /**
   * Never null through the public constructor, which builds a fresh default config.
   */
  private vn a;

  public u() {
    this.a = new vn();
  }

  u(vn config) {
    this.a = config;
  }

  vn a() {
    return a;
  }
}
