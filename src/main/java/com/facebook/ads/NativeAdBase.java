package com.facebook.ads;

import android.content.Context;
import android.view.View;

import unnamed.InternalAdView;
import unnamed.InternalAdData;
import unnamed.InternalMediaCacheFlag;
import unnamed.InternalNativeAd;
import unnamed.InternalImage;
import unnamed.InternalNativeAdListener;
import unnamed.InternalAdError;
import unnamed.AdPlacementType;

public abstract class NativeAdBase implements Ad {

  public enum MediaCacheFlag {
    NONE(InternalMediaCacheFlag.NONE),
    ALL(InternalMediaCacheFlag.ALL);

    private final InternalMediaCacheFlag internalFlag;

    MediaCacheFlag(InternalMediaCacheFlag internal) {
      this.internalFlag = internal;
    }

    InternalMediaCacheFlag toInternalFlag() {
      return internalFlag;
    }
  }

  public static class Image {
    private final InternalImage internalImage;

    Image(InternalImage internal) {
      this.internalImage = internal;
    }
  }

  private final InternalNativeAd internalNativeAd;

  public NativeAdBase(Context context, String placementId) {
    internalNativeAd =
        new InternalNativeAd(context, placementId, getViewTraversalPredicate());
  }

  NativeAdBase(InternalNativeAd delegate) {
    this.internalNativeAd = delegate;
  }

  public static InternalNativeAd.ViewTraversalPredicate getViewTraversalPredicate() {
    return new InternalNativeAd.ViewTraversalPredicate() {

      @Override
      public boolean isAdView(View view) {
        return view instanceof MediaViewVideoRenderer || view instanceof AdChoicesView
            || view instanceof InternalAdView;

      }

    };
  }

  void registerIconView(AdIconView adIconView) {
    if (adIconView != null) {
      internalNativeAd.setIconRegistered(true);
    }
  }

  void registerMediaView(MediaView view) {
    if (view != null) {
      internalNativeAd.setMediaRegistered(true);
    }
  }

  public void destroy() {
    internalNativeAd.destroy();
  }

  public void unregisterView() {
    internalNativeAd.unregisterView();
  }

  public void loadAd() {
    loadAd(MediaCacheFlag.ALL);
  }

  public void loadAd(MediaCacheFlag scope) {
    internalNativeAd.loadAd(scope.toInternalFlag(), null);
  }

  public boolean isAdLoaded() {
    return internalNativeAd.isAdLoaded();
  }

  public boolean isNativeConfigEnabled() {
    return internalNativeAd.isNativeConfigEnabled();
  }

  public boolean hasCallToAction() {
    return internalNativeAd.hasCallToAction();
  }

  public Image getAdCoverImage() {
    return internalNativeAd.getAdCoverImage() == null ? null: new Image(internalNativeAd.getAdCoverImage());
  }

  public NativeAdViewAttributes getAdViewAttributes() {
    return internalNativeAd.getAdViewAttributes() == null ? null : new NativeAdViewAttributes(internalNativeAd.getAdViewAttributes());
  }

  public String getAdvertiserName() {
    return internalNativeAd.getAdvertiserName();
  }

  public String getAdBodyText() {
    return internalNativeAd.getAdBodyText();
  }

  public String getAdCallToAction() {
    return internalNativeAd.getAdCallToAction();
  }

  public String getAdSocialContext() {
    return internalNativeAd.getAdSocialContext();
  }

  public String getSponsoredTranslation() {
    return internalNativeAd.getSponsoredTranslation();
  }

  public String getAdTranslation() {
    return internalNativeAd.getAdTranslation();
  }

  public String getPromotedTranslation() {
    return internalNativeAd.getPromotedTranslation();
  }

  public void setAdListener(final NativeAdListener listener) {
    if (listener != null) {
      internalNativeAd.setAdListener(new InternalNativeAdListener() {

        @Override
        public void onError(InternalAdError error) {
          listener.onError(NativeAdBase.this, AdError.fromInternalError(error));
        }

        @Override
        public void onMediaDownloaded() {
          listener.onMediaDownloaded(NativeAdBase.this);
        }

        @Override
        public void onAdLoaded() {
          listener.onAdLoaded(NativeAdBase.this);
        }

        @Override
        public void onAdClicked() {
          listener.onAdClicked(NativeAdBase.this);
        }

        @Override
        public void onLoggingImpression() {
          listener.onLoggingImpression(NativeAdBase.this);
        }

      });
    }
  }

  String getId() {
    return internalNativeAd.getId();
  }

  void setAdPlacementType(AdPlacementType type) {
    internalNativeAd.setAdPlacementType(type);
  }

  InternalNativeAd getInternalNativeAd() {
    return internalNativeAd;
  }

  InternalAdData getInternalAdData() {
    return internalNativeAd.getInternalAdData();
  }

}
