/*
 * Checked exception that also keeps a settable copy of its message.
 */
package com.seldelin.pitb.irrigationwatch.exceptions;

public class IrrigationWatchException extends Exception {

    private String customMessage;

    private static final long serialVersionUID = 1L;

    public IrrigationWatchException() {

    }

    public IrrigationWatchException(String errorMessage) {
        super(errorMessage);
        // A null message is stored as "", so getCustomMessage returns null only after the
        // no-argument constructor or a null set.
        customMessage = (errorMessage == null) ? "" : errorMessage;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }
}
