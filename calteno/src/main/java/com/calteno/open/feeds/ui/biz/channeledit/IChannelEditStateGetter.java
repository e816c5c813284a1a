/*
 * Single-method contract reporting whether channel editing mode is currently active.
 */
package com.calteno.open.feeds.ui.biz.channeledit;

public interface IChannelEditStateGetter {

    boolean isInEditing();
}
