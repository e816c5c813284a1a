/*
 * Classifies a channel item for the hot-news timeline layout from its type code and from which
 * side, if any, has text.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 频道列表item的工具
 *
 */

public class ChannelItemUtils {

    private ChannelItemUtils() {
    }

    /**
     * 判断热点时间线的左右的类型
     *
     * @return 1 时间线, 2 左边有内容, 3 右边有内容, 0 不是时间线
     */
    public static int resolveTimeLineType(@Nullable ChannelItem channelItem,
                                          @Nullable String leftContent,
                                          @Nullable String rightContent) {
        if (channelItem == null) {
            return 0;
        }

        // Only items whose channelType equals the TIME_LINE type code count as timeline items;
        // anything else gives 0.
        if (!(channelItem.channelType == ChannelItemType.TIME_LINE.type)) {
            return 0;
        }

        int result;
        // Text on both sides breaks the assertion; for example left "a" with right null gives 2,
        // and both empty gives 1.
        if (StringUtils5.isNotEmpty(leftContent)) {
            AssertUtil.assertTrue(StringUtils5.isEmpty(rightContent));
            result = 2;
        } else if (StringUtils5.isNotEmpty(rightContent)) {// right cell
            AssertUtil.assertTrue(StringUtils5.isEmpty(leftContent));
            result = 3;
        } else {
            result = 1;
        }
        return result;
    }


}
