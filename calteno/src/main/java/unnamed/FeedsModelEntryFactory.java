/*
 * Static access to the feeds model entry. One method returns the instance from
 * FeedsModelEntryImpl.peekInstance(), and the other creates a new FeedsModelEntryImpl builder for
 * configuring an entry.
 */
package unnamed;

import com.calteno.open.feeds.model.api.IFeedsModelEntry;

/**
 * feeds-model入口
 */
public final class FeedsModelEntryFactory
{
    public FeedsModelEntryFactory() {
    }

    /**
     * 获取模型入口类
     *
     * @return instance
     */
    public static IFeedsModelEntry getFeedsModelEntry() {
        return FeedsModelEntryImpl.peekInstance();
    }

    /**
     * 创建构造类
     *
     * @return builder
     */
    public static IFeedsModelEntry.IBuilder newBuilder() {
        return new FeedsModelEntryImpl.FeedsModelEntryBuilder();
    }
}
