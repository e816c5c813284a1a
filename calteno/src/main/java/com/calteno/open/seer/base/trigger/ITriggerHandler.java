package com.calteno.open.seer.base.trigger;

public interface ITriggerHandler {
    void setFrequency(int frequency);

    void setFrequencyFactor(int factor);

    void start();

    void stop();

    void startTimer();

    void startTimer(boolean force);

    void stopTimer();
}
