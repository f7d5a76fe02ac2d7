package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Audience Network ad SDK's media view (not rebuilt here): an empty view, inflatable from XML.
 */
public class MediaView extends FrameLayout {

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
