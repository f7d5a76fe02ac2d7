package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.vn;

/**
 * Stand-in for the Audience Network ad SDK's native banner view (not rebuilt here): an empty view
 * that keeps its ad and config.
 */
public class a extends FrameLayout {

  private final v ad;
  private final vn config;

  public a(Context context, v ad, vn config) {
    super(context);
    this.ad = ad;
    this.config = config;
  }
}
