package unnamed;

import android.content.Context;

public class DensityUtils {

    /** Converts dp to whole pixels, rounded; 10dp on a 2.0-density screen is 20 px. */
    public static int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        // Rounds rather than truncates: 1dp at density 1.5 gives 2 px, where truncation would give
        // 1.
        return Math.round(dp * density);
    }
}
