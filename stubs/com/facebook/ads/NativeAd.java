package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Audience Network ad SDK's native ad (not rebuilt here): registering views only
 * keeps them and marks the icon and media on the delegate.
 */
public class NativeAd extends NativeAdBase {

  private View registeredView;
  private List<View> clickableViews;

  public NativeAd(Context context, String placementId) {
    super(context, placementId);
  }

  public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickable) {
    this.registeredView = view;
    this.clickableViews = clickable;
    registerIconView(icon);
    registerMediaView(media);
  }
}
