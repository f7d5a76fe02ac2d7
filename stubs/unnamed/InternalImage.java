package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's native ad image (not rebuilt here): carries nothing.
 */
public class InternalImage {
}
