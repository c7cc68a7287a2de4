/*
 * Lists the bundled fonts, each tied to a file under fonts/ in the assets, and serves as the key
 * type that TypefaceUtil uses to load and cache them. from turns an integer from XML into a
 * constant.
 */
package com.seldelin.pitb.irrigationwatch.utils.font;

import android.graphics.Typeface;

public enum TypefacesFont implements TypefaceUtil.TypefaceId {

    COPPERPLATEGOTHICBOLD ("copr_gothic_bold.TTF"),
    COPPERPLATEGOTHICLIGHT ("copr_gothic_lite.TTF"),
    PROXIMANOVASEMIBOLD ("prox_nova_semi_bold.OTF"),
    PROXIMANOVAREGULAR ("prox_nova_reg.OTF"),
    ;

    public static final String BASE_PATH = "fonts/";

    /**
     * Positions 2 and 3 do not follow declaration order: 2 gives PROXIMANOVAREGULAR (ordinal 3)
     * and 3 gives PROXIMANOVASEMIBOLD (ordinal 2). Any other value also gives PROXIMANOVAREGULAR.
     */
    public static TypefacesFont from(int position) {
        switch (position) {
            case 0:
                return COPPERPLATEGOTHICBOLD;
            case 1:
                return COPPERPLATEGOTHICLIGHT;
            case 2:
                return PROXIMANOVAREGULAR;
            case 3:
                return PROXIMANOVASEMIBOLD;
            default:
                return PROXIMANOVAREGULAR;
        }

    }

    private String filename;

    TypefacesFont(String filename) {
        this.filename = filename;
    }

    @Override
    public String getFilePath() {
        // For example PROXIMANOVAREGULAR yields "fonts/prox_nova_reg.OTF", the asset path and
        // cache key.
        return BASE_PATH + filename;
    }

    @Override
    public Typeface get() {
        return TypefaceUtil.getTypeface(this);
    }
}
