package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class BaseAppActivity extends Activity {

    /**
     * Asks for the permission at once, or first explains why it is needed when the system says a
     * rationale should be shown; Cancel on the explanation leaves the permission unrequested.
     */
    public void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        // This is false on a first request, so a first request never shows the explanation.
        if (shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(this).setTitle("Permission needed")
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // permission and requestCode are final so this listener can still use
                            // them after the method returns.
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(android.R.string.cancel, null).show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
