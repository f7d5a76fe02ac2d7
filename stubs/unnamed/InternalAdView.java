package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a view type of the Audience Network ad SDK (not rebuilt here).
 */
public class InternalAdView extends View {

  public InternalAdView(Context context) {
    super(context);
  }
}
