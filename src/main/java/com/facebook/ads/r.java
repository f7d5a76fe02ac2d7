package com.facebook.ads;

import android.content.Context;
import android.view.View;

import unnamed.adw;
import unnamed.td;
import unnamed.vh;
import unnamed.vi;
import unnamed.vk;
import unnamed.vl;
import unnamed.xo;
import unnamed.xt;

public abstract class r implements com.facebook.ads.b {

  public enum b {
    NONE(vh.NONE),
    ALL(vh.ALL);

    private final vh c;

    b(vh internal) {
      this.c = internal;
    }

    vh a() {
      return c;
    }
  }

  public static class a {
    private final vk a;

    a(vk components) {
      this.a = components;
    }
  }

  private final vi a_3;

  public r(Context context, String placementId) {
    a_3 =
        new vi(context, placementId, g());
  }

  r(vi delegate) {
    this.a_3 = delegate;
  }

  public static vi.c g() {
    return new vi.c() {

      @Override
      public boolean a(View view) {
        return view instanceof p || view instanceof c
            || view instanceof adw;

      }

    };
  }

  void a(AdIconView adIconView) {
    if (adIconView != null) {
      a_3.c(true);
    }
  }

  void a(MediaView view) {
    if (view != null) {
      a_3.b(true);
    }
  }

  public void x() {
    a_3.w();
  }

  public void y() {
    a_3.y();
  }

  public void j() {
    a(b.ALL);
  }

  public void a(b scope) {
    a_3.a(scope.a(), null);
  }

  public boolean k() {
    return a_3.b();
  }

  public boolean l() {
    return a_3.c();
  }

  public boolean m() {
    return a_3.d();
  }

  public a n() {
    return a_3.f() == null ? null: new a(a_3.f());
  }

  public u o() {
    return a_3.g() == null ? null : new u(a_3.g());
  }

  public String p() {
    return a_3.h();
  }

  public String q() {
    return a_3.j();
  }

  public String r() {
    return a_3.k();
  }

  public String s() {
    return a_3.l();
  }

  public String t() {
    return a_3.m();
  }

  public String u() {
    return a_3.o();
  }

  public String v() {
    return a_3.p();
  }

  public void a(final s listener) {
    if (listener != null) {
      a_3.a(new vl() {

        @Override
        public void a(xo error) {
          listener.a(r.this, d.a(error));
        }

        @Override
        public void a() {
          listener.d(r.this);
        }

        @Override
        public void b() {
          listener.a(r.this);
        }

        @Override
        public void c() {
          listener.b(r.this);
        }

        @Override
        public void d() {
          listener.c(r.this);
        }

      });
    }
  }

  String w() {
    return a_3.v();
  }

  void a(xt type) {
    a_3.a(type);
  }

  vi h() {
    return a_3;
  }

  td i() {
    return a_3.a();
  }

}
