/*
 * The loaded list of comment templates for an item, together with the item's tag id. Each nested
 * CommentTemplate holds an id and a text, and toString builds a multi-line dump of the whole
 * result.
 */
package com.calteno.open.feeddetailcomment.pojo;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * 评论模板列表返回结果对象
 */
public class CommentTemplateBean {

    @JSONField(name = "related_template")
    public List<CommentTemplate> commentTemplates;

    /**
     * Bound from item_category_id, so the Java name differs from the key.
     */
    @JSONField(name = "item_category_id")
    public String itemTagId;

    public static class CommentTemplate {

        @JSONField(name = "id")
        public String id;

        /**
         * Declaring the content-only constructor removes Java's implicit no-argument one, so it is
         * written out here.
         */
        public CommentTemplate() {
        }

        @JSONField(name = "content")
        public String content;

        /**
         * Sets only content and leaves id null.
         */
        public CommentTemplate(String content) {
            this.content = content;
        }

        @NonNull
        @Override
        public String toString() {
            return "\nid:" + id + "\ncontent:" + content + "\n";
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Each template adds "\n" plus its own text. A template with id a and content x adds
        // "\n\nid:a\ncontent:x\n". The tag id is appended after all templates.
        StringBuilder builder = new StringBuilder();
        // A null or empty list adds no template lines, but the tag id is still written.
        if (!CollectionUtils.isCollectionEmpty(commentTemplates)) {
            for (CommentTemplate commentTemplate : commentTemplates) {
                builder.append("\n").append(commentTemplate.toString());
            }
        }

        // A null tag id prints as the text null.
        builder.append("\n").append(itemTagId);
        return builder.toString();
    }
}
