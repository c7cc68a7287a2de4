/*
 * Wraps a single critical gauge reading as text, serving as the element type of ChannelData's
 * critical_gauge list.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

public class CriticalGaugeValue {
    private String gauge_value;

    public String getGauge_value() {
        return gauge_value;
    }

    public void setGauge_value(String gauge_value) {
        this.gauge_value = gauge_value;
    }
}
