package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's ad types (not rebuilt here).
 */
public enum AdPlacementType {
  NATIVE_BANNER
}
