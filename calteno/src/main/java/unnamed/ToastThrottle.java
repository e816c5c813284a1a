/*
 * Throttles toasts to at most one accepted message per 500 ms and posts the display through
 * ThreadManager. It also checks a text range against the first sticky tag in a tag list.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.calteno.open.commonui.tag.TagInfo;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.List;

/**
 * 功能描述: 如果toast发送太频繁，优化后期的toast
 */
public class ToastThrottle {

    /**
     * elapsedRealtime of the last accepted toast; it starts at 0, so the first call is compared
     * against device uptime.
     */
    public long lastShowTime;

    public boolean showToast(String message) {
        if (StringUtils5.isEmpty(message)) {
            return false;
        }
        long time = SystemClock.elapsedRealtime();
        //限制间隔时间内不重复弹出toast
        if (SystemClock.elapsedRealtime() - lastShowTime > 500) {
            lastShowTime = time;
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    ToastManager.getInstance().showText(message, 0);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    public boolean isSpanningStickyTag(List<TagInfo> allTagInfo, int start, int end) {
        if (CollectionUtils3.isCollectionEmpty(allTagInfo)) {
            return false;
        }

        TagInfo stickyTagInfo = null;
        for (TagInfo tagInfo : allTagInfo) {
            if (tagInfo.isSticky()) {
                stickyTagInfo = tagInfo;
                break;
            }
        }
        if (stickyTagInfo == null) {
            return false;
        }

        return start < stickyTagInfo.getEnd() || end < stickyTagInfo.getEnd();
    }

}
