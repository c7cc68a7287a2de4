/*
 * A text view used as a pressable button. On touch-down it dims its background to alpha 150 and
 * shrinks to 95% scale over 50 ms. On up, cancel or outside it restores full alpha and full size.
 * The constructors apply the released state at once, outside edit mode, so a background drawable
 * must already be present, since both handlers change its alpha.
 */
package com.seldelin.pitb.irrigationwatch.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PathwayButton extends AppCompatTextView {


    public PathwayButton(Context context) {
        super(context);
        if(!isInEditMode()) {
            touchUp();
        }
    }

    public PathwayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            touchUp();
        }
    }

    public PathwayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            touchUp();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The masked action drops the pointer index bits, so multi-touch events still match these
        // cases.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                touchDown();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchUp();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchUp();
                break;

        }

        // The event is still passed to the superclass, so click handling works, and its result is
        // returned.
        return super.onTouchEvent(event);
    }

    private void touchDown() {
        getBackground().setAlpha(150);
        // The property animator starts on its own; the start delay is reset to 0 so a press and
        // release respond immediately.
        animate().scaleX(0.95f).scaleY(0.95f)
                .setDuration(50).setStartDelay(0);
    }
    private void touchUp() {
        getBackground().setAlpha(255);
        animate().scaleX(1f).scaleY(1f)
                .setDuration(50).setStartDelay(0);
    }
}
