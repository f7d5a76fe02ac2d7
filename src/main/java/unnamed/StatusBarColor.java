package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colors the status bar from the theme's colorPrimaryDark.
 */
public class StatusBarColor {

    public static void apply(Activity activity) {
        TypedValue value = new TypedValue();
        // With references resolved, a color resource comes back as its color value.
        if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            Window window = activity.getWindow();
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(value.data);
        }
    }
}
