/*
 * Marker type with no members for cards in the timeline.
 */
package com.calteno.open.feedsimpl.channel.hours24;

public interface ITimelineAdaptedCard {
}
