package com.facebook.ads;

/**
 * Listener for ads of this package; adds one callback beyond those inherited from AdListener.
 */
public interface NativeAdListener extends AdListener{

  void onMediaDownloaded(Ad ad);

}
