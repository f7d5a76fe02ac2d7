// Stand-in for the Android support library's v7 Toolbar, built on the platform Toolbar
// (API 21+): only the constructor used when inflating it from XML.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
