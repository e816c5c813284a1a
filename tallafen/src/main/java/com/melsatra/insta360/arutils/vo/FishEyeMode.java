package com.melsatra.insta360.arutils.vo;

import java.io.Serializable;

/**
 * The lens calibration of a fish-eye panorama, parsed from an offset string: the lens count, then
 * for each lens its centre x, centre y, radius, yaw, pitch and roll, then the width and height of
 * the picture, all joined by "_". An offset that does not follow this form gives null.
 */
public class FishEyeMode implements Serializable {
    private IFishEyeLens[] lenses;

    public static FishEyeMode parseOffset(String offset) {
        try {
            String[] parts = offset.split("_");
            int count = Integer.parseInt(parts[0]);
            if (count < 1 || parts.length != 3 + count * 6) {
                return null;
            }
            int width = Integer.parseInt(parts[parts.length - 2]);
            int height = Integer.parseInt(parts[parts.length - 1]);
            FishEyeMode mode = new FishEyeMode();
            mode.lenses = new IFishEyeLens[count];
            for (int i = 0; i < count; i++) {
                float[] v = new float[6];
                for (int k = 0; k < 6; k++) {
                    v[k] = Float.parseFloat(parts[1 + i * 6 + k]);
                }
                mode.lenses[i] = new IFishEyeLens(v[0], v[1], v[2], v[3], v[4], v[5], width, height);
            }
            return mode;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getLensCount() {
        return lenses.length;
    }

    public IFishEyeLens getLens(int index) {
        return lenses[index];
    }
}
