package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network ad SDK's video renderer view (not rebuilt here).
 */
public class MediaViewVideoRenderer extends View {

  public MediaViewVideoRenderer(Context context) {
    super(context);
  }
}
