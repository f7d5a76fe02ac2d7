package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Audience Network ad SDK's ad icon view (not rebuilt here): an empty view, inflatable from XML.
 */
public class AdIconView extends FrameLayout {

  public AdIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
