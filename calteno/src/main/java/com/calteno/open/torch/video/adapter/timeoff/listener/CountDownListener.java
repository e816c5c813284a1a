package com.calteno.open.torch.video.adapter.timeoff.listener;

/**
 * Hears the sleep timer of the player: each tick with the time left, its end, and its cancelling.
 */
public interface CountDownListener {
    void onTick(long remainingMillis);

    void onFinish();

    void onCancel();
}
