package com.facebook.ads;

import android.content.Context;

import unnamed.AdPlacementType;

/**
 * Represents a native banner ad.
 */
public class NativeBannerAd extends NativeAdBase {

  public NativeBannerAd(Context context, String placementId) {
    super(context, placementId);
    // Fixes the ad type as native banner right after the delegate is built.
    setAdPlacementType(AdPlacementType.NATIVE_BANNER);
  }

  /**
   * Returns null when the delegate has no height set yet.
   */
  NativeBannerAdView.Type getAdViewType() {
    return getInternalNativeAd().getAdViewType() == null ?
        null : NativeBannerAdView.Type.fromInternalType(getInternalNativeAd().getAdViewType());
  }

  void setAdViewType(NativeBannerAdView.Type height) {
    getInternalNativeAd().setAdViewType(height.toInternalType());
  }
}
