package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's native ad heights (not rebuilt here).
 */
public enum InternalAdViewType {
  HEIGHT_100,
  HEIGHT_120,
  HEIGHT_300,
  HEIGHT_400
}
