// Stand-in for the support library's (obfuscated) AlertDialog: the builder is the platform one.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class AppDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
