/*
 * Plain holder pairing a player layer view or a function controller with its frame layout params;
 * controllerType defaults to VIEW and marks which of the two modes the holder describes.
 */
package com.calteno.open.torch.video.adapter;

import android.widget.FrameLayout;

import com.calteno.open.video.controller.function.AbstractFunctionController;

import unnamed.BaseVideoFunction;

public class PlayerLayerBean {
    public BaseVideoFunction layerView;
    public AbstractFunctionController functionController;
    public ControllerType controllerType = ControllerType.VIEW;
    public FrameLayout.LayoutParams layoutParams;

    public enum ControllerType {

        /**
         * 该面板为View模式
         */
        VIEW,

        /**
         * 该面板为功能模式
         */
        FUNCTION
    }
}
