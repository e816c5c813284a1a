package com.melsatra.insta360.arutils.vo;

import java.io.Serializable;

/** One lens of a fish-eye picture: where its circle lies in the picture and how the lens was turned. */
public class IFishEyeLens implements Serializable {
    private final float centerX, centerY, centerR, yawAngle, pitchAngle, rollAngle;
    private final int originWidth, originHeight;

    public IFishEyeLens(float centerX, float centerY, float centerR, float yawAngle, float pitchAngle,
            float rollAngle, int originWidth, int originHeight) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerR = centerR;
        this.yawAngle = yawAngle;
        this.pitchAngle = pitchAngle;
        this.rollAngle = rollAngle;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getCenterR() {
        return centerR;
    }

    public float getYawAngle() {
        return yawAngle;
    }

    public float getPitchAngle() {
        return pitchAngle;
    }

    public float getRollAngle() {
        return rollAngle;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    /**
     * The offset names no field of view: each lens is taken to see a half sphere, so two lenses
     * back to back meet with no blend band between them.
     */
    public float getFieldOfView() {
        return 180;
    }

    /** Degrees beyond a half sphere that this lens shares with its neighbour. */
    public float getBlendWidth() {
        return getFieldOfView() - 180;
    }

    /** Equidistant fish-eye: the distance from the circle's centre grows with the angle (degrees) off the lens axis. */
    public double map(double angle) {
        return angle;
    }
}
