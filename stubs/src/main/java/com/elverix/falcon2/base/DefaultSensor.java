/*
 * Stand-in for the falcon effect engine's default sensor (com.elverix.falcon2, a native effect engine no
 * registry serves): the device's sensors are not read.
 */
package com.elverix.falcon2.base;

public class DefaultSensor implements ISensor {
}
