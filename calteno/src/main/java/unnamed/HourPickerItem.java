package unnamed;

import com.calteno.open.framework.ui.widget.pickerview.wheelview.interfaces.IPickerViewData;

import java.util.Locale;

/**
 * An hour of the notice time picker, beside its minutes (MinutePickerItem).
 */
public class HourPickerItem implements IPickerViewData {

    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        // Zero-padded to two digits and followed by 时, as the minutes are by 分.
        return String.format(Locale.getDefault(), "%02d时", getValue());
    }
}
