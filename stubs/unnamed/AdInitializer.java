package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's initializer (not rebuilt here): does nothing with the settings given.
 */
public class AdInitializer {

  private AdInitializer() {
  }

  public static void initialize(Context context, AdSettings adSettings) {
  }
}
