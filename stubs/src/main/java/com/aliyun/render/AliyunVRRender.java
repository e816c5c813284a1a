package com.aliyun.render;

import android.opengl.GLSurfaceView;

import com.aliyun.render.listeners.VRRenderListener;
import com.aliyun.render.utils.StatusHelper;
import com.aliyun.vr.VRSensorAngleChangeListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the Aliyun VR (panorama) renderer, which is not rebuilt: it draws nothing. When its
 * surface is made it tells its listener, with texture id 0, so the player gets a surface; it has no
 * sphere plugin and no sensor.
 */
public class AliyunVRRender implements GLSurfaceView.Renderer {
    public interface OnTextureSizeChangedCallback {
        void onTextureSizeChanged(int width, int height);
    }

    /** The sphere the renderer would map the video on; the stand-in has none. */
    public interface SpherePlugin {
        SensorEventHandler getSensorEventHandler();
    }

    public interface SensorEventHandler {
        void releaseResources();
    }

    private VRRenderListener renderListener;

    public static AliyunVRRender newInstance() {
        return new AliyunVRRender();
    }

    public AliyunVRRender setStatusHelper(StatusHelper statusHelper) {
        return this;
    }

    public AliyunVRRender setRenderListener(VRRenderListener listener) {
        renderListener = listener;
        return this;
    }

    public AliyunVRRender setImageMode(boolean imageMode) {
        return this;
    }

    public AliyunVRRender setRenderSizeType(int type) {
        return this;
    }

    public void init(VRSensorAngleChangeListener listener) {
    }

    public SpherePlugin getSpherePlugin() {
        return null;
    }

    public void isSensorEnable(boolean enabled) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (renderListener != null) {
            renderListener.onRenderSurfaceCreated(0);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (renderListener != null) {
            renderListener.setDefaultBufferSize(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
