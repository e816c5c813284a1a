/*
 * Holds one string effect parameter: set stores it and marks it dirty, and the next update sends
 * it once through the String setEffectParam overload. A null value is stored and passed on as is.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.cport.FalconNative;

public class EpString implements IEffectParam<String> {
    private boolean needUpdate = false;
    public String key;
    public String name;
    public String t;

    public EpString(String key, String name) {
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
    public void set(String value) {
        this.t = value;
        needUpdate = true;
    }
}
