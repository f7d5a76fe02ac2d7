package com.facebook.ads;

import android.content.Context;
import android.view.View;

import unnamed.vo;

public class w {

  public static View a(
      Context context, final v fbNativeAd, final w.a height) {
    return a(context, fbNativeAd, height, null);
  }

  public static View a(
      Context context,
      final v fbNativeAd,
      final w.a height,
      u config) {

    // A config that comes with the ad takes priority over the caller's config.
    if (fbNativeAd.l()) {
      config = fbNativeAd.o();
    } else if (config == null) {
      config = new u();
    }

    // The height is stored on the ad before the view is built from it.
    fbNativeAd.a(height);
    return new com.facebook.ads.a(context, fbNativeAd, config == null ? null : config.a());
  }

  public static enum a {
    HEIGHT_100(vo.HEIGHT_100),
    HEIGHT_120(vo.HEIGHT_120);

    private final vo c;

    private a(vo internal) {
      this.c = internal;
    }

    static a a(vo wrapped) {
      a result = null;
      if (wrapped == vo.HEIGHT_100) {
        result = HEIGHT_100;
      } else if (wrapped == vo.HEIGHT_120) {
        result = HEIGHT_120;
      }
      return result;
    }

    vo a() {
      return c;
    }
  };

}
