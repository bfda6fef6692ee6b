/*
 * Static display and keyboard helpers that read from the PApplication instance. They provide
 * API-level flags computed once at class load, a dp-to-pixel conversion, a cached screen-size
 * class and a soft-keyboard request. The screen layout is computed on the first call and then kept
 * in a static field, so later configuration changes are not seen.
 */
package com.bellatia.libjee.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Utilities for DisplayInfo operations.
 */
public class DisplayUtils {

    /**
     * Each flag compares the running SDK_INT with a version code once, when the class loads.
     */
    public static boolean hasLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static boolean hasKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static boolean hasJellyBean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    public static boolean hasIceCreamSandwich = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static boolean hasHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public static boolean isPreHoneycomb = !hasHoneycomb;


	public static float dpToPx(float dp) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) PApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// Pixels scale with densityDpi over the 160 dpi baseline: 10 dp at 480 dpi gives 10 * 3 =
		// 30 px. Metrics are fetched anew on each call.
		return dp * (metrics.densityDpi / 160f);
	}

    /** Bit mask for isolating screenSize bits. */
    private static final int SCREENLAYOUT_SIZE_MASK = Configuration.SCREENLAYOUT_SIZE_MASK; /* 0xf */

    private static Boolean cachedBooleanOne = null;
    private static Boolean cachedBooleanTwo = null;
    private static Boolean cachedBooleanThree = null;
    private static Boolean cachedBooleanFour = null;
    private static Integer cachedScreenLayout = null;
    private static int cachedDensityDpi = -1;
    public static float density = 0f;
	public static String cachedText = null;


    /**
     * Get the screen layout size.
     *
     * @return The screen layout size.
     */
    public static int getScreenLayout() {
        if (cachedScreenLayout == null) {
            // Only the size bits of screenLayout are kept, and an undefined size (0) is raised to
            // SMALL so callers never see it.
            cachedScreenLayout = PApplication.getInstance().getResources()
                    .getConfiguration().screenLayout & SCREENLAYOUT_SIZE_MASK;

            // Adjust straggler classifications.
            if (cachedScreenLayout < Configuration.SCREENLAYOUT_SIZE_SMALL) {
                cachedScreenLayout = Configuration.SCREENLAYOUT_SIZE_SMALL; // 1
            }
        }
        return cachedScreenLayout;
    }

    public static void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) PApplication.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as one the user did not ask for explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

}
