/*
 * Gson-mapped description of a downloadable effect package, plus a download Status held only in
 * memory. Equality and hashing use only type, id and version, so two beans for the same effect
 * version match even when their URLs, checksum or status differ. copy() duplicates every
 * serialized field but leaves the new bean's status at INITIAL.
 */
package com.calteno.open.live.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 特效信息bean
 */
public final class EffectInfoBean {

    /**
     * Download state of the effect package, moving between not downloaded, downloading, failed and
     * ready.
     */
    public static enum Status {
        /**
         * 未下载
         */
        INITIAL,

        /**
         * 下载中
         */
        LOADING,

        /**
         * 下载失败
         */
        FAIL,

        /**
         * 可使用
         */
        READY
    }

    /**
     * 特效类型
     */
    @SerializedName("resource_type")
    public int type;

    /**
     * 特效ID
     */
    @SerializedName("id")
    public String id;

    /**
     * 特效名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 特效图标
     */
    @SerializedName("icon_url")
    public String icon;

    /**
     * 特效包下载地址
     */
    @SerializedName("zip_url")
    public String resourceUrl;

    /**
     * 特效包文件MD5值
     */
    @SerializedName("sign")
    public String md5;

    /**
     * 特效包文件大小
     */
    @SerializedName("size")
    public long size;

    /**
     * 特效版本号
     */
    @SerializedName("version")
    public long version;

    /**
     * 链接md5
     */
    @SerializedName("url_sign")
    public String urlSign;

    /**
     * Gson skips transient fields by default, so every parsed bean starts with this INITIAL value.
     */
    @Expose
    public transient Status status = Status.INITIAL;

    @NonNull
    public EffectInfoBean copy() {
        // status is not copied, so the copy begins at INITIAL whatever state this bean is in.
        final EffectInfoBean the = new EffectInfoBean();
        the.type = this.type;
        the.id = this.id;
        the.name = this.name;
        the.icon = this.icon;
        the.resourceUrl = this.resourceUrl;
        the.md5 = this.md5;
        the.size = this.size;
        the.version = this.version;
        the.urlSign = this.urlSign;
        return the;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectInfoBean)) {
            return false;
        }
        EffectInfoBean other = (EffectInfoBean) obj;
        // TextUtils.equals treats two null ids as equal, so beans with null ids and the same type
        // and version match.
        return this.type == other.type && TextUtils.equals(this.id, other.id)
                && this.version == other.version;
    }

    @Override
    public int hashCode() {
        // int + String + long concatenates into one string before hashing, e.g. type 1, id "abc",
        // version 7 hashes "1abc7"; a null id becomes "null", so no exception, and the fields
        // match those used by equals.
        return (type + id + version).hashCode();
    }
}
