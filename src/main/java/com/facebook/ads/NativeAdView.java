package com.facebook.ads;

import unnamed.InternalAdViewType;

public class NativeAdView {

  public static enum Type {
    HEIGHT_300(InternalAdViewType.HEIGHT_300),
    HEIGHT_400(InternalAdViewType.HEIGHT_400);

    private final InternalAdViewType internalType;

    private Type(InternalAdViewType internal) {
      this.internalType = internal;
    }

    /**
     * Maps an internal height back to this enum; any other value yields null.
     */
    static Type fromInternalType(InternalAdViewType wrapped) {
      Type result = null;
      if (wrapped == InternalAdViewType.HEIGHT_300) {
        result = HEIGHT_300;
      } else if (wrapped == InternalAdViewType.HEIGHT_400) {
        result = HEIGHT_400;
      }
      return result;
    }

    InternalAdViewType toInternalType() {
      return internalType;
    }
  };
}
