/*
 * Builds a preview copy of a manuscript, either from a draft or from a bare manuscript entity. The
 * draft constructors chain to the entity constructor, which copies the entity and replaces its
 * image, video and audio lists with preview wrappers. They then add the title, the item response
 * JSON, the times and the related author from the draft. When toLocalUrl is set, image and poster
 * URLs that are not HTTP are rewritten to local image URLs, while filePath keeps the source URL.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;
import com.calteno.open.service.module.services.editor.PreViewVideoInfo;
import com.calteno.open.service.module.services.editor.PreviewImageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ImageUrls;
import unnamed.StringUtils5;
import unnamed.ThumbnailDecoder;
import unnamed.TimeUtils2;

/**
 * 用于预览的稿件信息。
 */
@Keep
public class PreviewInfo extends ManuscriptEntity {

    /**
     * 文章标题
     */
    public String title;
    /**
     * 创建时间，草稿中没有时取当前服务器时间
     */
    @SerializedName("grab_time")
    public String createTime;
    /**
     * 发表时间
     */
    @SerializedName("publish_time")
    public String publishTime;
    /**
     * 修改时间，草稿中没有时取当前服务器时间
     */
    @SerializedName("modify_timestamp")
    public String modifyTime;
    /**
     * item_response_json
     */
    @SerializedName("item_response_json")
    public String itemResponseJson;
    /**
     * 关联的作者信息
     */
    @SerializedName("related_wm_author")
    public RelatedWmAuthor relatedWmAuthor;

    /**
     * Builds a preview that keeps media URLs as they are.
     */
    public PreviewInfo(@NonNull DraftBean draft) {
        this(draft, false);
    }

    /**
     * Empty creation and modification times both fall back to the same formatted current server
     * time, and an empty publish time becomes an empty string.
     */
    private void initTime(@NonNull DraftBean draft) {
        long currentServerTime = TimeUtils2.getCurrentServerTime();
        this.createTime = StringUtils5.isEmpty(draft.createTime)
                ? ThumbnailDecoder.formatTimestamp(currentServerTime) : draft.createTime;
        this.publishTime = StringUtils5.isEmpty(draft.publishTime) ? "" : draft.publishTime;
        this.modifyTime = StringUtils5.isEmpty(draft.modifyTime)
                ? ThumbnailDecoder.formatTimestamp(currentServerTime) : draft.modifyTime;
    }

    /**
     * Leaves out audios, the times and the related author.
     */
    @Override
    public String toString() {
        return "PreviewInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", covers=" + covers +
                ", images=" + images +
                ", videos=" + videos +
                '}';
    }

    /**
     * The entity constructor runs first and replaces the media lists; the draft-level fields are
     * set after it.
     */
    public PreviewInfo(@NonNull DraftBean draft, boolean toLocalUrl) {
        this(draft.manuscriptContent, toLocalUrl);
        this.title = draft.draftTitle;
        this.itemResponseJson = draft.itemResponseJson;
        this.initTime(draft);
        this.relatedWmAuthor = ThumbnailDecoder.toRelatedWmAuthor(draft.matrixAccountEntity);
    }

    /**
     * With a null entity, no media list is converted.
     */
    public PreviewInfo(ManuscriptEntity entity, boolean toLocalUrl) {
        super(entity);

        if (entity == null) {
            return;
        }

        // A list is replaced only when the source has entries; an empty or null list leaves the
        // field as the superclass constructor set it.
        if (!CollectionUtils3.isCollectionEmpty(entity.images)) {
            List<ManuscriptImageEntity> readyImages = new ArrayList<>();
            for (ManuscriptImageEntity image : entity.images) {
                PreviewImageInfo previewInfo = new PreviewImageInfo(image);
                // filePath records the original URL, so the local rewrite below does not lose it.
                String url = previewInfo.filePath = image.url;
                // Whether to rewrite is decided by the original image URL, and both the url and
                // thumbnail of the wrapper then change.
                if (toLocalUrl && !ImageUrls.isHttpUrl(url)) {
                    previewInfo.url = ImageUrls.toLocalImageUrl(previewInfo.url);
                    previewInfo.thumbnail = ImageUrls.toLocalImageUrl(previewInfo.thumbnail);
                }
                readyImages.add(previewInfo);
            }
            this.images = readyImages;
        }

        if (!CollectionUtils3.isCollectionEmpty(entity.videos)) {
            List<ManuscriptVideoEntity> readyVideos = new ArrayList<>();
            for (ManuscriptVideoEntity video : entity.videos) {
                PreViewVideoInfo previewInfo = new PreViewVideoInfo(video);
                previewInfo.filePath = video.url;
                // Only the poster is wrapped and rewritten. The video's own URL goes unchanged
                // into filePath, and the poster's thumbnail is not rewritten.
                PreviewImageInfo poster = new PreviewImageInfo(video.poster);
                String url = poster.filePath = video.poster.url;
                if (toLocalUrl && !ImageUrls.isHttpUrl(url)) {
                    poster.url = ImageUrls.toLocalImageUrl(poster.url);
                }
                previewInfo.poster = poster;
                readyVideos.add(previewInfo);
            }
            this.videos = readyVideos;
        }

        if (!CollectionUtils3.isCollectionEmpty(entity.audios)) {
            List<ManuscriptAudioEntity> readyAudios = new ArrayList<>();
            for (ManuscriptAudioEntity audio : entity.audios) {
                // Audio entries are wrapped without any URL change.
                PreviewAudioInfo previewInfo = new PreviewAudioInfo(audio);
                readyAudios.add(previewInfo);
            }
            this.audios = readyAudios;
        }

    }

}
