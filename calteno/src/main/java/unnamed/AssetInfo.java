/*
 * Holds one asset record: its type, id, remote url, signature, size, version, local path,
 * timestamps, an extension string and a status, with JSON keys taken from the SerializedName
 * values. Identity comes only from type, id and version. equals and hashCode use those three
 * fields and ignore every other one, so two records with different urls or paths still count as
 * the same asset. toString prints every field as a JSON-like string.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.service.module.services.assets.AssetStatus;
import com.calteno.open.service.module.services.assets.AssetType;

/**
 * 资源信息
 */
public final class AssetInfo {

    /**
     * Static and transient, so it is shared by all instances and left out when Gson serializes the
     * record. Each method checks it before running its own body.
     */
    private static transient IpChange $ipChange;

    //--------------------------------------------------------------------------------------
    //
    // 基本信息
    //
    //--------------------------------------------------------------------------------------

    /**
     * 资源类型
     *
     * @see AssetType
     */
    @AssetType
    @SerializedName("type")
    public int type;

    /**
     * 资源的唯一id
     */
    @SerializedName("id")
    public String id;

    /**
     * 资源的远程链接
     */
    @SerializedName("url")
    public String url;

    /**
     * 资源的签名
     */
    @SerializedName("sign")
    public String sign;

    /**
     * 资源的大小
     */
    @SerializedName("size")
    public long size;

    /**
     * 资源的版本号
     */
    @SerializedName("version")
    public long version;

    /**
     * 资源文件的存储位置
     */
    @SerializedName("local_path")
    public String localPath;

    /**
     * 资源的最后一次修改时间戳
     */
    @SerializedName("last_modified_time")
    public long lastModifiedTime;



    //--------------------------------------------------------------------------------------
    //
    // 扩展信息
    //
    //--------------------------------------------------------------------------------------

    /**
     * 扩展信息
     */
    @SerializedName("ext_info")
    public String extInfo;

    /**
     * 最后一次获取该资源的时间戳
     */
    @SerializedName("last_access_time")
    public long lastAccessTime;

    /**
     * 资源的当前状态
     *
     * @see AssetStatus
     */
    @AssetStatus
    @SerializedName("status")
    public int status;

    //--------------------------------------------------------------------------------------
    //
    // 方法重写
    //
    //--------------------------------------------------------------------------------------

    @Override
    public boolean equals(@Nullable Object obj) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this key, the dispatched call's result is returned
        // instead of the comparison below.
        if (AndroidInstantRuntime.support(ipChange, "4006")) {
            return ((Boolean) ipChange.ipc$dispatch("4006", new Object[]{this, obj})).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj instanceof AssetInfo) {
                AssetInfo that = (AssetInfo) obj;
                // TextUtils.equals treats two null ids as equal, so records whose ids are both
                // null match when their type and version agree.
                return this.type == that.type && TextUtils.equals(this.id, that.id) && this.version == that.version;
            }

            return false;
        }
    }



    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4045")) {
            return ((Integer) ipChange.ipc$dispatch("4045", new Object[]{this})).intValue();
        }
        // Hashes a concatenation of the three fields that equals compares, so equal records always
        // get equal hashes. For type 1, id "a" and version 2 the hashed string is "1a2", and a
        // null id becomes the text null.
        return (this.type + this.id + this.version).hashCode();
    }



    @androidx.annotation.NonNull
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        // Values are inserted as they are, with no escaping, so a null string field appears as
        // "null" inside quotes.
        return AndroidInstantRuntime.support(ipChange, "4053") ? (String) ipChange.ipc$dispatch("4053", new Object[]{this}) : "{" + "\"type\":" + type + ",\"id\":\"" + id + "\",\"url\":\"" + url + "\",\"sign\":\"" + sign + "\",\"size\":" + size + ",\"version\":" + version + ",\"localPath\":\"" + localPath + "\",\"lastModifiedTime\":" + lastModifiedTime + ",\"extInfo\":\""
                + extInfo
                + "\",\"lastAccessTime\":" + lastAccessTime + ",\"status\":" + status + "}";
    }
}
