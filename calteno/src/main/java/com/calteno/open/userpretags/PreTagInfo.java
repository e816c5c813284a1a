package com.calteno.open.userpretags;

/**
 * Plain mutable tag record; isSelected holds the user's current pick.
 */
public class PreTagInfo {

    /**
     * 标签 id
     */
    public long id;

    /**
     * 标签名
     */
    public String name;

    /**
     * 标签图片 url
     */
    public String imgUrl;

    /**
     * 是否选中
     */
    public boolean isSelected;
}
