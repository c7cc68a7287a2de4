/*
 * Extends the support library's text view so that each of its three constructors hands the
 * context, the XML attributes and the view itself to TypefaceUtil.initView; the one-argument
 * constructor hands over null attributes.
 */
package com.seldelin.pitb.irrigationwatch.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.seldelin.pitb.irrigationwatch.utils.font.TypefaceUtil;

public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // In layout-editor preview this returns before TypefaceUtil runs, so the preview skips the
        // typeface setup.
        if (isInEditMode()) {
            return;
        }

        TypefaceUtil.initView(context, attrs, this);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
