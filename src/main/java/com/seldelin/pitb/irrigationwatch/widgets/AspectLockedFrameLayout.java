/*
 * Keeps this FrameLayout at a fixed width-to-height ratio, read from XML (default 1.0) or set at
 * run time. onMeasure fits the largest box of that ratio into the space it is offered. It then
 * measures the frame and its children with both sides fixed exactly.
 */
package com.seldelin.pitb.irrigationwatch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seldelin.pitb.irrigationwatch.R;

/**
 * Layout that is always a specified aspect ratio
 */
public class AspectLockedFrameLayout extends FrameLayout {
    private final static boolean DEBUG = false;

    /**
     * Width divided by height; 0 turns the locking off.
     */
    private double mAspectRatio;

    public AspectLockedFrameLayout(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public AspectLockedFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AspectLockedFrameLayout(final Context context, final AttributeSet attrs,
                                   final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    private void init(final Context context, final AttributeSet attrs, final int defStyle) {
        // Reads the first attribute of the AspectLockedImageView styleable through the theme, so
        // styles and defStyle also apply; attrs may be null here.
        final TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.AspectLockedImageView, defStyle, 0);
        mAspectRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    /**
     * Set the aspect ratio for this layout.
     *
     * @param aspectRatio
     *            The aspect ratio (width / height)
     */
    public void setAspectRatio(final double aspectRatio) {
        // A new layout is requested only on a real change, avoiding needless measure passes.
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    /**
     * @return the current aspect ratio the layout is locked into
     */
    public double getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width;
        int height;

        // Work out the width
        {
            final int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
            final int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
            if (mAspectRatio == 0 || widthSpec == MeasureSpec.EXACTLY
                    && heightSpec == MeasureSpec.EXACTLY) {
                // No aspect ratio set, or both dimensions are already fixed.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            } else {
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = MeasureSpec.getSize(heightMeasureSpec);
                // Padding is taken off first so the ratio applies to the content area, and it is
                // added back after the fit.
                final int pW = getPaddingLeft() + getPaddingRight();
                final int pH = getPaddingTop() + getPaddingBottom();

                width = width - pW;
                height = height - pH;
                // The height drives when it is positive and either the width is too wide for it or
                // the width is unspecified. Otherwise the width drives. With ratio 2.0 and a 400 x
                // 300 content area, 400 > 600 is false, so the height becomes 400 / 2 + 0.5
                // truncated, which is 200. With 400 x 100, 400 > 200, so the width becomes 200.
                // Adding 0.5 before the int cast rounds a non-negative value to the nearest pixel.
                if (height > 0 && ((double) width > mAspectRatio * (double) height
                        || widthSpec == MeasureSpec.UNSPECIFIED)) {
                    width = (int) (mAspectRatio * (double) height + 0.5);
                } else {
                    height = (int) (width / mAspectRatio + 0.5);
                }
                height += pH;
                width += pW;
            }
        }
        // Both sides are passed as EXACTLY so that the children are measured inside the locked
        // box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
