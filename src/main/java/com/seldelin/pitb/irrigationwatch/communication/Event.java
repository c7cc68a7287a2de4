package com.seldelin.pitb.irrigationwatch.communication;

/**
 * Abstract SuperClass for all Events
 * */
public abstract class Event {

}
