// Stand-in for the Android design support library's Snackbar: the message is shown as a Toast.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final View view;
    private final CharSequence text;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    /** LENGTH_LONG shows a long Toast, anything else a short one. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public void show() {
        // The view serves only for its context.
        Toast.makeText(view.getContext(), text,
                duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
