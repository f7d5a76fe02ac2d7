package com.facebook.ads;

/**
 * Listener for ads of this package; adds one callback beyond those inherited from e.
 */
public interface s extends e{

  void d(b ad);

}
