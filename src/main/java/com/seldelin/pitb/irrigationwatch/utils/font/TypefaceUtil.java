/*
 * Loads font files from the app's assets into Typeface objects and applies them to text views or
 * to whole strings. Loaded typefaces are kept in one static LRU cache keyed by asset path, which
 * both getTypeface overloads read and fill, so each font file is normally read once. initView
 * reads a typeface index from a view's XML attributes, maps it through TypefacesFont.from and
 * falls back to the regular font when the attribute or the attribute set is missing. getStyledText
 * instead wraps a string in a span that measures and draws it with the chosen typeface.
 */
package com.seldelin.pitb.irrigationwatch.utils.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;

public class TypefaceUtil {

    /**
     * Holds at most 17 typefaces keyed by asset path; an evicted entry is simply loaded again from
     * assets on its next request.
     */
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(17);

    /**
     * getFilePath must give a path inside the assets folder, because it is both the cache key and
     * the path handed to Typeface.createFromAsset.
     */
    public interface TypefaceId {
        String getFilePath();
        Typeface get();
    }

    /**
     * Apply the specified typeface to the view if needed
     * @param typefaceId          the typeface to apply
     * @param view                the view to apply it to
     */
    public static void apply(final TypefaceId typefaceId, final TextView view) {
        // Skipping views in edit mode keeps asset loading out of the layout preview.
        if (view == null || view.isInEditMode()) {
            return;
        }

        view.setTypeface(getTypeface(typefaceId));
    }

    public static Typeface getTypeface(TypefaceId typefaceId) {
        // On a miss the font is read with the application's asset manager and stored, so later
        // calls for the same path return the cached instance.
        Typeface typeface = sTypefaceCache.get(typefaceId.getFilePath());
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    IrrigationWatchApplication.assets(), typefaceId.getFilePath());
            sTypefaceCache.put(typefaceId.getFilePath(), typeface);
        }

        return typeface;
    }



    /**
     * Resolves its typeface once, when constructed, and sets it for both measuring and drawing so
     * that text is laid out with the same metrics it is drawn with.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {

        private Typeface mTypeface;

        public TypefaceSpan(TypefaceId typefaceId) {
            mTypeface = TypefaceUtil.getTypeface(typefaceId);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(mTypeface);
            // OR-ing the flag keeps whatever flags the paint already had.
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(mTypeface);
            tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }



    public static void initView(final Context context, final AttributeSet attrs, final TextView view) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.textview_typeface, 0, 0);
            try {
                // Index 0 is the first attribute of the textview_typeface styleable, an integer
                // that TypefacesFont.from maps by its own switch rather than by ordinal.
                if(a.hasValue(0)) {
                    Typeface typeface = TypefaceUtil.getTypeface(context, TypefacesFont.from(
                            a.getInteger(0, TypefacesFont.PROXIMANOVAREGULAR.ordinal())));
                    view.setTypeface(typeface);
                } else {
                    view.setTypeface(TypefaceUtil.getTypeface(context, TypefacesFont.PROXIMANOVAREGULAR));
                }
            } finally {
                // Recycling in finally returns the TypedArray even if loading the font throws.
                a.recycle();
            }
        } else {
            view.setTypeface(TypefaceUtil.getTypeface(context, TypefacesFont.PROXIMANOVAREGULAR));
        }
    }

    /**
     * Shares the cache with the other overload but loads through the given context's assets.
     */
    public static Typeface getTypeface(Context context, TypefaceId typefaceId) {
        Typeface typeface = sTypefaceCache.get(typefaceId.getFilePath());
        if(typeface==null) {
            typeface = Typeface.createFromAsset(context.getAssets(), typefaceId.getFilePath());
            sTypefaceCache.put(typefaceId.getFilePath(), typeface);
        }

        return typeface;
    }
    public static SpannableString getStyledText(String text, TypefaceId typeface) {
        SpannableString s = new SpannableString(text);
        // The span covers the whole string, from 0 to its length; with EXCLUSIVE_EXCLUSIVE, text
        // later inserted at either edge does not take the font.
        s.setSpan(new TypefaceSpan(typeface), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

}
