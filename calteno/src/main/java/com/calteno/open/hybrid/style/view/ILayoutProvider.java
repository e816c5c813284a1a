package com.calteno.open.hybrid.style.view;

import android.view.View;

import unnamed.RecyclableBundle;

/**
 * One part of a web page's frame (title bar, tool bar, content, extra layer): its view, bound while the page
 * shows, and the commands it takes from the page.
 */
public interface ILayoutProvider<T extends View> {

    T getLayout();

    void bind();

    void unbind();

    /** True when the command was handled. */
    boolean processCommand(int command, RecyclableBundle args, RecyclableBundle addition);
}
