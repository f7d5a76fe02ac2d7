/*
 * Robolectric tests of the home screen, each starting MainActivity and idling the main looper for
 * 900 ms in three steps so delayed loading settles. They check the nine-item promo grid, the title
 * font and the native ad view, and that a promo tap logs an analytics event and opens a store
 * page. They check that rate, share and more-apps start their intents, and that the my-work button
 * shows the interstitial ad, opens the saved screen and loads a new ad. The last test checks that
 * Back asks for confirmation.
 */
package com.tortalin.a2018.blurbg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The home screen: promos, title font, native ad, and its clicks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the legacy Typeface shadow names the font file
public class MainActivityTest {

    private MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }

    private static String title(GridView grid, int row) {
        // Reads the text of one grid row's mtext view, so the row must be among the laid-out
        // children.
        return ((TextView) grid.getChildAt(row).findViewById(R.id.mtext)).getText().toString();
    }

    private static Intent next(MainActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeShowsPromosTitleFontAndNativeAd() {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.adGrid);
        assertEquals(9, grid.getAdapter().getCount());
        // Adapter count and child count are both nine, so every promo is laid out and title(grid,
        // 8) can reach the last one.
        assertEquals(9, grid.getChildCount());
        assertEquals("Magic Effect Photo Lab", title(grid, 0));
        assertEquals("Doodle Crown - Cute Photo Maker", title(grid, 8));
        TextView appname = a.findViewById(R.id.appname);
        // Under the legacy shadow the family name is the asset path, which here equals the app's
        // FONT_ASSET constant.
        assertEquals("fonts/DejaVuSans-Bold.ttf",
                shadowOf(appname.getTypeface()).getFontDescription().getFamilyName());
        ViewGroup container = a.findViewById(R.id.native_ad_container);
        // The container holds exactly one inflated ad view, and its ad choices container must hold
        // an AdChoicesView at index 0.
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(R.id.native_ad_title));
        ViewGroup choices = container.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void promoTapSendsEventAndOpensItsStorePage() {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.adGrid);
        assertTrue(grid.getChildAt(0).performClick());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Analytics");
        // The event is read back from the log under the "Analytics" tag, and its last entry must
        // name the tapped promo.
        assertEquals("event {Click=Magic Effect Photo Lab}", events.get(events.size() - 1).msg);
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.tortalin.a2018.magiceffects", i.getDataString());
    }

    @Test
    public void rateShareAndMoreAppsOpenTheStore() {
        MainActivity a = start();
        a.findViewById(R.id.ivrate).performClick();
        Intent rate = next(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.tortalin.a2018.blurbg", rate.getDataString());

        a.findViewById(R.id.ivshare).performClick();
        // Share is started for a result, so it is read from the for-result queue and not from
        // getNextStartedActivity.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.tortalin.a2018.blurbg"));

        a.findViewById(R.id.ivmore).performClick();
        Intent more = next(a);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://play.google.com/store/search?q=pub:Tech life apps", more.getDataString());
    }

    @Test
    public void myWorkShowsTheAdThenSavedScreenAndReloadsTheAd() throws Exception {
        MainActivity a = start();
        // Read by reflection because the field is private. It is read again after each click
        // because the activity puts a new ad there.
        Field f = MainActivity.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        // Two rounds show that the cycle repeats: each click shows the loaded ad, opens
        // SavedActivity and leaves a new, already loaded ad in the field.
        for (int click = 0; click < 2; click++) {
            InterstitialAd shown = (InterstitialAd) f.get(a);
            assertTrue(shown.isAdLoaded());
            a.findViewById(R.id.ivwork).performClick();
            // isAdLoaded turning false is taken as proof that the ad was shown.
            assertFalse("the ad was shown", shown.isAdLoaded());
            assertEquals(SavedActivity.class.getName(), next(a).getComponent().getClassName());
            InterstitialAd fresh = (InterstitialAd) f.get(a);
            assertNotSame(shown, fresh);
            assertTrue(fresh.isAdLoaded());
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        MainActivity a = start();
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and the activity stays open. Idling first runs any
        // posted work.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());

        a.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of a second dialog finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
