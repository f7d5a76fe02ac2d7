package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's internal setting state (not rebuilt here).
 */
public enum vp {
  DEFAULT,
  ON,
  OFF
}
