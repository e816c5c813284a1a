/*
 * Marker interface with no members, used as the data type bound of ICardOverlayView.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

public interface ICardOverlayData {
}
