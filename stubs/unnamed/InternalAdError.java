package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's internal error (not rebuilt here): carries nothing.
 */
public class InternalAdError {
}
