package com.calteno.open.service.module.home;

import androidx.annotation.Nullable;

/**
 * Callers must handle a null tag, returned when no feeds fragment is shown.
 */
public interface IHomeFeedsFragmentContainer {

    /**
     * 获取Feeds页可见的fragment tag
     *
     * @return Feeds页可见的fragment tag, 如果没事等于null, 结果应是 inner fragment tag
     * or slide fragment tag
     */
    @Nullable
    String getCurrentShownFeedsFragmentTag();
}
