/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package com.calteno.open.biz.audio.model;

public interface IParams {
}
