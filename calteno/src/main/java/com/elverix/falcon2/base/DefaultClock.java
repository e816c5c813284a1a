/*
 * Measures elapsed milliseconds since a base time, recomputed only by update. While paused, update
 * returns early and time() keeps its last value. If init was never called, the first update sets
 * the base.
 */
package com.elverix.falcon2.base;

public class DefaultClock implements IClock {

    private long initTime = 0;
    private long currentTime = 0;
    private boolean pauseFlag = false;

    @Override
    public void init() {
        this.initTime = System.currentTimeMillis();
    }

    @Override
    public void update() {
        if (pauseFlag == true) {
            return;
        }
        if (initTime == 0) {
            this.initTime = System.currentTimeMillis();
        }
        currentTime = System.currentTimeMillis() - initTime;
    }

    @Override
    public long time() {
        return this.currentTime;
    }

    @Override
    public void adjust(long t) {
        initTime = t;
    }

    @Override
    public void pause() {
        pauseFlag = true;
    }

    @Override
    public void resume() {
        pauseFlag = false;
        // Moves the base forward by the paused span, e.g. with 5000 ms elapsed at pause, counting
        // continues from 5000 after the next update.
        initTime = System.currentTimeMillis() - currentTime;
    }
}
