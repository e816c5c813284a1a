/*
 * An adapter that implements this reports how many header items it has.
 */
package com.calteno.open.emotionkeyboard.listener;

public interface IHeaderAdapter {
    int headerCount();

}
