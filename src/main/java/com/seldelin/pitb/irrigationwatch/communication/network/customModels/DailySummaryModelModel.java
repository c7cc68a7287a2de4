package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

/**
 * The hierarchy chosen on the daily summary form: the same fields as on the leave form.
 */
public class DailySummaryModelModel extends DailyLeaveModel {

    public DailySummaryModelModel() {
    }
}
