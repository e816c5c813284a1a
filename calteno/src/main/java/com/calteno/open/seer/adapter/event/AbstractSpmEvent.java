package com.calteno.open.seer.adapter.event;

/**
 * An event that takes part in the spm chain (page views, element events, play, heart and push events).
 */
public abstract class AbstractSpmEvent extends AbstractEvent {
}
