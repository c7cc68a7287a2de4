/*
 * Loads the Sansation font from the app assets on the first request, then returns that same cached
 * Typeface to every later caller.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    private static final String SANSATION_REGULAR = "fonts/Sansation_Regular.ttf";
    private static Typeface typefaceSansaionRegular;

    public static Typeface getAppFont(Context mContext) {

        // The context is used only on this first load; later calls ignore it.
        if (typefaceSansaionRegular == null) {
            typefaceSansaionRegular = Typeface.createFromAsset(mContext.getAssets(), SANSATION_REGULAR);
        }

        return typefaceSansaionRegular;
    }

}
