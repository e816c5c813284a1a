/*
 * Holds one integer that a wheel picker shows as text, padded to two digits and followed by the 分
 * suffix.
 */
package unnamed;

import com.calteno.open.framework.ui.widget.pickerview.wheelview.interfaces.IPickerViewData;

import java.util.Locale;

public class MinutePickerItem implements IPickerViewData {

    public int   value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        // For example, 5 renders as "05分", while -5 renders as "-5分".
        return String.format(Locale.getDefault(), "%02d分", getValue());
    }
}
