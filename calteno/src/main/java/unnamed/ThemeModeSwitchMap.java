/*
 * Maps each TransformTools.Mode constant's ordinal to a switch case number, using two tables that
 * order their cases differently. Both arrays are sized from Mode.values(), and any mode left unset
 * keeps 0, which matches no case.
 */
package unnamed;

import com.calteno.open.theme.utils.TransformTools;

/**
 * Ordinal lookup tables for switches over {@link TransformTools.Mode}.
 */
public final class ThemeModeSwitchMap {
    /**
     * Gives DEFAULT case 1, NIGHT case 2 and GRAYSCALE case 3.
     */
    public static final int[] $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode = new int[TransformTools.Mode.values().length];
    public static final int[] $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode$;

    static {
        TransformTools.Mode defaultMode = TransformTools.Mode.DEFAULT;
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode[defaultMode.ordinal()] = 1;
        TransformTools.Mode nightMode = TransformTools.Mode.NIGHT;
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode[nightMode.ordinal()] = 2;
        TransformTools.Mode grayscaleMode = TransformTools.Mode.GRAYSCALE;
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode[grayscaleMode.ordinal()] = 3;
        // This second table orders the cases as NIGHT 1, GRAYSCALE 2 and DEFAULT 3.
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode$ = new int[TransformTools.Mode.values().length];
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode$[nightMode.ordinal()] = 1;
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode$[grayscaleMode.ordinal()] = 2;
        $SwitchMap$com$torch$open$theme$utils$TransformTools$Mode$[defaultMode.ordinal()] = 3;
    }
}
