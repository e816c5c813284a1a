/*
 * Creates a floating view for a context and the window config for an int flag.
 */
package com.calteno.open.floating.interfaces;

import android.content.Context;

import unnamed.FloatingWindowConfig;

public interface IFloatingViewFactory {
    <T extends IFloatingView> T createView(final Context context);

    FloatingWindowConfig createConfig(int flag);
}
