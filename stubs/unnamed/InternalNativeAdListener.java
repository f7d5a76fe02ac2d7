package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's internal native ad listener (not rebuilt here).
 */
public interface InternalNativeAdListener {

  void onError(InternalAdError error);

  void onMediaDownloaded();

  void onAdLoaded();

  void onAdClicked();

  void onLoggingImpression();
}
