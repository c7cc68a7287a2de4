/*
 * Builds explicit intents that open FrameActivity with a chosen screen: each public method hands
 * one screen class to build, which stores the class's name under CommonKeys.FRAGMENT_CLASS and a
 * drawer flag under CommonKeys.SHOW_DRAWER. Only the Home builder sets the flag to true, and every
 * other screen opens without the drawer. Nothing here starts an activity, so callers start the
 * returned intent themselves and may add extras before doing so.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import android.content.Context;
import android.content.Intent;

import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.fragment.HomeFragment;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.ClosureManagementFragment;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.FragmentWorks;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.IrrigationCutAndBreachFragment;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.TenderManagementFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.DailyLeaveFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.OutletCheckReportFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.RotationalViolationFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.WelcomeFragment;
import com.seldelin.pitb.irrigationwatch.fragment.pager.DailyDataPager;
import com.seldelin.pitb.irrigationwatch.fragment.pager.FloodOperationPagerFragment;
import com.seldelin.pitb.irrigationwatch.fragment.pager.GeneralInspectionPager;
import com.seldelin.pitb.irrigationwatch.fragment.pager.MeterAndFeulReadingPager;
import com.seldelin.pitb.irrigationwatch.fragment.pager.WaterTheftPager;
import com.seldelin.pitb.irrigationwatch.fragment.pmiu.ChannelObservationFragment;
import com.seldelin.pitb.irrigationwatch.fragment.pmiu.CutAndBreachFragment;
import com.seldelin.pitb.irrigationwatch.fragment.pmiu.PMIUGeneralInspectionPager;

/**
 * Intents that open a screen in FrameActivity. None carries BUNDLE_EXTRAS: a form opened without
 * it gets null arguments, i.e. a new entry rather than a draft.
 */
public class IntentBuilder {

    /**
     * Passes false like most builders, so the Welcome screen opens without the drawer.
     */
    public static Intent buildWelcomeFragment(Context context) {
        return build(context, WelcomeFragment.class, false);
    }

    public static Intent buildHomeFragment(Context context) {
        // The only call that passes true, so Home is the single screen whose intent asks for the
        // drawer.
        return build(context, HomeFragment.class, true);
    }

    public static Intent buildDailyDataPagerFragment(Context context) {
        return build(context, DailyDataPager.class, false);
    }

    public static Intent buildWaterTheftPagerFragment(Context context) {
        return build(context, WaterTheftPager.class, false);
    }

    public static Intent buildGeneralInspectionPagerFragment(Context context) {
        return build(context, GeneralInspectionPager.class, false);
    }

    public static Intent buildTenderManagementFragment(Context context) {
        return build(context, TenderManagementFragment.class, false);
    }

    public static Intent buildFloodOperationPagerFragment(Context context) {
        return build(context, FloodOperationPagerFragment.class, false);
    }

    public static Intent buildClosureManagementFragment(Context context) {
        return build(context, ClosureManagementFragment.class, false);
    }

    public static Intent buildIrrigationCutAndBreachFragment(Context context) {
        return build(context, IrrigationCutAndBreachFragment.class, false);
    }

    public static Intent buildWorksFragment(Context context) {
        return build(context, FragmentWorks.class, false);
    }

    public static Intent buildMeterAndFeulReadingPager(Context context) {
        return build(context, MeterAndFeulReadingPager.class, false);
    }

    public static Intent buildChannelObservationFragment(Context context) {
        return build(context, ChannelObservationFragment.class, false);
    }

    public static Intent buildLeaveFragment(Context context) {
        return build(context, DailyLeaveFragment.class, false);
    }

    public static Intent buildCutAndBreachFragment(Context context) {
        return build(context, CutAndBreachFragment.class, false);
    }

    public static Intent buildRotationalViolationFragment(Context context) {
        return build(context, RotationalViolationFragment.class, false);
    }

    /**
     * PMIU "General Inspection": the pager with the general inspection, outlet performance,
     * discharge table and outlet alteration tabs.
     */
    public static Intent buildGeneralInspectionFragment(Context context) {
        // The method name says General Inspection, but the class opened is the PMIU pager, not
        // GeneralInspectionPager, which buildGeneralInspectionPagerFragment opens instead.
        return build(context, PMIUGeneralInspectionPager.class, false);
    }

    public static Intent buildOutletCheckReportFragment(Context context) {
        return build(context, OutletCheckReportFragment.class, false);
    }

    /**
     * Shared by every public builder; fragmentClass must not be null, since getName is called on
     * it.
     */
    private static Intent build(Context context, Class<?> fragmentClass, boolean showDrawer) {
        // An explicit target, so the intent always resolves to FrameActivity in this app whatever
        // screen is chosen.
        Intent intent = new Intent(context, FrameActivity.class);
        // Stored as a String, not a Class: for HomeFragment the extra holds
        // com.seldelin.pitb.irrigationwatch.fragment.HomeFragment, so renaming or moving a screen
        // class changes the value the activity receives.
        intent.putExtra(CommonKeys.FRAGMENT_CLASS, fragmentClass.getName());
        // Written even when false, so every intent built here carries the extra explicitly.
        intent.putExtra(CommonKeys.SHOW_DRAWER, showDrawer);
        return intent;
    }
}
