/*
 * A ScrollView that passes each scroll position change to one optional listener. It skips the
 * default focusing of a descendant when focus is requested on it, so it does not scroll to a
 * focused child. Its intercept method always returns false, so touch events are dispatched to
 * child views rather than being taken over by the scroll view's drag handling.
 */
package com.seldelin.pitb.irrigationwatch.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that can be observed for scrolling events
 */
public class ObservableScrollView extends ScrollView {

    /**
     * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the previous
     * ones.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Returns true without calling super, so no descendant is asked to take focus and the view
     * does not scroll to one.
     */
    @SuppressWarnings("RefusedBequest")
    @Override
    protected boolean onRequestFocusInDescendants(final int direction, final Rect
            previouslyFocusedRect) {
        // don't scroll automatically to the focused descendant
        return true;
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    public ObservableScrollView(final Context context) {
        super(context);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs,
                                final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(final OnScrollChangedListener onScrollChangedListener) {
        // Only one listener is kept; a new call replaces it, and null stops notifications.
        mOnScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // The superclass runs first, so the listener sees the view after its own scroll handling.
        super.onScrollChanged(l, t, oldl, oldt);

        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent e) {
        // Never intercepting means the scroll view only handles touches that reach its own
        // onTouchEvent.
        return false;
    }
}
