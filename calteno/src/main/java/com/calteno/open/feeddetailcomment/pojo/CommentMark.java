/*
 * Label text and colours shown beside a comment, bound from the JSON keys content, color and
 * background_color.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评论标记文案
 */
public class CommentMark {

    @JSONField(name = "content")
    public String content;
    /**
     * Both colours are held as ints.
     */
    @JSONField(name = "color")
    public int color;
    @JSONField(name = "background_color")
    public int backgroundColor;
}
