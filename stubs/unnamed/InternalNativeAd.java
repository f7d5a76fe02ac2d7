package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Audience Network ad SDK's native ad delegate (not rebuilt here): a load succeeds
 * at once with an empty ad, reported on the main looper; what is set on it is kept.
 */
public class InternalNativeAd {

  /** Tells which views belong to the ad SDK itself. */
  public interface ViewTraversalPredicate {
    boolean isAdView(View view);
  }

  private final Context context;
  private final String placementId;
  private final ViewTraversalPredicate viewFilter;
  private InternalNativeAdListener listener;
  private AdPlacementType adType;
  private InternalAdViewType height;
  private boolean hasIcon;
  private boolean hasMedia;

  public InternalNativeAd(Context context, String placementId, ViewTraversalPredicate viewFilter) {
    this.context = context;
    this.placementId = placementId;
    this.viewFilter = viewFilter;
  }

  public void setAdListener(InternalNativeAdListener listener) {
    this.listener = listener;
  }

  /** Loads the ad: reports loaded on the main looper to the listener set at that time. */
  public void loadAd(InternalMediaCacheFlag mediaCache, String bidPayload) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAdLoaded();
        }
      }
    });
  }

  public void setAdPlacementType(AdPlacementType type) {
    this.adType = type;
  }

  public void setAdViewType(InternalAdViewType height) {
    this.height = height;
  }

  public InternalAdViewType getAdViewType() {
    return height;
  }

  public void setMediaRegistered(boolean hasMedia) {
    this.hasMedia = hasMedia;
  }

  public void setIconRegistered(boolean hasIcon) {
    this.hasIcon = hasIcon;
  }

  /** Nothing is held, so there is nothing to release. */
  public void destroy() {
  }

  /** Drops the registration marks; a new registration sets them again. */
  public void unregisterView() {
    hasIcon = false;
    hasMedia = false;
  }

  public boolean isAdLoaded() {
    return false;
  }

  public boolean isNativeConfigEnabled() {
    return false;
  }

  public boolean hasCallToAction() {
    return false;
  }

  public InternalAdData getInternalAdData() {
    return null;
  }

  public InternalImage getAdCoverImage() {
    return null;
  }

  public InternalAdViewAttributes getAdViewAttributes() {
    return null;
  }

  public String getAdvertiserName() {
    return null;
  }

  public String getAdBodyText() {
    return null;
  }

  public String getAdCallToAction() {
    return null;
  }

  public String getAdSocialContext() {
    return null;
  }

  public String getSponsoredTranslation() {
    return null;
  }

  public String getAdTranslation() {
    return null;
  }

  public String getPromotedTranslation() {
    return null;
  }

  public String getId() {
    return null;
  }
}
