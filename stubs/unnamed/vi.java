package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Audience Network ad SDK's native ad delegate (not rebuilt here): a load succeeds
 * at once with an empty ad, reported on the main looper; what is set on it is kept.
 */
public class vi {

  /** Tells which views belong to the ad SDK itself. */
  public interface c {
    boolean a(View view);
  }

  private final Context context;
  private final String placementId;
  private final c viewFilter;
  private vl listener;
  private xt adType;
  private vo height;
  private boolean hasIcon;
  private boolean hasMedia;

  public vi(Context context, String placementId, c viewFilter) {
    this.context = context;
    this.placementId = placementId;
    this.viewFilter = viewFilter;
  }

  public void a(vl listener) {
    this.listener = listener;
  }

  /** Loads the ad: reports loaded on the main looper to the listener set at that time. */
  public void a(vh mediaCache, String bidPayload) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.b();
        }
      }
    });
  }

  public void a(xt type) {
    this.adType = type;
  }

  public void a(vo height) {
    this.height = height;
  }

  public vo x() {
    return height;
  }

  public void b(boolean hasMedia) {
    this.hasMedia = hasMedia;
  }

  public void c(boolean hasIcon) {
    this.hasIcon = hasIcon;
  }

  /** Nothing is held, so there is nothing to release. */
  public void w() {
  }

  /** Drops the registration marks; a new registration sets them again. */
  public void y() {
    hasIcon = false;
    hasMedia = false;
  }

  public boolean b() {
    return false;
  }

  public boolean c() {
    return false;
  }

  public boolean d() {
    return false;
  }

  public td a() {
    return null;
  }

  public vk f() {
    return null;
  }

  public vn g() {
    return null;
  }

  public String h() {
    return null;
  }

  public String j() {
    return null;
  }

  public String k() {
    return null;
  }

  public String l() {
    return null;
  }

  public String m() {
    return null;
  }

  public String o() {
    return null;
  }

  public String p() {
    return null;
  }

  public String v() {
    return null;
  }
}
