package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event (not rebuilt here): a list of named parameters.
 */
public class AnalyticsEvent {

  private final Map<String, String> params = new LinkedHashMap<String, String>();

  public AnalyticsEvent() {
  }

  public AnalyticsEvent addParam(String key, String value) {
    params.put(key, value);
    return this;
  }

  /** The parameters in the order they were added (read-only). */
  public Map<String, String> getParams() {
    return Collections.unmodifiableMap(params);
  }
}
