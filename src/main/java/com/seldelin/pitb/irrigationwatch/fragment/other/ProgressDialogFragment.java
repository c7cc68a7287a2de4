package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal spinner shown while a request runs.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "progress_dialog";
    /**
     * The dialog last shown. hide finds it even while its add is still pending, and only when it
     * belongs to the given activity.
     */
    private static ProgressDialogFragment current;

    public static void show(FragmentActivity activity) {
        if (current != null && current.getFragmentManager() == activity.getSupportFragmentManager()) {
            return;
        }
        current = new ProgressDialogFragment();
        current.setCancelable(false);
        activity.getSupportFragmentManager().beginTransaction().add(current, TAG).commitAllowingStateLoss();
    }

    /**
     * Does nothing when no dialog of this activity is showing.
     */
    public static void hide(FragmentActivity activity) {
        if (activity != null && current != null && current.getFragmentManager() == activity.getSupportFragmentManager()) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A spinner restored with a recreated activity has no request left to hide it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }
}
