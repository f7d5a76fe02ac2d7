package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's media cache scope (not rebuilt here).
 */
public enum InternalMediaCacheFlag {
  NONE,
  ALL
}
