package com.facebook.ads;

import unnamed.vo;

public class t {

  public static enum a {
    HEIGHT_300(vo.HEIGHT_300),
    HEIGHT_400(vo.HEIGHT_400);

    private final vo c;

    private a(vo internal) {
      this.c = internal;
    }

    /**
     * Maps an internal height back to this enum; any other value yields null.
     */
    static a a(vo wrapped) {
      a result = null;
      if (wrapped == vo.HEIGHT_300) {
        result = HEIGHT_300;
      } else if (wrapped == vo.HEIGHT_400) {
        result = HEIGHT_400;
      }
      return result;
    }

    vo a() {
      return c;
    }
  };
}
