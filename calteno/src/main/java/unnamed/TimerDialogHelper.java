/*
 * Builds the timer UI for video playback around the shared TimeOffManager singleton: a menu item,
 * a one-button notice dialog and a single-column options picker. The item exists only when the
 * manager enables the timer for the given video environment, and clicking it switches the player's
 * extend status to the time picker. The picker loads its labels and current index from the
 * manager, then on confirm writes the chosen index back and calls startTimeOff with the caller's
 * args. Each method first checks $ipChange and, when the runtime supports it, forwards its
 * arguments through ipc$dispatch instead of running its own body.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnDismissListener;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.Map;

public class TimerDialogHelper {
    /**
     * Static hook read at the top of every method here; when AndroidInstantRuntime.support accepts
     * it for the method's key, the arguments are packed into an Object array and the dispatch
     * result replaces the normal body.
     */
    private static transient IpChange $ipChange;

    /**
     * create items
     */
    @Nullable
    public static TimerItem createTimerItem(int id, @Nullable IVideoEnv videoEnv) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40676")) {
            return (TimerItem) change.ipc$dispatch("40676", new Object[]{id, videoEnv});
        }
        // Callers must handle null, since no item is built when the timer is disabled for this
        // environment.
        if (!TimeOffManager.getInstance().isTinyVideoTimeOffEnabled(videoEnv)) {
            return null;
        }

        // The anonymous subclass captures videoEnv, so the click acts on the environment passed at
        // creation time, not on one looked up later.
        TimerItem item = new TimerItem(id) {
            private static transient IpChange $ipChange;

            @Override
            public void onClick() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "40632")) {
                    change.ipc$dispatch("40632", new Object[]{this});
                    return;
                }
                PlayerStateUtil2.switchExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.TinyVideoTimePicker);
            }
        };
        TimeOffManager manager = TimeOffManager.getInstance();
        long duration = manager.getDuration();
        // The enabled flag is derived from the manager's current duration, so a duration of 0
        // gives a disabled item and any positive value gives an enabled item carrying that value.
        item.setEnabledWithDuration(duration > 0L, duration);
        return item;
    }

    /**
     * time arrived dialog
     */
    public static void showTimeArrivedDialog(@androidx.annotation.NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40691")) {
            change.ipc$dispatch("40691", new Object[]{context});
            return;
        }
        // The dialog needs a support fragment manager, so any other kind of context silently shows
        // nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(activity.getSupportFragmentManager(), "time_arrived_dialog")
                .setLayoutRes(LayoutIds.layout_title_content_single_button_dialog)
                .setWidth(ResHelper.dpToPx(280.0f))
                .setOnBindViewListener(new OnBindViewListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override // com.calteno.open.framework.ui.dialog.listener.OnBindViewListener
                    public void bindView(DialogViewHolder holder) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "40656")) {
                            change.ipc$dispatch("40656", new Object[]{this, holder});
                            return;
                        }
                        holder.setTextRes(ViewIds26.tv_title, StringResourceIds.time_arrived_dialog_tips);
                        // The shared title-content layout is reused with the content view hidden,
                        // leaving only the title and one button.
                        holder.findView(ViewIds26.tv_content).setVisibility(View.GONE);
                        holder.setTextRes(ViewIds26.btn_left, StringResourceIds.i_know_that);
                        holder.setTextColor2(ViewIds26.btn_left, ResHelper.getColor(ColorResources21.common_primary1_color));
                        holder.setTypeface(ViewIds26.tv_title, FontLoader.getTypeface());
                        holder.setTypeface(ViewIds26.btn_left, FontLoader.getTypeface());
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override // com.calteno.open.framework.ui.dialog.listener.OnViewClickListener
                    public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment fragment) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "40641")) {
                            change.ipc$dispatch("40641", new Object[]{this, holder, view, fragment});
                            return;
                        }
                        // Only btn_left is registered below, so this check just keeps other ids
                        // from dismissing the dialog.
                        if (view.getId() == ViewIds26.btn_left) {
                            fragment.dismiss();
                        }
                    }
                }, ViewIds26.btn_left)
                .setCancelableOutside(false);
        builder.build().show();
    }

    /**
     * time picker
     */
    @androidx.annotation.NonNull
    public static OptionsPicker<String> showTimerPicker(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable final Map<String, String> args, @androidx.annotation.Nullable OnDismissListener onDismissListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40697")) {
            return (OptionsPicker<String>) change.ipc$dispatch("40697", new Object[]{context, args, onDismissListener});
        }
        // Only firstIndex is used, so the picker is treated as one column of time-off options.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (firstIndex, secondIndex, thirdIndex, view) -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "40684")) {
                lambdaChange.ipc$dispatch("40684", new Object[]{args, firstIndex, secondIndex, thirdIndex, view});
                return;
            }
            // The selection is stored before the timer starts, so the next picker opens on it
            // through getSelectedIndex.
            TimeOffManager.getInstance().selectTimeOff(firstIndex);
            TimeOffManager.getInstance().startTimeOff(args, firstIndex);
        });
        PickerBuilder.applyStyle(builder).setTitleText(ResHelper.getString(StringResourceIds.setting_timer_close));
        OptionsPicker<String> originalPicker = PickerBuilder.applyPickerStyle(builder.build());
        originalPicker.setPickerData(TimeOffManager.getInstance().getOptionLabels());
        // The index is set after the data so that it refers to the labels just loaded.
        originalPicker.setSelectedIndex(TimeOffManager.getInstance().getSelectedIndex());
        originalPicker.setOnDismissListener(onDismissListener);
        originalPicker.show();
        // The picker is returned already showing so the caller can keep a handle to it.
        return originalPicker;
    }
}
