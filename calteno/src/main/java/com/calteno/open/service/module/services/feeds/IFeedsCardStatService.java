/*
 * Contract that puts business arguments from a card, typed as Object, into a possibly null string
 * map for exposure and click statistics.
 */
package com.calteno.open.service.module.services.feeds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface IFeedsCardStatService {

    void fillExposureBizArgs(@NonNull Object abstractCard, @Nullable Map<String, String> args);

    void fillClickBizArgs(@NonNull Object abstractCard, @Nullable Map<String, String> args);
}
