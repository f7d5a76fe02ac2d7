package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a view type of the Audience Network ad SDK (not rebuilt here).
 */
public class p extends View {

  public p(Context context) {
    super(context);
  }
}
