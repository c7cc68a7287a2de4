/*
 * Keeps an image view square: the normal measurement runs first, and its width is then reused as
 * the height.
 */
package com.seldelin.pitb.irrigationwatch.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose height always equals its measured width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A width measured at 300 px gives 300 x 300, whatever height the parent's spec or the
        // drawable allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
