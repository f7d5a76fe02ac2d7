package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Audience Network ad SDK's ad-options view (not rebuilt here): an empty view.
 */
public class AdChoicesView extends FrameLayout {

  public AdChoicesView(Context context, NativeAdBase ad, boolean iconOnly) {
    super(context);
  }
}
