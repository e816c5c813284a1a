/*
 * Host passed to canHostEnterFloatingMode; it exposes one int, its current state page type.
 */
package com.calteno.open.live.floating.interfaces;

public interface ILiveFloatingHost {

    int getCurrentStatePageType();

}
