package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's event sender (not rebuilt here): logs each event.
 */
public class Analytics {

  private static final String TAG = "Analytics";
  private static final Analytics INSTANCE = new Analytics();

  private Analytics() {
  }

  public static Analytics getInstance() {
    return INSTANCE;
  }

  public void sendEvent(AnalyticsEvent event) {
    Log.i(TAG, "event " + (event == null ? "null" : event.getParams().toString()));
  }
}
