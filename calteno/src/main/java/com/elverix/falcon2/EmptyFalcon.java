/*
 * Stand-in for the falcon effect engine's empty engine (com.elverix.falcon2, a native effect engine
 * no registry serves); in the module as it implements the engine's first-commit IFalcon. What
 * FalconBuilder gives while the engine's native library is not loaded: no effect is added or drawn,
 * a frame goes through as it came.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.base.IClock;

public class EmptyFalcon implements IFalcon {
    private final State state = new State();

    @Override
    public void init() {
    }

    @Override
    public void restart() {
    }

    @Override
    public void addEffect(String path) {
    }

    @Override
    public void addEffectByOrder(String path, int order) {
    }

    @Override
    public void addEffect(Effect effect) {
    }

    @Override
    public void removeEffect(String path) {
    }

    @Override
    public void disableEffect(String path, boolean disable) {
    }

    @Override
    public void setParam(int key, int value) {
    }

    @Override
    public int glProcess(int tex, int width, int height, int type) {
        return tex;
    }

    @Override
    public void glDestroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void setBeautyParam(BeautyParam param) {
    }

    @Override
    public void setEffectPosition(String path, float x, float y, float z) {
    }

    @Override
    public void setTimer(IClock timer) {
    }

    @Override
    public int setEffect(String path) {
        return 0;
    }
}
