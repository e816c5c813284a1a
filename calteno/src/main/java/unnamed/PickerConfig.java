/*
 * Holds the settings for a wheel picker showing either option lists or dates and times; callers
 * fill the public fields and the picker reads them. The constructor sets defaults and picks the
 * layout from the picker type, and fields it leaves alone keep the Java defaults of zero, false or
 * null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.calteno.open.framework.ui.widget.pickerview.picker.listener.CustomListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnOptionsSelectChangeListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnOptionsSelectListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnTimeScrollListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnTimeSelectChangeListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnTimeSelectListener;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.Calendar;

public class PickerConfig {
    public String cancelText;
    public int cancelTextSize;
    public int cancelColor;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    public Calendar endDate;
    public int endMonth;
    public int endYear;
    public Typeface itemTypeface;
    public Calendar selectedDate;
    public String separatorText;
    public int startDay;
    public int endDay;
    public Calendar startDate;
    public int startMonth;
    public int startYear;
    public String submitText;
    public int submitTextSize;
    public int submitColor;
    /**
     * itemsVisible and itemsCount are not set in the constructor and stay 0 until a caller assigns
     * them.
     */
    public int itemsVisible;
    public String endLabel;
    public String startLabel;
    public String yearLabel;
    public String monthLabel;
    /**
     * decorView, context and all listeners start null and must be set by the caller.
     */
    public ViewGroup decorView;
    public int titleTextSize;
    public int itemTextSize;
    public boolean isDialog;
    public boolean isCancelable;
    public boolean isAlphaGradient;
    public int itemSpacing;
    public float xOffset;
    public float yOffset;
    public boolean isCyclic;
    public String titleText;
    public int titleColor;
    public int titleBarHeight;
    public int titleBarColor;
    public int pickerBgColor;
    public int textGravity;
    public Context context;
    public View.OnClickListener clickListener;
    public int labelMargin;
    public boolean isCenterLabel;
    public boolean isCenterDivider;
    public boolean isDividerVisible;
    public boolean isDrawTextShadow;
    public int dividerColor;
    public int dividerBgColor;
    public int lineSpacing;
    /**
     * Field initializers run before the constructor body, which sets these two to false again.
     */
    public boolean isTextAlignLeft = false;
    public boolean isStartSelected = false;
    public int itemGravity;
    public int lineSpacingMode;
    public int centerTextSize;
    public int outerTextSize;
    public int outerTextColor;
    public int centerTextColor;
    public float lineSpacingMultiplier;
    public boolean isTextCentered;
    /**
     * The constructor turns on only the first three of these six flags.
     */
    public boolean[] typeFlags;
    public int itemsCount;
    /**
     * Layout resource chosen in the constructor from the picker type.
     */
    public int layoutId;
    public Typeface titleTypeface;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeScrollListener timeScrollListener;
    public CustomListener customListener;
    public WheelView.DividerType dividerType;

    /**
     * A picker type of 1 selects the options layout; any other value, including 0, selects the
     * time layout. Text sizes, colors and spacing get fixed defaults, and the typefaces are
     * fetched once here, from getTypeface for the title and getBoldTypeface for items.
     */
    public PickerConfig(int pickerType) {
        // A new boolean array is all false, so indexes 3 to 5 stay off.
        boolean[] flags = new boolean[6];
        flags[0] = true;
        flags[1] = true;
        flags[2] = true;
        this.typeFlags = flags;
        this.isCancelable = false;
        this.isAlphaGradient = false;
        this.isCenterLabel = false;
        this.isDrawTextShadow = false;
        this.textGravity = 17;
        this.submitColor = -16417281;
        this.cancelColor = -16417281;
        this.titleColor = -16777216;
        this.pickerBgColor = -1;
        this.titleBarColor = -657931;
        this.lineSpacing = 2;
        this.itemGravity = 17;
        this.lineSpacingMode = 2;
        this.centerTextSize = 18;
        this.outerTextSize = 18;
        this.outerTextColor = -5723992;
        this.centerTextColor = -14013910;
        this.dividerColor = -2763307;
        this.dividerBgColor = -1;
        this.lineSpacingMultiplier = 1.6f;
        this.isCenterDivider = true;
        this.isDividerVisible = true;
        this.isTextCentered = false;
        this.isStartSelected = false;
        this.titleTypeface = FontLoader.getTypeface();
        this.dividerType = WheelView.DividerType.FILL;
        this.labelMargin = 9;
        this.isTextAlignLeft = false;
        this.itemTypeface = FontLoader.getBoldTypeface();
        if (pickerType == 1) {
            this.layoutId = LayoutIds3.pickerview_options;
        } else {
            this.layoutId = LayoutIds3.pickerview_time;
        }
    }
}
