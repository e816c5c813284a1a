package unnamed;

/**
 * The player's option pickers (timer, play speed) in the app's look: primary-coloured selection on
 * a white wheel, not cyclic.
 */
public class PickerBuilder {

    public static OptionsPickerBuilder applyStyle(OptionsPickerBuilder builder) {
        return builder.setCyclic(false)
                .setTextColorCenter(ResHelper.getColor(ColorResources21.common_primary1_color))
                .setBgColor(ResHelper.getColor(ColorResources21.common_white_color));
    }

    public static <T> OptionsPicker<T> applyPickerStyle(OptionsPicker<T> picker) {
        return picker;
    }
}
