/*
 * Holds one page node's location as four parts (business, page, module and element), along with
 * page metadata such as type, url, id, container id, entry time and extra business arguments.
 * Setters return the same instance, so calls can be chained. getSpm joins the four parts with dots
 * and puts "0" in any empty part. reset puts every field back to its default so an instance can be
 * reused, and copyFrom takes the identity fields from another model.
 */
package com.calteno.open.seer.adapter.spm;

import android.text.TextUtils;

import com.calteno.open.seer.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Spm 代表页面节点
 * spm有四部分组成，其中A代表业务，B代表页面，C代表模块位，D代表元素，空的部分以0代替。
 */
public class SpmModel {

    /**
     * Value getSpm yields when all four parts are null or empty.
     */
    public static final String EMPTY_SPM = "0.0.0.0";

    /**
     * 页面类型，默认为 native
     */
    public String business2 = "native";
    /**
     * A， 业务类型
     */
    public String business;
    /** B 业务自定义的页面标示 */
    public String page;
    /** C 模块位 */
    public String module;
    /**
     * D 元素
     */
    public String element;
    public String pageSource;
    public String pageRef;
    public String pageFlag;
    public String pageTag;

    /**
     * 页面的url
     */
    public String pageUrl;
    public String pageId;

    //容器页面标记
    public String containerId;
    public String readId;
    /**
     * 进入页面的时间戳
     */
    public long enterPageTimestamp;
    /**
     * Created lazily by putArgs; reset sets it back to null and copyFrom leaves it untouched.
     */
    public Map<String, String> bizArgs;

    public void reset() {
        containerId = "";
        business = "";
        page = "";
        module = "";
        element = "";
        pageSource = "";
        pageRef = "";
        pageFlag = "";
        pageTag = "";
        readId = "";
        bizArgs = null;
        pageUrl = "";
        pageId = "";
        business2 = "native";
        enterPageTimestamp = 0L;
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty, so both become "0"; a
     * value such as " " is kept as it is.
     */
    public final String zeroIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    public SpmModel setBusiness(String business) {
        this.business = business;
        return this;
    }

    public SpmModel setContainerId(String containerId) {
        this.containerId = containerId;
        return this;
    }

    public SpmModel setElement(String element) {
        this.element = element;
        return this;
    }

    public SpmModel setEnterPageTimestamp(long enterPageTimestamp) {
        this.enterPageTimestamp = enterPageTimestamp;
        return this;
    }

    public SpmModel setModule(String module) {
        this.module = module;
        return this;
    }

    public String getBusinessOrZero() {
        return zeroIfEmpty(business);
    }

    public String getPageOrZero() {
        return zeroIfEmpty(page);
    }

    public Map<String, String> getBizArgs() {
        return bizArgs;
    }

    public String getBusiness() {
        return StringUtil.getNotNullString(business);
    }

    public String getModuleOrZero() {
        return zeroIfEmpty(module);
    }

    /**
     * Returned as stored, without the StringUtil.getNotNullString wrapping most getters use, so it
     * may be null.
     */
    public String getContainerId() {
        return containerId;
    }

    public String getElementOrZero() {
        return zeroIfEmpty(element);
    }

    public String getElement() {
        return StringUtil.getNotNullString(element);
    }

    public long getEnterPageTimestamp() {
        return enterPageTimestamp;
    }

    public String getModule() {
        return StringUtil.getNotNullString(module);
    }

    public String getPage() {
        return StringUtil.getNotNullString(page);
    }

    public String getPageId() {
        return StringUtil.getNotNullString(pageId);
    }

    public String getPageType() {
        return StringUtil.getNotNullString(business2);
    }

    public String getPageUrl() {
        return StringUtil.getNotNullString(pageUrl);
    }

    /**
     * Also returned as stored, so a null readId comes back null.
     */
    public String getReadId() {
        return readId;
    }

    /**
     * Example: business "app", page "home", module null and element "" give "app.home.0.0".
     */
    public String getSpm() {
        return getBusinessOrZero() + '.' + getPageOrZero() + '.' + getModuleOrZero() + "." + getElementOrZero();
    }

    public SpmModel setPage(String page) {
        this.page = page;
        return this;
    }

    public SpmModel setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public SpmModel setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    /**
     * Copies only the four SPM parts, page type, source, ref, flag, tag and container id; pageUrl,
     * pageId, readId, entry time and bizArgs keep this instance's values. A null record throws
     * NullPointerException.
     */
    public void copyFrom(SpmModel record) {
        business = record.business;
        page = record.page;
        module = record.module;
        element = record.element;
        business2 = record.business2;
        pageSource = record.pageSource;
        pageRef = record.pageRef;
        pageFlag = record.pageFlag;
        pageTag = record.pageTag;
        containerId = record.containerId;
    }

    /**
     * Returns the live map, not a copy, so later changes by the caller show up in this model; a
     * repeated key replaces the earlier value.
     */
    public Map<String, String> putArgs(String key, String value) {
        if (bizArgs == null) {
            bizArgs = new HashMap<>();
        }
        bizArgs.put(key, value);
        return bizArgs;
    }

    public SpmModel setPageType(String type) {
        business2 = type;
        return this;
    }

    public SpmModel setReadId(String readId) {
        this.readId = readId;
        return this;
    }

    @Override
    public String toString() {
        // Lists only business, page, page type, page id and container id.
        return "SpmModel{" +
                "mBusiness='" + business + '\'' +
                ", mPage='" + page + '\'' +
                ", mPageType='" + business2 + '\'' +
                ", mPageId='" + pageId + '\'' +
                ", mContainerId='" + containerId + '\'' +
                '}';
    }
}
