/*
 * Inflates the fixed about layout without attaching it to the container, and supplies the toolbar
 * title. It keeps no state and sends no requests.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;

/**
 * Static screen with the app's name and version (drawer row 3).
 */
public class AboutUsFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public String getToolBarTile() {
        // FrameActivity reads this when the screen is added or comes back from the back stack.
        return "About";
    }
}
