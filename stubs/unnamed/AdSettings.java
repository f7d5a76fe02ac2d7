package unnamed;

/**
 * Stand-in for the analytics SDK's settings (not rebuilt here): default settings, nothing to set.
 */
public class AdSettings {

  public AdSettings() {
  }
}
