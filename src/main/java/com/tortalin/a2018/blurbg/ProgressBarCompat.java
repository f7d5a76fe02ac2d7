/*
 * Swaps in a SpinnerDrawable, tinted with the theme's colorAccent and drawn with a 4 dp stroke, as
 * the spinner of an indeterminate progress bar on devices older than Lollipop. Newer devices keep
 * the platform drawable. The two shorter constructors chain down to the three-argument one with
 * the platform progressBarStyle.
 */
package com.tortalin.a2018.blurbg;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import unnamed.SpinnerDrawable;

public class ProgressBarCompat extends ProgressBar {

    public ProgressBarCompat(Context context) {
        this(context, null);
    }

    public ProgressBarCompat(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.progressBarStyle);
    }

    public ProgressBarCompat(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && isIndeterminate()) {
            int color = resolveThemeColor(context, R.attr.colorAccent);
            // Converts 4 dp to pixels for the screen; at a density of 2.0 that is 8 px.
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            // A result of 0 means the accent colour could not be resolved, so the default drawable
            // is kept.
            if (color != 0) {
                setIndeterminateDrawable(new SpinnerDrawable(color, strokeWidth));
            }
        }
    }

    /**
     * Returns the raw value for integer or colour types, and looks up the colour resource when the
     * attribute points to a file reference. Any other case gives 0.
     */
    private int resolveThemeColor(Context context, int attr) {
        if (context != null) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
                // Integer and color values
                if (typedValue.type >= TypedValue.TYPE_FIRST_INT && typedValue.type <= TypedValue.TYPE_LAST_INT) {
                    return typedValue.data;
                } else if (typedValue.type == TypedValue.TYPE_STRING) {
                    return ContextCompat.getColor(context, typedValue.resourceId);
                }
            }
        }
        return 0;
    }
}
