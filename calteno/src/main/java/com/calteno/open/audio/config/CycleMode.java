package com.calteno.open.audio.config;

/** How the play list goes on after an item: all in a loop, one in a loop, or at random. */
public enum CycleMode {
    AllCycle,
    SingleCycle,
    Random
}
