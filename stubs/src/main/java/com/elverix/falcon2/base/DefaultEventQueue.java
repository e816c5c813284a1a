/*
 * Stand-in for the falcon effect engine's event queue (com.elverix.falcon2, a native effect engine no
 * registry serves).
 */
package com.elverix.falcon2.base;

public class DefaultEventQueue {
}
