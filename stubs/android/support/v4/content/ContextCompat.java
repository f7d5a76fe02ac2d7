// Stand-in for the support library's ContextCompat: only the members this app calls, working
// from API 21.
package android.support.v4.content;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.File;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }
}
