/*
 * Stand-in for the falcon effect engine's default extra config processor (com.elverix.falcon2, a native effect engine no
 * registry serves).
 */
package com.elverix.falcon2.base;

public class DefaultAdditionalConfigProcessor implements IAdditionalConfigProcessor {
}
