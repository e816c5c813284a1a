package com.calteno.open.framework.ui.widget.rclayout.abs;

/** A layout whose content is drawn with rounded corners of the given radius. */
public interface IRoundView {

    void setCornerRadius(float radius);
}
