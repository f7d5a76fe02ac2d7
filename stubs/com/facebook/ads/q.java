package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Audience Network ad SDK's native ad (not rebuilt here): registering views only
 * keeps them and marks the icon and media on the delegate.
 */
public class q extends r {

  private View registeredView;
  private List<View> clickableViews;

  public q(Context context, String placementId) {
    super(context, placementId);
  }

  public void a(View view, MediaView media, AdIconView icon, List<View> clickable) {
    this.registeredView = view;
    this.clickableViews = clickable;
    a(icon);
    a(media);
  }
}
