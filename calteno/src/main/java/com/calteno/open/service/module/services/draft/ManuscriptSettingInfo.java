/*
 * Manuscript settings, mostly string flags read from snake_case keys, plus a reporter list.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class ManuscriptSettingInfo implements Serializable {

    private static final long serialVersionUID = 606207207466593189L;
    /**
     * Flags are strings, not booleans, so compare with "1" and "0". The documented ones use 0 for
     * no and 1 for yes, and a missing key leaves null.
     */
    public String exclusive;

    public String first;

    public String report;

    @SerializedName("special_work")
    public String specialWork;

    /**
     * 是否到现场发稿
     * 0：否，1：是
     */
    @SerializedName("arrive_live")
    public String arriveLive;


    @SerializedName("self_mining")
    public String selfMining;

    /**
     * 是否全媒体联播稿件
     * 0：否，1：是
     */
    @SerializedName("cooperation_item")
    public String cooperationItem;

    /**
     * 标记稿件个性化合作
     * 0：否，1：是
     */
    @SerializedName("of_site")
    public String ofSite;

    /**
     * 标记稿件个性化合作
     * 0：否，1：是
     */
    @SerializedName("special_env")
    public String specialEnv;

    /**
     * 核心资源渲染
     * 0：否，1：是
     */
    @SerializedName("core_resource_mark")
    public String coreResourceMark;

    /**
     * Null when the key is absent, not an empty list.
     */
    @SerializedName("reporters")
    public List<ManuscriptReporterEntity> reporters;
}
