/*
 * Stand-in for the falcon effect engine's touch event (com.elverix.falcon2, a native effect engine no
 * registry serves): a touch at a point given as a share of the view's size.
 */
package com.elverix.falcon2.base;

public class TouchEvent {
    public float x;
    public float y;
    public int actionType;
}
