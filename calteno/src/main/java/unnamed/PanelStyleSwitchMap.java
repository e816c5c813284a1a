/*
 * Four lookup tables, indexed by PanelStyle ordinal, map a style to a small case number, and the
 * static block fills them once when the class initializes. The first three map BOTTOM_SMALL_LIST,
 * BOTTOM_BIG_LIST and RIGHT_LIST to 1, 2 and 3. The fourth maps only RIGHT_LIST to 1, and every
 * other slot reads 0.
 */
package unnamed;

import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;

public final class PanelStyleSwitchMap {
    /**
     * Sizing each table by values().length gives every constant a slot, so a style with no entry
     * reads 0 instead of indexing past the end.
     */
    public static final int[] $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle = new int[PanelStyle.values().length];
    public static final int[] $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$;
    public static final int[] $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$;
    public static final int[] $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$$;

    static {
        PanelStyle style = PanelStyle.BOTTOM_SMALL_LIST;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle[style.ordinal()] = 1;
        PanelStyle style1 = PanelStyle.BOTTOM_BIG_LIST;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle[style1.ordinal()] = 2;
        PanelStyle style2 = PanelStyle.RIGHT_LIST;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle[style2.ordinal()] = 3;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$ = new int[PanelStyle.values().length];
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$[style.ordinal()] = 1;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$[style1.ordinal()] = 2;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$[style2.ordinal()] = 3;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$ = new int[PanelStyle.values().length];
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$[style.ordinal()] = 1;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$[style1.ordinal()] = 2;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$[style2.ordinal()] = 3;
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$$ = new int[PanelStyle.values().length];
        // Example: BOTTOM_SMALL_LIST reads 1 in the first three tables but 0 in this one.
        $SwitchMap$com$torch$open$torch$video$adapter$widget$panelpicker$PanelStyle$$$[style2.ordinal()] = 1;
    }
}
