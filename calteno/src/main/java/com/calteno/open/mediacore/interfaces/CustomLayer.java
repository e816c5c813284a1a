/*
 * Four named layers, Background, Foreground, Center and Extra, carrying no data.
 */
package com.calteno.open.mediacore.interfaces;

public enum CustomLayer {
    Background,

    Foreground,

    Center,

    Extra;
}
