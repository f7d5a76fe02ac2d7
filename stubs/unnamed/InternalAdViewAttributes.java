package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's native ad view config (not rebuilt here): carries nothing.
 */
public class InternalAdViewAttributes {
}
