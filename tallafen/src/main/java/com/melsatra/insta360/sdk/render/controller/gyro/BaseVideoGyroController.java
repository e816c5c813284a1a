/*
 * Base for video gyro controllers. It holds the base vector, a pending-reset flag and an optional
 * sample getter, and it passes accepted update events to the subclass's update with the first
 * parameter as the sample string. It resets every holder to identity when the controller turns
 * off.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import com.melsatra.insta360.sdk.render.controller.PanoramaController;

import org.rajawali3d.ATransformable3D;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public abstract class BaseVideoGyroController extends PanoramaController {

    /**
     * Set by setBaseVectorReset and cleared by a subclass update once it has taken a valid sample
     * as the new base.
     */
    protected boolean baseVectorReset = false;

    /**
     * setBaseVector stores it by reference; samples are rotated onto it in update.
     */
    protected Vector3 baseVector = new Vector3(0, -1, 0);

    protected OnVideoGyroGetter videoGyroGetter;

    public BaseVideoGyroController() {
        updateMask = 2;
    }

    public void setVideoGyroGetter(OnVideoGyroGetter videoGyroGetter) {
        this.videoGyroGetter = videoGyroGetter;
    }

    public OnVideoGyroGetter getVideoGyroGetter() {
        return videoGyroGetter;
    }

    public void setBaseVector(Vector3 baseVector) {
        this.baseVector = baseVector;
    }

    public void setBaseVectorReset() {
        this.baseVectorReset = true;
    }

    @Override
    public void onUpdate(int type, Object... params) {
        if (enabled && getHolders() != null && isUpdateAccepted(type)) {
            // params must hold at least one element, and that element must be a String or null, or
            // the cast fails.
            update((String) params[0]);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        boolean previousIsEnabled = this.enabled;
        // Unlike the image base, enabling triggers nothing here; only the off transition resets
        // the holders.
        super.setEnabled(enabled);
        // 关闭的时候立即恢复origin方向
        if (!this.enabled && previousIsEnabled) {
            resetOrientation();
        }
    }

    public abstract void update(String gyro);

    /**
     * 应用orientation到视角上
     */
    private void applyOrientation(Quaternion quaternion) {
        ATransformable3D[] holders = getHolders();
        if (holders != null) {
            for (ATransformable3D holder : holders) {
                if (holder != null) {
                    holder.setOrientation(quaternion);
                }
            }
        }
    }

    /**
     * 恢复orientation初始值
     */
    private void resetOrientation() {
        applyOrientation(new Quaternion());
    }

    @Override
    public void destroy() {
        super.destroy();
        videoGyroGetter = null;
        baseVector = null;
    }

    public Quaternion accelerationToQuaternion(Vector3 base, Quaternion baseQuaternion, String[] accleration, float factor) {
        return null;
    }

}
