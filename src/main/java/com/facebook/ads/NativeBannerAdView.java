package com.facebook.ads;

import android.content.Context;
import android.view.View;

import unnamed.InternalAdViewType;

public class NativeBannerAdView {

  public static View render(
      Context context, final NativeBannerAd fbNativeAd, final NativeBannerAdView.Type height) {
    return render(context, fbNativeAd, height, null);
  }

  public static View render(
      Context context,
      final NativeBannerAd fbNativeAd,
      final NativeBannerAdView.Type height,
      NativeAdViewAttributes config) {

    // A config that comes with the ad takes priority over the caller's config.
    if (fbNativeAd.isNativeConfigEnabled()) {
      config = fbNativeAd.getAdViewAttributes();
    } else if (config == null) {
      config = new NativeAdViewAttributes();
    }

    // The height is stored on the ad before the view is built from it.
    fbNativeAd.setAdViewType(height);
    return new NativeBannerView(context, fbNativeAd, config == null ? null : config.getInternalAttributes());
  }

  public static enum Type {
    HEIGHT_100(InternalAdViewType.HEIGHT_100),
    HEIGHT_120(InternalAdViewType.HEIGHT_120);

    private final InternalAdViewType internalType;

    private Type(InternalAdViewType internal) {
      this.internalType = internal;
    }

    static Type fromInternalType(InternalAdViewType wrapped) {
      Type result = null;
      if (wrapped == InternalAdViewType.HEIGHT_100) {
        result = HEIGHT_100;
      } else if (wrapped == InternalAdViewType.HEIGHT_120) {
        result = HEIGHT_120;
      }
      return result;
    }

    InternalAdViewType toInternalType() {
      return internalType;
    }
  };

}
