/*
 * Maps each KVariance constant's ordinal to a case number so code can switch on variance by int.
 */
package unnamed;

import kotlin.reflect.KVariance;

public final class KVarianceSwitchMap {
    /**
     * The array is sized to every KVariance constant, so any ordinal not set below reads as 0.
     */
    public static final int[] $SwitchMap$kotlin$reflect$KVariance = new int[KVariance.values().length];

    static {
        $SwitchMap$kotlin$reflect$KVariance[KVariance.INVARIANT.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$KVariance[KVariance.IN.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$KVariance[KVariance.OUT.ordinal()] = 3;
    }
}
