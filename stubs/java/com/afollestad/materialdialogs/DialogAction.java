// Small stand-in for the material-dialogs library, written from the project's callers
// (utils/DialogUtils.java).
package com.afollestad.materialdialogs;

/**
 * The button of a MaterialDialog that was clicked.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
