package com.calteno.open.feeds.model.api.stastistic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import unnamed.ArticleBase;

/**
 * Statistics of the feeds: clicks, exposures, traces and remote logs.
 */
public interface IFeedsStat {

    void alarmCardAbandon(ArticleBase articleBase);

    void click(@NonNull String module, @NonNull String element, int position, @Nullable Map<String, String> bizArgs);

    void exposure(@NonNull String module, @NonNull String element, @Nullable Map<String, String> bizArgs);

    void trace(String tag, String desc);

    void trace(String tag, String key, String value);

    void trace(String tag, String... description);

    void remoteTrace(int level, @NonNull String module, @NonNull String page, @NonNull String message);

    void remoteTrace(int level, @NonNull String module, @NonNull String page, @Nullable String id, @NonNull String message);
}
