/*
 * Lets a custom expand-label span report its own drawn width.
 */
package com.calteno.open.framework.ui.widget.textview;

public interface ICustomSpan {

    int getWidth();

}
