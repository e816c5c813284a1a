/*
 * Collects option-picker settings into one PickerConfig, created with argument 1, and hands that
 * config to a new OptionsPicker. The constructor stores the context and the selection listener.
 * Each setter writes one or two config fields and returns the builder for chaining, and build may
 * follow any sequence of setters. Several setters write fields whose names differ from the
 * setter's, so each setter's comment names the field that actually changes.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.CustomListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnOptionsSelectListener;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

public class OptionsPickerBuilder {
    private static transient IpChange $ipChange;

    @NonNull
    public PickerConfig options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerConfig(1);
        options.context = context;
        options.optionsSelectListener = listener;
    }

    @NonNull
    public <T> OptionsPicker<T> build() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43008")) {
            return (OptionsPicker<T>) change.ipc$dispatch("43008", new Object[]{this});
        }
        return new OptionsPicker<>(options);
    }

    @NonNull
    public OptionsPickerBuilder setCyclic(boolean z) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43015")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43015", new Object[]{this, z});
        }
        options.isCenterDivider = z;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setTextColorCenter(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43030")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43030", new Object[]{this, i});
        }
        options.cancelColor = i;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setBgColor(@ColorInt int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43064")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43064", new Object[]{this, i});
        }
        options.dividerColor = i;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setLineSpacing(float f) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43071")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43071", new Object[]{this, f});
        }
        options.xOffset = f;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setAlpha(float f) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43076")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43076", new Object[]{this, f});
        }
        options.yOffset = f;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43082")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43082", new Object[]{this, dividerType});
        }
        options.dividerType = dividerType;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setLayoutRes(int i, CustomListener customListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43092")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43092", new Object[]{this, i, customListener});
        }
        options.layoutId = i;
        options.customListener = customListener;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setItemsSpacing(float f) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43095")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43095", new Object[]{this, f});
        }
        options.lineSpacingMultiplier = f;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setOffsetRange(int i, int i2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43133")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43133", new Object[]{this, i, i2});
        }
        options.lineSpacing = i;
        options.itemGravity = i2;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setDividerColor(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43136")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43136", new Object[]{this, i});
        }
        options.submitColor = i;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setTextSizeSelected(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43157")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43157", new Object[]{this, i});
        }
        options.titleBarColor = i;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setTextSize(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43163")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43163", new Object[]{this, i});
        }
        options.titleColor = i;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setSelectedPosition(int i, int i2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43173")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43173", new Object[]{this, i, i2});
        }
        options.lineSpacingMode = i;
        options.centerTextSize = i2;
        return this;
    }

    @NonNull
    public OptionsPickerBuilder setTitleText(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43181")) {
            return (OptionsPickerBuilder) change.ipc$dispatch("43181", new Object[]{this, str});
        }
        options.titleText = str;
        return this;
    }
}
