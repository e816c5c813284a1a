package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnDismissListener;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.adapter.WheelAdapter;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * A bottom sheet of up to three linked wheels, built from the PickerConfig that
 * OptionsPickerBuilder fills: the second wheel lists the items of the first wheel's choice and the
 * third those of the second's. The layout is config.layoutId; a custom one gets config.customListener
 * to wire its own buttons, the default one confirms with btnSubmit and closes with btnCancel.
 */
public class OptionsPicker<T> {
    @NonNull
    public final PickerConfig options;
    @NonNull
    public final View contentView;
    public final Dialog dialog;
    public final WheelView wheel1;
    public final WheelView wheel2;
    public final WheelView wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private OnDismissListener onDismissListener;

    public OptionsPicker(@NonNull PickerConfig options) {
        this.options = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutId, null);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        } else {
            contentView.findViewById(ViewIds21.btnSubmit).setOnClickListener(v -> {
                confirm(v);
                dismiss();
            });
            contentView.findViewById(ViewIds21.btnCancel).setOnClickListener(v -> dismiss());
            setTitle(options.titleText);
        }
        wheel1 = setUpWheel(ViewIds21.options1);
        wheel2 = setUpWheel(ViewIds21.options2);
        wheel3 = setUpWheel(ViewIds21.options3);
        wheel1.setOnItemSelectedListener(index -> {
            setItems(wheel2, items2 != null ? items2.get(index) : null);
            setItems(wheel3, items3 != null ? items3.get(index).get(0) : null);
        });
        wheel2.setOnItemSelectedListener(index -> {
            if (items3 != null) {
                setItems(wheel3, items3.get(wheel1.getCurrentItem()).get(index));
            }
        });
        dialog = new Dialog(options.context);
        dialog.setContentView(contentView);
        dialog.setCancelable(options.isCancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private WheelView setUpWheel(int id) {
        WheelView wheel = contentView.findViewById(id);
        wheel.setCyclic(options.isCyclic);
        wheel.setTextSize(options.centerTextSize);
        wheel.setTextColorCenter(options.centerTextColor);
        wheel.setTextColorOut(options.outerTextColor);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        if (options.itemsVisible > 0) {
            wheel.setItemsVisibleCount(options.itemsVisible);
        }
        if (options.itemTypeface != null) {
            wheel.setTypeface(options.itemTypeface);
        }
        return wheel;
    }

    private static <E> void setItems(WheelView wheel, @Nullable List<E> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        List<E> list = items != null ? items : Collections.emptyList();
        wheel.setAdapter(new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public E getItem(int item) {
                return item >= 0 && item < list.size() ? list.get(item) : null;
            }

            @Override
            public int indexOf(E item) {
                return list.indexOf(item);
            }
        });
    }

    public void setPicker(List<T> items) {
        setPickerItems(items, null, null);
    }

    public void setPickerData(List<T> items) {
        setPicker(items);
    }

    public void setPickerItems(List<T> items1, @Nullable List<List<T>> items2, @Nullable List<List<List<T>>> items3) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        setItems(wheel1, items1);
        setSelectedItems(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectedItems(option1, 0, 0);
    }

    public void setSelectedIndex(int index) {
        setSelectOptions(index);
    }

    public void setSelectedItems(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        setItems(wheel2, items2 != null ? items2.get(option1) : null);
        wheel2.setCurrentItem(option2);
        setItems(wheel3, items3 != null ? items3.get(option1).get(option2) : null);
        wheel3.setCurrentItem(option3);
    }

    public void setTitle(String title) {
        View titleView = contentView.findViewById(ViewIds21.tvTitle);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Hands the wheels' current items to the select listener.
     */
    public void confirm() {
        confirm(null);
    }

    private void confirm(@Nullable View clicked) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    items2 != null ? wheel2.getCurrentItem() : 0, items3 != null ? wheel3.getCurrentItem() : 0, clicked);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
