package unnamed;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colors the status bar from the theme's colorPrimaryDark.
 */
public class GalleryRefresher {

    public static void a(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        TypedValue value = new TypedValue();
        if (!activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            return;
        }
        int color;
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        } else if (value.resourceId != 0) {
            color = activity.getResources().getColor(value.resourceId);
        } else {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
