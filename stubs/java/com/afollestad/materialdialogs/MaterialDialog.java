// Small stand-in for the material-dialogs library, written from the project's callers
// (utils/DialogUtils.java).
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A Dialog with an optional title, an optional content text and a positive and/or negative button,
 * its views made in code. A button click fires that button's callback, then onAny, then dismisses
 * the dialog.
 */
public class MaterialDialog extends Dialog {

    private final Builder mBuilder;
    private final TextView mTitleView;

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(24), dp(24), dp(8));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitleView.setPadding(0, 0, 0, dp(16));
        setText(mTitleView, builder.mTitle, builder.mTitleColor);
        root.addView(mTitleView);

        TextView contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setText(contentView, builder.mContent, builder.mContentColor);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(16), 0, 0);
        // Only negative and positive buttons are ever added, so no click here reaches onNeutral.
        // The library can also show a neutral button, whose click fires that callback.
        addButton(buttons, builder.mNegativeText, builder.mNegativeColor, DialogAction.NEGATIVE);
        addButton(buttons, builder.mPositiveText, builder.mPositiveColor, DialogAction.POSITIVE);
        root.addView(buttons);

        setContentView(root);
        setOnShowListener(builder.mShowListener);
        setOnCancelListener(builder.mCancelListener);
        setOnDismissListener(builder.mDismissListener);
    }

    public final Builder getBuilder() {
        return mBuilder;
    }

    public final TextView getTitleView() {
        return mTitleView;
    }

    // A color of 0 means none was set: the view keeps the theme's color.
    private static void setText(TextView view, CharSequence text, int color) {
        if (text == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    private void addButton(LinearLayout row, CharSequence text, int color, final DialogAction which) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(which);
            }
        });
        row.addView(button);
    }

    private void onButtonClick(DialogAction which) {
        SingleButtonCallback callback;
        switch (which) {
            case POSITIVE:
                callback = mBuilder.mOnPositive;
                break;
            case NEGATIVE:
                callback = mBuilder.mOnNegative;
                break;
            default:
                callback = mBuilder.mOnNeutral;
                break;
        }
        if (callback != null) {
            callback.onClick(this, which);
        }
        if (mBuilder.mOnAny != null) {
            mBuilder.mOnAny.onClick(this, which);
        }
        // Every click dismisses the dialog here. The library dismisses only while the builder's
        // autoDismiss is on, which is its default, and this stub has no such setting.
        dismiss();
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Collects the dialog's texts, colors and listeners; every setter returns the builder.
     */
    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private int mTitleColor;
        private CharSequence mContent;
        private int mContentColor;
        private CharSequence mPositiveText;
        private int mPositiveColor;
        private CharSequence mNegativeText;
        private int mNegativeColor;
        private SingleButtonCallback mOnPositive;
        private SingleButtonCallback mOnNegative;
        private SingleButtonCallback mOnNeutral;
        private SingleButtonCallback mOnAny;
        private DialogInterface.OnShowListener mShowListener;
        private DialogInterface.OnCancelListener mCancelListener;
        private DialogInterface.OnDismissListener mDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder titleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder contentColor(int color) {
            mContentColor = color;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            mPositiveColor = color;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            mNegativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            mOnNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            mOnNeutral = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            mOnAny = callback;
            return this;
        }

        public Builder showListener(DialogInterface.OnShowListener listener) {
            mShowListener = listener;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            mCancelListener = listener;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
