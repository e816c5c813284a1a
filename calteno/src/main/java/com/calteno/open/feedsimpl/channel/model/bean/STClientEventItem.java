/*
 * Records one client-side feed event, such as an action on an article, with its item, channel and
 * timing data. Each instance gets a random track id when it is constructed, and equality and
 * hashing use only that id. Setting the event time also stamps a sync time, which is merged into
 * the JSON content as sync_tm when that content is set or first read. toMap flattens the item
 * fields into string pairs.
 */
package com.calteno.open.feedsimpl.channel.model.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils5;

public class STClientEventItem implements Serializable, Cloneable {

    /**
     * -1 marks an unset value; the parent type, content source and tab id use the same default,
     * and toMap sends it as the string "-1".
     */
    private int              mItemType         = -1;

    private int              mParentItemType   = -1;
    private String           mSource;
    private String           mArticleId;
    private String           mParentItemId;
    private String           mItemTitle;
    private String           mItemUrl;
    private String           mUmsId;

    private int              mContentSource    = -1;
    private int              mAction;
    private String           mSpecialId;
    private String           mRecoId;
    private String           mReadId;
    private String           mRefReadId;
    private String           mJsonContent;
    private long             mEventTime;
    private long             mEventServerSyncTime;     // 上报同步时间
    private long             mChId;
    private int              mTabId            = -1;
    private String           mSubAid;
    /**
     * Marked transient, so Java serialization does not write it and it reads back as 0.
     */
    private transient int    mLocalStorageId;
    /** 用以唯一识别类型的一条 **/
    private String           mTrackId          = UUID.randomUUID().toString();
    private String           mContent;

    public STClientEventItem() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone keeps the same track id and is equal to
        // the original, with the same hash.
        return super.clone();
    }

    /**
     * 填充公共字段至json里面
     */
    private void fillFiledToJsonContent(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A JSONException here is swallowed, and the object is left without sync_tm.
            try {
                jsonObject.putOpt("sync_tm", getEventServerSyncTime());
            } catch (JSONException exception) {
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof STClientEventItem) {
            // Compares track ids only, so two items created separately with identical fields are
            // unequal.
            return StringUtils5.isEqual(((STClientEventItem) other).getTrackId(), getTrackId());
        }

        return false;
    }

    public int getAction() {
        return mAction;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public long getChId() {
        return mChId;
    }

    public String getContent() {
        return mContent;
    }

    public int getContentSource() {
        return mContentSource;
    }

    public long getEventServerSyncTime() {
        return mEventServerSyncTime;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public int getItemType() {
        return mItemType;
    }

    public String getItemUrl() {
        return mItemUrl;
    }

    /**
     * 取jsoncontent时候，注意这里会把部分重要字段也同时加入到json里面
     */
    public String getJsonContent() {
        // When no JSON is stored, this builds JSON holding just sync_tm and caches it. The cache
        // is never refreshed, so a later setEventTime does not change sync_tm in the returned
        // string.
        if (StringUtils5.isEmpty(mJsonContent)) {
            JSONObject jsonObject = new JSONObject();
            fillFiledToJsonContent(jsonObject);
            mJsonContent = jsonObject.toString();
        }
        return mJsonContent;
    }

    public int getLocalStorageId() {
        return mLocalStorageId;
    }

    public String getParentItemId() {
        return mParentItemId;
    }

    public int getParentItemType() {
        return mParentItemType;
    }

    public String getReadId() {
        return mReadId;
    }

    public String getRecoId() {
        return mRecoId;
    }

    public String getRefReadId() {
        return mRefReadId;
    }

    public String getSource() {
        return mSource;
    }

    public String getSpecialId() {
        return mSpecialId;
    }

    public String getSubAid() {
        return mSubAid;
    }

    public int getTabId() {
        return mTabId;
    }

    public String getTrackId() {
        return mTrackId;
    }

    public String getUmsId() {
        return mUmsId;
    }

    @Override
    public int hashCode() {
        return getTrackId().hashCode();
    }

    public void setAction(int action) {
        mAction = action;
    }

    public void setArticleId(String articleId) {
        mArticleId = articleId;
    }

    public void setChId(long chId) {
        mChId = chId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setContentSource(int contentSource) {
        mContentSource = contentSource;
    }

    public void setEventServerSyncTime(long eventServerSyncTime) {
        mEventServerSyncTime = eventServerSyncTime;
    }

    public void setEventTime(long eventTime) {
        // Order matters: calling this after setEventServerSyncTime overwrites that value. For
        // example, setEventTime(1000) when the clock reads 5000 leaves event time 1000 and sync
        // time 5000; the event time is used as the sync time only if the clock reads 0 or less.
        mEventTime = eventTime;
        // 以当前时间作为同步时间，取不到时用事件时间
        long curTime = System.currentTimeMillis();
        if (curTime > 0) {
            this.setEventServerSyncTime(curTime);
        } else {
            this.setEventServerSyncTime(mEventTime);
        }
    }

    public void setItemTitle(String itemTitle) {
        mItemTitle = itemTitle;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public void setItemUrl(String itemUrl) {
        mItemUrl = itemUrl;
    }

    public void setJsonContent(JSONObject jsonContent) {
        if (jsonContent != null) {
            // Adds sync_tm to the caller's own JSONObject before storing its string, so the passed
            // object is changed; a null argument keeps whatever JSON was stored before.
            fillFiledToJsonContent(jsonContent);
            mJsonContent = jsonContent.toString();
        }
    }

    public void setLocalStorageId(int localStorageId) {
        mLocalStorageId = localStorageId;
    }

    public void setParentItemId(String parentItemId) {
        mParentItemId = parentItemId;
    }

    public void setParentItemType(int parentItemType) {
        mParentItemType = parentItemType;
    }

    public void setReadId(String readId) {
        mReadId = readId;
    }

    public void setRecoId(String recoId) {
        mRecoId = recoId;
    }

    public void setRefReadId(String refReadId) {
        mRefReadId = refReadId;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setSpecialId(String specialId) {
        mSpecialId = specialId;
    }

    public void setSubAid(String subAid) {
        mSubAid = subAid;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setUmsId(String umsId) {
        mUmsId = umsId;
    }

    public Map<String, String> toMap() {
        // Null string fields are stored as null values, which HashMap accepts. Numbers become
        // decimal text, so a fresh item gives content_source "-1", cid "0" and tabid "-1".
        Map<String, String> data = new HashMap<String, String>();
        data.put("special_id", getSpecialId());
        data.put("content_id", getArticleId());
        data.put("content_source", String.valueOf(getContentSource()));
        data.put("content_title", getItemTitle());
        data.put("page_url", getItemUrl());
        data.put("content_type", String.valueOf(getItemType()));
        data.put("ums_id", getUmsId());
        data.put("set_id", getParentItemId());
        data.put("set_type", String.valueOf(getParentItemType()));
        data.put("cid", String.valueOf(getChId()));
        data.put("reco_id", getRecoId());
        data.put("tabid", String.valueOf(getTabId()));
        return data;
    }

    @Override
    public String toString() {
        // Calling getJsonContent here may build and cache the JSON as a side effect, fixing
        // sync_tm at the time of the first print.
        return hashCode() + ": [ac: " + getAction() + ", id: " + getLocalStorageId() + ", tid: " + getTrackId() + ", json: " + getJsonContent()
                + "]";
    }
}
