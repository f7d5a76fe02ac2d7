package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's internal ad data (not rebuilt here): carries nothing.
 */
public class InternalAdData {
}
