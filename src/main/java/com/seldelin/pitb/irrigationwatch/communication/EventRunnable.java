/*
 * Single-method callback taking any Event; reading subclass fields needs a cast.
 */
package com.seldelin.pitb.irrigationwatch.communication;

public interface EventRunnable {

    void run(Event event);

}
