package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK's Ad type (not rebuilt here): a marker that every ad implements.
 */
public interface Ad {
}
