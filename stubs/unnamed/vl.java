package unnamed;

/**
 * Stand-in for the Audience Network ad SDK's internal native ad listener (not rebuilt here).
 */
public interface vl {

  void a(xo error);

  void a();

  /** The ad has loaded. */
  void b();

  void c();

  void d();
}
