/*
 * Holds an array indexed by PanelStyle ordinal that gives the case number for three styles, filled
 * once when the class loads.
 */
package unnamed;

import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;

// Ordinal-to-case lookup table for switches over PanelStyle.
public final class PanelStyleMapping {
    public static final int[] $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle = new int[PanelStyle.values().length];

    static {
        // Entries for any other constant stay 0 and so match no numbered case. Because the array
        // is sized from values().length, a new constant cannot push an index out of range.
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle[PanelStyle.BOTTOM_SMALL_LIST.ordinal()] = 1;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle[PanelStyle.BOTTOM_BIG_LIST.ordinal()] = 2;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle[PanelStyle.RIGHT_LIST.ordinal()] = 3;
    }
}
