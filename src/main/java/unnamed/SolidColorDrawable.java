package unnamed;

import android.graphics.drawable.ColorDrawable;

/**
 * A plain drawable that fills its bounds with one color.
 */
public class SolidColorDrawable extends ColorDrawable {

    public SolidColorDrawable(int color) {
        super(color);
    }
}
