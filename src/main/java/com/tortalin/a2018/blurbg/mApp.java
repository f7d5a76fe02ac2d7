package com.tortalin.a2018.blurbg;

import android.app.Application;

public class mApp extends Application {
    /** Width of the screen in pixels. */
    public static int screenWidth;
    /** Side of a saved-pictures grid cell: a third of the screen width. */
    public static int gridItemSize;

    @Override
    public void onCreate() {
        super.onCreate();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division: a 1080 px or 1082 px screen both give 360 px cells.
        gridItemSize = screenWidth / 3;
    }
}
