/*
 * Holds a comment draft, with a draft id and its text.
 */
package com.calteno.open.feeddetailcomment.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 评论草稿
 */
public class CommentDraft {

    /**
     * The annotations only document that id should never be null while comment may be; nothing
     * here checks it.
     */
    @NonNull
    public String id; // 草稿 id
    @Nullable
    public String comment;
}
