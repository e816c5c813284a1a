/*
 * Stand-in for the falcon effect engine's effect clock (com.elverix.falcon2, a native effect engine no
 * registry serves): the time effects are drawn at.
 */
package com.elverix.falcon2.base;

public interface IClock {
    void init();

    void update();

    long time();

    void adjust(long time);

    void pause();

    void resume();
}
