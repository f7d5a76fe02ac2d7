package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.InternalAdViewAttributes;

/**
 * Stand-in for the Audience Network ad SDK's native banner view (not rebuilt here): an empty view
 * that keeps its ad and config.
 */
public class NativeBannerView extends FrameLayout {

  private final NativeBannerAd ad;
  private final InternalAdViewAttributes config;

  public NativeBannerView(Context context, NativeBannerAd ad, InternalAdViewAttributes config) {
    super(context);
    this.ad = ad;
    this.config = config;
  }
}
