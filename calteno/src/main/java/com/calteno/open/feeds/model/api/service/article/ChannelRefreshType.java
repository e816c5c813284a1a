/*
 * Classifies why a channel refresh happened and carries an int code with each kind. getRefreshType
 * maps a code back to a kind, and isAuto groups the two automatic kinds.
 */
package com.calteno.open.feeds.model.api.service.article;

import com.calteno.open.foundation.utils.lang.AssertUtil;

public enum ChannelRefreshType {
    /** 用户手动刷新的 */
    MANUAL(0),
    /** 由业务触发的频道数据刷新 */
    AUTO_ACTIVELY(1),
    /** 客户端主动要刷新 */
    AUTO_PASSIVELY(2),

    /** 增加一个默认,不提供上报信息 */
    DEFAULT(0);

    public int autoType;

    ChannelRefreshType(int type) {
        autoType = type;
    }

    /**
     * MANUAL is tested first, so code 0 yields MANUAL and never DEFAULT, which also has 0. An
     * unknown code such as 5 calls AssertUtil.failWith and, if that returns, yields DEFAULT.
     */
    public static ChannelRefreshType getRefreshType(int auto) {
        if (auto == MANUAL.autoType) {
            return ChannelRefreshType.MANUAL;
        } else if (auto == AUTO_ACTIVELY.autoType) {
            return ChannelRefreshType.AUTO_ACTIVELY;
        } else if (auto == AUTO_PASSIVELY.autoType) {
            return ChannelRefreshType.AUTO_PASSIVELY;
        } else {
            AssertUtil.failWith("ChannelRefreshType Error! Unknown auto: " + auto);
        }
        return ChannelRefreshType.DEFAULT;
    }

    /**
     * 自动过程中，下拉刷新以外的操作都算自动触发
     * @return true 自动触发
     */
    public boolean isAuto() {
        // Compares codes only, so DEFAULT (0) counts as not automatic, like MANUAL.
        return autoType == AUTO_PASSIVELY.autoType || autoType == AUTO_ACTIVELY.autoType;
    }
}
