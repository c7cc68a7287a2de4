/*
 * Builds and shows message and error dialogs with the Material Dialogs library, colouring title,
 * content and buttons from app colour resources. Each show method fills a MaterialDialog.Builder.
 * Overloads that take a DialogCallback pass it to setCallBack, which wires the button and
 * lifecycle hooks to that callback before the dialog is built or shown. The two methods that turn
 * the title right-to-left must build the dialog first, because getTitleView belongs to the built
 * dialog and not to the builder. DialogCallBackAdapter gives empty defaults, so a caller overrides
 * only the events it cares about.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seldelin.pitb.irrigationwatch.R;

public class DialogUtils {

    /**
     * Has one method for each event that setCallBack forwards: the negative, positive and neutral
     * button clicks, onAnyClick for a click on any button, and the show, cancel and dismiss events
     * of the dialog.
     */
    public interface DialogCallback {
        void onNegativeClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);

        void onPositiveClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);

        void onShow(DialogInterface di);

        void onCancel(DialogInterface di);

        void onDismiss(DialogInterface di);

        void onNeutralClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);

        void onAnyClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    /**
     * A default DialogCallback. onNegativeClick dismisses the dialog and every other event does
     * nothing. A subclass that overrides onNegativeClick without calling super loses that dismiss
     * call.
     */
    public static class DialogCallBackAdapter implements DialogCallback {
        @Override
        public void onNegativeClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
        }

        @Override
        public void onPositiveClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        }

        @Override
        public void onShow(DialogInterface di) {

        }

        @Override
        public void onCancel(DialogInterface di) {

        }

        @Override
        public void onDismiss(DialogInterface di) {

        }

        @Override
        public void onNeutralClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

        }

        @Override
        public void onAnyClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

        }

    }

    /**
     * A single-button dialog with no title and no callback. No click handler is attached, so
     * pressing the button runs only what the dialog library does by itself.
     */
    public static void showMessageDialogWithOutTitle(Activity activity, String message, String positiveText) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        builder.show();
    }

    /**
     * Shows the same dialog as the three-argument overload, with the callback attached before
     * show. A null callback gives the same result as that overload, because setCallBack then
     * leaves the builder unchanged.
     */
    public static void showMessageDialogWithOutTitle(Activity activity, String message, String positiveText, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        setCallBack(builder, callback);
        builder.show();
    }

    public static void showMessageDialogWithTitle(Activity activity, String title, String message, String positiveText) {
        // The builder is filled in first. The title view direction is then set on the dialog
        // built from it, and that dialog is shown.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(title);
        builder.titleColor(activity.getResources().getColor(R.color.dark_grey_text_color));
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        MaterialDialog dialog = builder.build();
        // The title's layout is set right-to-left. FIRST_STRONG then takes the text direction from
        // the title's first strongly directional character, so a title in a left-to-right script
        // still reads left to right.
        dialog.getTitleView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        dialog.getTitleView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        dialog.show();
    }

    /**
     * Unlike the four-argument overload, this one shows straight from the builder without the
     * title-direction step, so its title keeps the default direction.
     */
    public static void showMessageDialogWithTitle(Activity activity, String title, String message, String positiveText, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(title);
        builder.titleColor(activity.getResources().getColor(R.color.dark_grey_text_color));
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        setCallBack(builder, callback);
        builder.show();
    }

    /**
     * A two-button dialog with no title and no callback. Unlike its callback overload, it sets no
     * content colour and no negative-button colour.
     */
    public static void showErrorDialogWithOutTitle(Activity activity, String message, String positiveText, String negativeText) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(message);
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        builder.negativeText(negativeText);
        builder.show();
    }

    public static void showErrorDialogWithOutTitle(Activity activity, String message, String positiveText, String negativeText, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        builder.negativeText(negativeText);
        builder.negativeColor(activity.getResources().getColor(R.color.colorPrimary));
        setCallBack(builder, callback);
        builder.show();
    }

    /**
     * A titled two-button dialog without a callback. It skips the right-to-left title step that
     * its callback overload performs.
     */
    public static void showErrorDialogWithTitle(Activity activity, String title, String message, String positiveText, String negativeText) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(title);
        builder.titleColor(activity.getResources().getColor(R.color.dark_grey_text_color));
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimary));
        builder.negativeText(negativeText);
        builder.negativeColor(activity.getResources().getColor(R.color.colorPrimary));
        builder.show();
    }

    public static void showErrorDialogWithTitle(Activity activity, String title, String message, String positiveText, String negativeText, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(title);
        builder.titleColor(activity.getResources().getColor(R.color.dark_grey_text_color));
        builder.content(message);
        builder.contentColor(activity.getResources().getColor(R.color.grey_text_color));
        builder.positiveText(positiveText);
        // This overload colours both buttons with colorPrimaryDark, where the other methods use
        // colorPrimary.
        builder.positiveColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        builder.negativeText(negativeText);
        builder.negativeColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        // The listeners are set on the builder before build(), so the built dialog carries them.
        setCallBack(builder, callback);
        MaterialDialog dialog = builder.build();
        dialog.getTitleView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        dialog.getTitleView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        dialog.show();
    }


    /**
     * Registers a forwarding listener on the builder for each of the seven DialogCallback events.
     * The listeners capture the callback, so it receives events for as long as the dialog exists.
     * A null callback registers nothing.
     */
    public static void setCallBack(MaterialDialog.Builder builder, DialogCallback callback){
        if (callback != null) {
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    callback.onNegativeClick(dialog, which);
                }
            });
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    callback.onPositiveClick(dialog, which);
                }
            });

            // Show, cancel and dismiss use standard DialogInterface listeners, so they follow the
            // dialog's own lifecycle rather than a particular button.
            builder.showListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    callback.onShow(dialog);
                }
            });

            builder.cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onCancel(dialog);
                }
            });

            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDismiss(dialog);
                }
            });

            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    callback.onNeutralClick(dialog, which);
                }
            });

            builder.onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    callback.onAnyClick(dialog, which);
                }
            });
        }
    }
}
