package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's event sender (not rebuilt here): logs each event and keeps the last one.
 */
public class Analytics {

  private static final String TAG = "Analytics";
  private static final Analytics INSTANCE = new Analytics();

  private AnalyticsEvent lastEvent;

  private Analytics() {
  }

  public static Analytics getInstance() {
    return INSTANCE;
  }

  public void sendEvent(AnalyticsEvent event) {
    lastEvent = event;
    Log.i(TAG, "event " + (event == null ? "null" : event.getParams().toString()));
  }

  /** The last event sent, or null before any. */
  public AnalyticsEvent getLastEvent() {
    return lastEvent;
  }
}
