package com.seldelin.pitb.irrigationwatch.utils;

import android.widget.TextView;

/**
 * Text checks for form fields.
 */
public class ValidationUtils {

    /**
     * True when the text is non-null and holds something other than whitespace.
     */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /**
     * Same check on the view's current text. Takes any TextView, so EditText too.
     */
    public static boolean hasText(TextView view) {
        return view != null && hasText(view.getText());
    }
}
