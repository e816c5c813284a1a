package com.calteno.open.mediacore.interfaces;

/**
 * One state of the player along one dimension (an enum constant); its value is a single bit, so a
 * set of states of one dimension fits in one int mask.
 */
public interface IState {
    int value();
}
