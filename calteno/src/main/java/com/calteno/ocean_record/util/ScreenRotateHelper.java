package com.calteno.ocean_record.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 用于旋转视频录制时，监听旋转角度，来标识录制流的旋转信息
 * 本类用于监听手机的旋转角度，发生角度变化时，会回调当前角度
 * <p>
 * 角度范围值定义：
 * 上： > 350 || < 10
 * 下： ~ 180
 * 左： ~ 270
 * 右： ~ 90
 */
public class ScreenRotateHelper {


    public Context context;
    public OrientationEventListener orientationListener;
    public ScreenRotateListener rotateListener;
    public RotateModel rotateModel;
    public boolean listening;


    public ScreenRotateHelper(Context context, ScreenRotateListener rotateListener) {
        this.context = context;
        this.rotateListener = rotateListener;
    }

    /**
     * orientationListener is created only in enable2, so calling this first throws a
     * NullPointerException.
     */
    public void disable() {
        orientationListener.disable();
        listening = false;
    }

    public void enable2(RotateModel model) {
        // listening is reset only by disable, so enable2 builds and enables a listener
        // only once until disable is called.
        if (listening) {
            return;
        }
        listening = true;
        rotateModel = model;
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Angles in the gaps, such as 45 or exactly 80, keep the previous model.
                // ORIENTATION_UNKNOWN (-1), a device laid flat, also keeps the previous model.
                RotateModel pre = rotateModel;
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN
                        && (orientation > 350 || orientation < 10)) { //0度
                    rotateModel = RotateModel.ROTATE_TOP;
                } else if (orientation > 80 && orientation < 100) { //90度
                    rotateModel = RotateModel.ROTATE_RIGHT;
                } else if (orientation > 170 && orientation < 190) { //180度
                    rotateModel = RotateModel.ROTATE_BOTTOM;
                } else if (orientation > 260 && orientation < 280) { //270度
                    rotateModel = RotateModel.ROTATE_LEFT;
                }
                // The callback fires only on a real change. If enable2 received null, the first
                // report has a null pre.
                if (pre != rotateModel && rotateListener != null) {
                    rotateListener.onScreenRotateChange(pre, rotateModel);
                }
            }
        };
        orientationListener.enable();
    }


    /**
     * 旋转动作回调
     */
    public interface ScreenRotateListener {
        void onScreenRotateChange(RotateModel pre, RotateModel now);
    }


    public enum RotateModel {
        /**
         * These values are indexes, not degrees: LEFT is 1 although it covers about 270 degrees.
         */
        ROTATE_TOP(0),
        ROTATE_LEFT(1),
        ROTATE_RIGHT(2),
        ROTATE_BOTTOM(3);

        public int value;

        RotateModel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
