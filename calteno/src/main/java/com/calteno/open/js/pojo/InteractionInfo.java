/*
 * Carries a favourited item's fields and copies them into a BaseArticleInteractionTable row
 * through create(), while isValid() accepts the info only when itemId is non-empty.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calteno.open.database.table.BaseArticleInteractionTable;

import unnamed.StringUtils5;
import unnamed.TimeUtils2;

/**
 * 收藏信息
 */
@Keep
public class InteractionInfo {

    /**
     * itemType and contentSource start at -1 rather than 0 when the input leaves them out, and
     * create() copies that -1 into the row.
     */
    public int itemType = -1;
    public String itemId;
    public String title;
    public String url;
    public String thumbnail;
    public long publishTime;
    public String source;
    public int contentSource = -1;
    public int likeState;

    @NonNull
    public static BaseArticleInteractionTable create(@NonNull InteractionInfo info) {
        final BaseArticleInteractionTable itemInfoEntity = new BaseArticleInteractionTable();
        // The row id is set to itemId, the same value isValid() checks.
        itemInfoEntity.id = info.itemId;
        // opTime is stamped from TimeUtils2.getCurrentServerTime at creation and is not taken from
        // the info.
        itemInfoEntity.opTime = TimeUtils2.getCurrentServerTime();
        itemInfoEntity.itemId = info.itemId;
        itemInfoEntity.itemType = info.itemType;
        itemInfoEntity.title = info.title;
        itemInfoEntity.url = info.url;
        itemInfoEntity.thumbnail = info.thumbnail;
        itemInfoEntity.publishTime = info.publishTime;
        itemInfoEntity.source = info.source;
        itemInfoEntity.contentSource = info.contentSource;
        // likeState is not copied into the row.
        return itemInfoEntity;
    }

    public boolean isValid() {
        return StringUtils5.isNotEmpty(itemId);
    }

}
