// Stand-in for the Android design support library's Snackbar (obfuscated names make/show):
// the message is shown as a Toast.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
    private final View view;
    private final CharSequence text;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    /** make: duration 0 is the support library's LENGTH_LONG, anything else is shown short. */
    public static Snackbar a(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /** show */
    public void a() {
        Toast.makeText(view.getContext(), text,
                duration == 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
