package com.calteno.open.seer.trigger.interfaces.handler;

/**
 * A repeating timer that ticks its registered timer triggers every frequency (times the factor).
 */
public interface ITimerTriggerHandler {
    void setName(String name);

    void setFrequency(int frequency);

    void setFrequencyFactor(int factor);

    int getFrequency();

    boolean isLooping();

    void start();

    void stop();

    void restart();
}
