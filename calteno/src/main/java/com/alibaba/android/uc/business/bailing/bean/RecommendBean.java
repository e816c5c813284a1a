/*
 * Gson-mapped response holding FeedsDetail objects keyed by string under the "articles" field.
 */
package com.alibaba.android.uc.business.bailing.bean;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import java.util.Map;

public class RecommendBean {
    @SerializedName("articles")
    public Map<String, FeedsDetail> articles;
}
