/*
 * Supplies playback-speed choices and the helpers around them. It decides whether the speed
 * control may appear, turns speeds into labels, creates the speed plugin action for a player,
 * steps to the next speed and shows a picker. Options come from the video_play_speed remote
 * dictionary, with a built-in list as fallback. The index lookup and the 1x label test compare
 * speeds with MathUtils.nearlyEquals at a tolerance of 0.01f rather than by exact float equality.
 */
package unnamed;


import com.google.gson.reflect.TypeToken;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.action.plugin.PluginListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnDismissListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnOptionsSelectListener;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaybackSpeedHelper {

    /**
     * Built-in fallback options, fastest first; loadSpeedOptions hands out a copy, so the sort in
     * nextSpeed never reorders this shared list.
     */
    public static final List<Float> speedOptions = Arrays.asList(2f, 1.5f, 1.25f, 1f, 0.5f);

    /**
     * 倍速功能是否可用
     */
    public static boolean canShowSpeed(@Nullable VideoSource.BizType bizType, boolean hasSpecialSource) {
        // True only when VideoPlayUtils.isNotAllowedBiz returns true for the business type and
        // special-source flag and VideoConfig has not disabled player speed; a null bizType is
        // passed through as is.
        return VideoPlayUtils.isNotAllowedBiz(bizType, hasSpecialSource) && !VideoConfig.isPlayerSpeedDisabled();
    }

    @NonNull
    public static String formatSpeedText(float speed) {
        // Speeds within 0.01 of 1 use the normal-speed string and any other value goes through the
        // speed_text_x format, so 1.005 reads as normal while 1.25 is formatted.
        return MathUtils.nearlyEquals(speed, 1f, 0.01f) ?
            ResHelper.getString3(R.string.st_player_speed_normal) : // 1x 显示成 正常
            ResHelper.getFormattedString(R.string.speed_text_x, speed);
    }

    @NonNull
    public static List<String> formatSpeedTexts(@NonNull List<Float> speeds) {
        // Builds a new list in the input's order, one label per speed.
        List<String> speedStrings = new ArrayList<>();
        for (Float speed : speeds) {
            speedStrings.add(formatSpeedText(speed));
        }
        return speedStrings;
    }

    @Nullable
    public static SpeedAction createSpeedPlugin(int pluginId, @Nullable IVideoEnv videoEnv, @Nullable IVideoView videoView) {
        // Same as the listener variant with no listener, so a click opens the speed panel.
        return createSpeedPluginWithListener(pluginId, videoEnv, videoView, null);
    }

    /**
     * @param listener 当onClick时，如果不传listener，默认触发设置面板显示
     */
    @Nullable
    public static SpeedAction createSpeedPluginWithListener(int pluginId, @Nullable final IVideoEnv videoEnv, @Nullable IVideoView videoView, @Nullable final PluginListener listener) {
        // Without both the environment and the view there is no speed or source to read, so no
        // plugin is created.
        if (videoEnv == null || videoView == null) {
            return null;
        }
        // The current speed is read once here and passed to the SpeedAction constructor.
        final float speed = videoView.getSpeed();
        final VideoSource veSource = videoEnv.getMediaSource_2();
        // A missing media source yields a null business type instead of a failure.
        VideoSource.BizType bizType = veSource != null ? veSource.getBizType() : null;
        boolean hasSpecialSource = VideoPlayUtils.hasSpecialSource(videoEnv);
        return canShowSpeed(bizType, hasSpecialSource) ?
            new SpeedAction(pluginId, speed) {
                @Override
                public void onClick() {
                    // A supplied listener replaces the default; only without one does the click
                    // switch the player to the Speed extend status.
                    if(listener != null){
                        listener.onClick();
                    }else{
                        PlayerStateUtil2.showExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.Speed);
                    }
                }
            } : null;
    }

    /**
     * 获取index
     */
    public static int indexOfSpeed(@NonNull List<Float> speedList, float targetSpeed) {
        // Returns the first index whose non-null value is within 0.01 of the target; null entries
        // are skipped and an empty list or no match gives -1, so in [0.5, 1.0, 1.25] a target of
        // 1.004 gives 1.
        if (!CollectionUtils.isCollectionEmpty(speedList)) {
            for (int i = 0; i < speedList.size(); i++) {
                Float speed = speedList.get(i);
                if (speed != null && MathUtils.nearlyEquals(speed, targetSpeed, 0.01f)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取下一个速度
     */
    public static float nextSpeed(float currentSpeed) {
        // Options are loaded on every call rather than held here.
        List<Float> speedList = loadSpeedOptions();
        // Sorting ascending makes the next speed the next faster one whatever the remote order;
        // the defaults become [0.5, 1, 1.25, 1.5, 2], so 1.25 steps to 1.5.
        Collections.sort(speedList, new Comparator<Float>() {
            @Override
            public int compare(Float t1, Float t2) {
                return t1.compareTo(t2);
            }
        });
        int index = indexOfSpeed(speedList, currentSpeed);
        // A speed that matches no option, such as 3, comes back unchanged rather than snapped to
        // the nearest option.
        if (index == -1) {
            return currentSpeed;
        }
        // The fastest option wraps to the slowest: 2 goes back to 0.5.
        if (index == speedList.size() - 1) {
            return speedList.get(0);
        }
        return speedList.get(index + 1);
    }

    @NonNull
    public static List<Float> loadSpeedOptions() {
        // Expects a JSON array of numbers under speed_array; an empty string, or a parsed list
        // that is null or empty, falls back to the defaults, and a parsed list is returned in its
        // remote order.
        String resultStr = AguaManagerImpl.getInstance().getDictValue("video_play_speed", "speed_array", "");
        if (StringUtils.isNotEmpty(resultStr)) {
            List<Float> resultList = (List<Float>) JsonUtils.fromJsonType(resultStr, new TypeToken<List<Float>>() {
            }.getType());
            if (!CollectionUtils.isCollectionEmpty(resultList)) {
                return resultList;
            }
        }
        // A fresh mutable copy on each call, so callers may sort or change it without touching
        // speedOptions.
        return new ArrayList<>(PlaybackSpeedHelper.speedOptions);
    }

    /**
     * 弹出倍速选择面板
     */
    @NonNull
    public static OptionsPicker<String> showSpeedPicker(@NonNull Context context, @NonNull List<String> options,
                                                int selectIndex,
                                                @Nullable OnOptionsSelectListener optionsSelectListener,
                                                @Nullable OnDismissListener dismissListener) {

        // The select listener goes to the builder and the dismiss listener to the built picker;
        // options and selectIndex are set before show so the picker opens on the given entry.
        OptionsPickerBuilder groupPickerBuilder = new OptionsPickerBuilder(context, optionsSelectListener);
        PickerBuilder.applyStyle(groupPickerBuilder).setTitleText(ResHelper.getString3(R.string.share_speed_plugin_name));
        OptionsPicker pickerView = PickerBuilder.applyPickerStyle(groupPickerBuilder.build());
        pickerView.setPicker(options);
        pickerView.setSelectOptions(selectIndex);
        pickerView.setOnDismissListener(dismissListener);
        pickerView.show();

        // Returned already shown, so the caller holds the live picker.
        return pickerView;
    }
}
