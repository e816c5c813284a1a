/*
 * Overlay view contract: expose the View, set title and typed bottom data, unbind.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.view.View;

import java.util.Map;

public interface ICardOverlayView<T extends ICardOverlayData> {
    View getView();

    void setBottomData(T t, Map<String, String> map);

    void setTitle(String str);

    void unbind();
}
