/*
 * Data for one effect banner, keyed by its id; the track layout merges a repeated id into the
 * queued message through update instead of queueing it twice.
 */
package com.calteno.open.live.effects;

import androidx.annotation.NonNull;

public interface LiveEffectMessage {
    @NonNull
    String getId();
    @NonNull
    String getName();
    @NonNull
    String getIcon();
    long getComboCount();
    long getMinShowDuration();
    void setMinShowDuration(long minDisplayDuration);
    long getMaxShowDuration();
    void setMaxShowDuration(long maxShowDuration);
    void update(@NonNull LiveEffectMessage message);
}
