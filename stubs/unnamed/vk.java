package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's native ad components (not rebuilt here): carries nothing.
 */
public class vk {
}
