package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's internal video autoplay state (not rebuilt here).
 */
public enum InternalAutoplayBehavior {
  DEFAULT,
  ON,
  OFF
}
