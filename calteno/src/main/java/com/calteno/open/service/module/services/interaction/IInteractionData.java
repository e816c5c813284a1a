/*
 * Data carried by an interaction item: its identity, item id and type, title, thumbnail, url,
 * source, content source, timestamps and extra data. Each of these has a paired getter and setter.
 */
package com.calteno.open.service.module.services.interaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import javax.annotation.Nonnull;

public interface IInteractionData {
    /**
     * getId is declared non-null, while title, thumbnail, url, source and extra data may each be
     * null.
     */
    @Nonnull
    String getId();

    String getItemId();

    void setItemId(String itemId);

    int getItemType();

    void setItemType(int itemType);

    @Nullable
    String getTitle();

    @Nullable
    String getThumbnail();

    @Nullable
    Map<String, Object> getExtraData();

    long getPublishTime();

    long getOpTime();

    @Nullable
    String getUrl();

    @Nullable
    String getSource();

    int getContentSource();

    void setSource(@Nullable String source);

    void setContentSource(int contentSource);

    void setId(@NonNull String id);

    void setTitle(@Nullable String title);

    void setExtraData(@Nullable Map<String, Object> extraData);

    void setUrl(@Nullable String url);


    void setPublishTime(long publishTime);

    void setOpTime(long opTime);

    void setThumbnail(@Nullable String thumbnail);
}
