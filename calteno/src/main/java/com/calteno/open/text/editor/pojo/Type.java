/*
 * String values for Item.type; INSERT marks an insertion point and is never built by
 * Item.createItem.
 */
package com.calteno.open.text.editor.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 稿件中item的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Type {

    String INSERT = "insert"; // 插入标记

    String TEXT = "text";

    String IMAGE = "image";

    String VIDEO = "video";

    String AUDIO = "audio";

}
