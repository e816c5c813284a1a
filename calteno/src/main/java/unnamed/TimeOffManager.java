/*
 * Singleton front for the tiny-video sleep timer. It delegates timing, options, listeners and
 * reporting to one TinyVideoTimeOffProvider. selectTimeOff shows a toast describing the change
 * before it passes the index to the provider, and index 0 means cancel. isTinyVideoTimeOffEnabled
 * decides whether the feature applies to a given video environment.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;
import java.util.Map;

public class TimeOffManager {
    public static final String TAG = "ij4";

    @NonNull
    public final TinyVideoTimeOffProvider timeOffHelper = new TinyVideoTimeOffProvider();

    private TimeOffManager() {
    }

    @Nullable
    public volatile static TimeOffManager instance;

    /**
     * Double-checked locking on the volatile field makes sure the instance is created at most
     * once, even across threads.
     */
    @NonNull
    public static TimeOffManager getInstance() {
        if (instance == null) {
            synchronized (TimeOffManager.class) {
                if (instance == null) {
                    instance = new TimeOffManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取关闭时间
     */
    public long getDuration() {
        return timeOffHelper.getRemainingMillis();
    }

    /**
     * 当前选择的关闭选项索引
     */
    public int getSelectedIndex() {
        return timeOffHelper.getSelectedIndex();
    }

    /**
     * 当前关闭选项的标签列表
     */
    @NonNull
    public List<String> getOptionLabels() {
        return timeOffHelper.getItemNames();
    }

    /**
     * 是否启动定时关闭
     */
    public boolean isTinyVideoTimeOffEnabled(@Nullable IVideoEnv videoEnv) {
        // True only when the env is non-null, its media source is tiny-video type and the config
        // switch is on. getMediaSource_2 is called twice.
        boolean enableTinyVideoTimeOff = videoEnv != null
                && videoEnv.getMediaSource_2() != null
                && videoEnv.getMediaSource_2().getBizType() == VideoSource.BizType.BIZ_TYPE_TINY
                && VideoConfig.isEnableTinyVideoTimeOff();

        Logger4.info(TAG, "enableTinyVideoTimeOff=" + enableTinyVideoTimeOff);

        return enableTinyVideoTimeOff;
    }

    /**
     * 设置定时关闭监听
     *
     * @param listener 监听
     */
    public void setCountDownListener(@Nullable CountDownListener listener) {
        timeOffHelper.addListener(listener);
    }

    /**
     * 显示选择选项Toast
     */
    public final void showSelectionToast(int index) {
        // Choosing the option that is already selected shows no toast.
        if (index == getSelectedIndex()) {
            return;
        }

        if (index == 0) {
            ToastManager.getInstance().showText(ResHelper.getString(R.string.time_to_close_canceled), Toast.LENGTH_SHORT);
        } else {
            // index must lie within the label list, or get throws IndexOutOfBoundsException.
            String label = getOptionLabels().get(index);
            ToastManager.getInstance().showText(ResHelper.getFormattedString(R.string.time_to_close_started, label), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 选择关闭选项
     *
     * @param index 关闭选项索引
     */
    public void selectTimeOff(int index) {
        // The toast comes first because showSelectionToast compares against the current selection,
        // which selectItem then changes.
        showSelectionToast(index);
        timeOffHelper.selectItem(index);
    }

    public void startTimeOff(@Nullable Map<String, String> hashMap, int value) {
        // The map and value go to the provider's reportCloseClick unchanged.
        timeOffHelper.reportCloseClick(hashMap, value);
    }

    /**
     * 移除定时关闭监听
     *
     * @param listener 监听
     */
    public void registerCountDownListener(@Nullable CountDownListener listener) {
        // Passes the listener to the provider's removeListener, undoing what setCountDownListener
        // added.
        timeOffHelper.removeListener(listener);
    }
}
