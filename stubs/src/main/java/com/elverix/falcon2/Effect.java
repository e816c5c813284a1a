/*
 * Stand-in for the falcon effect engine's effect (com.elverix.falcon2, a native effect engine no
 * registry serves).
 */
package com.elverix.falcon2;

public class Effect {
}
