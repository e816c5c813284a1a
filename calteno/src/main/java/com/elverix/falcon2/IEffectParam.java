/*
 * Stand-in for the falcon effect engine's effect parameter (com.elverix.falcon2, a native effect
 * engine no registry serves); in the module as it names the engine's first-commit FalconNative: a
 * value set here reaches the effect on its next update.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.cport.FalconNative;

public interface IEffectParam<T> {
    void update(long effectId, FalconNative falconNative);

    void set(T value);
}
