package com.calteno.open.framework.ui.widget;

/**
 * A host page told when a view (the full-screen player) takes its screen over, and when it hands it back.
 */
public interface IHostTakeOverListener {
    void onTakeOverByView(boolean takeOver);
}
