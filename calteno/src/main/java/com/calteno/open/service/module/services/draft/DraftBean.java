/*
 * Serializable draft record that Gson fills from JSON, with the three timestamps read from
 * snake_case keys. The content sits in one of three optional entity fields. Keep stops shrinking
 * from renaming the public fields.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 草稿箱Bean
 */
@Keep
public class DraftBean implements Serializable {

    private static final long serialVersionUID = -2595091355778698304L;


    /**
     * Type codes 0 to 4; 0 is also what any unset int field here holds when its key is missing.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_MANUSCRIPT_IMAGE = 3;
    public static final int TYPE_MANUSCRIPT_VIDEO = 4;
    public int accountType;

    public String draftId;

    @SerializedName("gmt_modified")
    public String modifyTime;
    @SerializedName("gmt_create")
    public String createTime;
    @SerializedName("publish_time")
    public String publishTime;
    public int manuscriptStatusType;
    public int mediaType;
    /**
     * Boxed, so an absent value stays null instead of reading 0.
     */
    public Integer videoUploadMaxSize;

    public Integer imageUploadMaxSize;
    public int isOnline;

    // 草稿标题
    public String draftTitle;

    public String producerId;

    public ImageEntity imageContent;
    public VideoEntity videoContent;
    public ManuscriptEntity manuscriptContent;

    public MatrixAccountEntity matrixAccountEntity;

    public String itemResponseJson;
}
