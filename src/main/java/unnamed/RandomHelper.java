/*
 * Returns early unless a helper instance with an activity exists; otherwise draws a number from 0
 * to 4.
 */
package unnamed;

import android.app.Activity;

import java.util.Random;

public final class RandomHelper {
    private static RandomHelper instance;
    private Activity activity;
    private static Random random = new Random();

    public static void pickRandom() {
        if (instance == null || instance.activity == null) return;
        random.nextInt(5);
    }
}
