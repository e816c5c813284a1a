/*
 * Base for image gyro controllers. A subclass supplies one quaternion, which is written to every
 * non-null holder when the controller turns on or when holders are set while it is on. Identity
 * replaces it when the controller turns off.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import com.melsatra.insta360.sdk.render.controller.PanoramaController;

import org.rajawali3d.ATransformable3D;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public abstract class BaseImageGyroController extends PanoramaController {

    // 重力方向的参考向量
    protected Vector3 referenceVector = new Vector3(0, -1, 0);

    @Override
    public void setEnabled(boolean enabled) {
        // Comparing with the prior state makes only real transitions act, so enabling twice leaves
        // the orientation alone.
        boolean previousIsEnabled = this.enabled;
        super.setEnabled(enabled);
        // 开启的时候立即重力校准
        if (this.enabled && !previousIsEnabled) {
            applyOrientation(getGyroQuaternion());
        }
        // 关闭的时候立即恢复origin方向
        else if (!this.enabled && previousIsEnabled) {
            resetOrientation();
        }
    }

    @Override
    public void setHolders(ATransformable3D... holders) {
        super.setHolders(holders);
        // 设置holders之后，根据当前的enable状态刷新orientation
        if (this.enabled) {
            applyOrientation(getGyroQuaternion());
        }
    }

    /**
     * 获取陀螺仪的Quaternion
     */
    protected abstract Quaternion getGyroQuaternion();

    /**
     * 应用orientation到视角上
     */
    private void applyOrientation(Quaternion quaternion) {
        // Each holder is passed the same quaternion instance; a null array and null holders are
        // skipped.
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
        // Subclasses read referenceVector in getGyroQuaternion, so that call must not run after
        // destroy.
        referenceVector = null;
    }
}
