// Stand-in for the Android design support library's FloatingActionButton, built on ImageButton:
// only the XML constructor this app needs.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
