/*
 * Holds one float effect parameter and sends it to the engine lazily: set stores the value and
 * marks it dirty, and the next update forwards it once through setEffectParam, then clears the
 * flag.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.cport.FalconNative;

public class EpFloat implements IEffectParam<Float> {
    private boolean needUpdate = false;
    public String key;
    public String name;
    public float t;

    public EpFloat(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public void update(long effectId, FalconNative falconNative) {
        if (needUpdate) {
            falconNative.setEffectParam(effectId, key, name, t);
            needUpdate = false;
        }

    }

    @Override
    public void set(Float value) {
        this.t = value;
        needUpdate = true;
    }
}
