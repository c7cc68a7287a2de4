/*
 * Event carrying a fragment tag; the no-argument constructor leaves fragmentTag null.
 */
package com.seldelin.pitb.irrigationwatch.communication;

public class DrawerChangeFragment extends Event {

    public String fragmentTag;

    public DrawerChangeFragment() {

    }

    public DrawerChangeFragment(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

}
