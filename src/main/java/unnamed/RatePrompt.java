/*
 * Decides when to ask for a store rating from counts kept in private shared preferences.
 * onAppStart stamps the first launch time once and adds one to the launch count. onAppResume then
 * checks an opt-out flag, the count against the configured launch threshold and the elapsed time
 * against the configured number of days, and shows the dialog when either threshold is met. The
 * dialog's buttons write back to the same preferences: Rate or No thanks sets the opt-out, while
 * Later restarts both the count and the clock. Any configure call must come before the checks to
 * replace the default thresholds.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been launched often enough or installed long enough.
 */
public class RatePrompt {
    private static final String PREFS = "rate_prompt";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_OPT_OUT = "opt_out";

    /**
     * Starts at ten days and ten launches, and is read afresh on every check.
     */
    private static Config config = new Config(10, 10);

    public static class Config {
        final int installDays;
        final int launchTimes;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public static void configure(Config c) {
        // A null argument keeps the current thresholds.
        if (c != null) {
            config = c;
        }
    }

    public static void onAppStart(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The first launch time is written only once, until "Later" restarts the count.
        if (prefs.getLong(KEY_FIRST_LAUNCH, 0) == 0) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // apply writes to disk in the background, but the in-memory preferences show the new count
        // at once, so a resume right after sees it.
        editor.putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1);
        editor.apply();
    }

    public static void onAppResume(Activity activity) {
        // A missing or finishing activity cannot host the dialog, so nothing is checked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (shouldShow(getPrefs(activity))) {
            showRateDialog(activity);
        }
    }

    private static boolean shouldShow(SharedPreferences prefs) {
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        // The launch count is tested first: with the default of ten, the tenth recorded start
        // shows the dialog whatever the dates.
        if (prefs.getInt(KEY_LAUNCH_COUNT, 0) >= config.launchTimes) {
            return true;
        }
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        // Days become milliseconds in long arithmetic, so 10 days is 10 * 86,400,000 = 864,000,000
        // ms, and the 24L keeps large day counts from overflowing int.
        long installMillis = config.installDays * 24L * 60 * 60 * 1000;
        // A zero first-launch time means onAppStart has never stored one, so the time rule cannot
        // fire.
        return firstLaunch != 0 && System.currentTimeMillis() - firstLaunch >= installMillis;
    }

    private static void showRateDialog(final Activity activity) {
        final SharedPreferences prefs = getPrefs(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy it, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The opt-out is set even when no store activity could be opened.
                        openStore(activity);
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Counting starts again from this moment.
                        prefs.edit().putInt(KEY_LAUNCH_COUNT, 0)
                                .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .show();
    }

    private static void openStore(Context context) {
        String pkg = context.getPackageName();
        try {
            // The store app's scheme is tried first. If nothing handles it, the web page is tried,
            // and if that also has no handler the tap does nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
