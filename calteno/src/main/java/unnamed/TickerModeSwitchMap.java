/*
 * Maps each TickerMode ordinal to a fixed case number for switches over the enum: FIXED_PERIOD to
 * 1 and FIXED_DELAY to 2, with other entries left at 0.
 */
package unnamed;

import kotlinx.coroutines.channels.TickerMode;

public final class TickerModeSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$TickerMode = new int[TickerMode.values().length];

    static {
        $SwitchMap$kotlinx$coroutines$channels$TickerMode[TickerMode.FIXED_PERIOD.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$channels$TickerMode[TickerMode.FIXED_DELAY.ordinal()] = 2;
    }
}
