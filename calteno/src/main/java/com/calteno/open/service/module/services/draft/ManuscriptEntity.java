/*
 * Serializable body of a manuscript draft: text, author, location, media lists, settings, category
 * and tag lists. The settings and two tag lists come from snake_case JSON keys.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * ManuscriptEntity
 */
@Keep
public class ManuscriptEntity implements Serializable {

    private static final long serialVersionUID = 5852227238177344791L;

    public String content;

    /**
     * 作者名称
     */
    public String author;


    /**
     * 行政区划地址
     */
    public int[] adcodes;

    public String address;

    /**
     * images
     */
    public List<ManuscriptImageEntity> images;

    /**
     * covers
     */
    public List<ManuscriptImageEntity> covers;

    /**
     * videos
     */
    public List<ManuscriptVideoEntity> videos;

    /**
     * 音频列表
     */
    public List<ManuscriptAudioEntity> audios;

    /**
     * itemAttachedInfo
     */
    @SerializedName("item_attached_info")
    public ManuscriptSettingInfo itemAttachedInfo;

    public String categoryId;

    public String categoryName;

    public String summary;

    @SerializedName("current_affairs")
    public List<ManuscriptCurrentAffairsEntity> currentAffairs;

    @SerializedName("topic_tags")
    public List<ManuscriptTopicTagsEntity> topicTags;

    /**
     * 文章目录
     */
    public List<ManuscriptCatalogueEntity> catalogue;

    public ManuscriptEntity() {}

    /**
     * Shallow copy: the lists and the settings object are shared with the source, so adding,
     * removing or editing an item through either entity shows in both. Each nested media class has
     * its own copy constructor, so separate copies need per-item copying. A null source yields an
     * empty entity.
     */
    public ManuscriptEntity(ManuscriptEntity entity) {
        if (entity == null) {
            return;
        }
        this.content = entity.content;
        this.author = entity.author;
        // Only the array reference is copied, so both entities see the same codes.
        this.adcodes = entity.adcodes;
        this.address = entity.address;
        this.covers = entity.covers;
        this.images = entity.images;
        this.videos = entity.videos;
        this.audios = entity.audios;
        this.itemAttachedInfo = entity.itemAttachedInfo;
        this.categoryId = entity.categoryId;
        this.categoryName = entity.categoryName;
        this.summary = entity.summary;
        this.currentAffairs = entity.currentAffairs;
        this.topicTags = entity.topicTags;
        this.catalogue = entity.catalogue;

    }




}
