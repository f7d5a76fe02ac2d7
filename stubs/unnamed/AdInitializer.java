package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's initializer (not rebuilt here): only keeps the settings given.
 */
public class AdInitializer {

  private static AdSettings settings;

  private AdInitializer() {
  }

  public static void initialize(Context context, AdSettings adSettings) {
    settings = adSettings;
  }

  /** The settings of the last initialize call, or null before any. */
  public static AdSettings getSettings() {
    return settings;
  }
}
