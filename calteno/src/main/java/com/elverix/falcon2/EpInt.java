/*
 * Holds one int effect parameter, sent to the engine only on the first update after each set, like
 * the other effect parameter holders.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.cport.FalconNative;

public class EpInt implements IEffectParam<Integer> {
    private boolean needUpdate = false;
    public String key;
    public String name;
    public int t;

    public EpInt(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public void update(long effectId, FalconNative falconNative) {
        if (needUpdate) {
            // There is no int overload, so t widens to the float setEffectParam overload; ints
            // above 16777216 can round, e.g. 16777217 arrives as 16777216.
            falconNative.setEffectParam(effectId, key, name, t);
            needUpdate = false;
        }

    }

    @Override
    public void set(Integer value) {
        // A null Integer throws NullPointerException on unboxing before the dirty flag is set.
        this.t = value;
        needUpdate = true;
    }
}
