// Stand-in for the support library's (obfuscated) ActionBar: wraps the platform ActionBar.
package unnamed;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void f(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled */
    public void a(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** show */
    public void b() {
        actionBar.show();
    }

    /** hide */
    public void c() {
        actionBar.hide();
    }

    /** isShowing */
    public boolean d() {
        return actionBar.isShowing();
    }
}
