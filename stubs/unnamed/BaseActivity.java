// Stand-in for the support library's AppCompatActivity (obfuscated name), built on the platform
// Activity: only the toolbar / action bar members this app calls.
package unnamed;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class BaseActivity extends Activity {

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: null when the activity has no action bar. */
    public ActionBar f() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
