/*
 * Hands every caller one lazily built EventBus that neither logs nor posts an event when nothing
 * subscribes; the public field can also be read or replaced directly.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import de.greenrobot.event.EventBus;

public final class BusProvider {
    public static EventBus getInstance() {
        if (mEventBuss == null) {
            mEventBuss = EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .build();
        }
        return mEventBuss;
    }

    public static EventBus mEventBuss;
}
