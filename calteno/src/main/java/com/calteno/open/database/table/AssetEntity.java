/*
 * Row type for app_asset_list, keyed on the combination of type, id and version, so the same id
 * can be stored once per type and version. deepClone copies every column into a new object. equals
 * and hashCode look only at the three key columns, matching the table's primary key. toString
 * prints all columns in a JSON-shaped string.
 */
package com.calteno.open.database.table;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 下载资源表
 */
@Entity(primaryKeys = {"type", "id", "version"}, tableName = "app_asset_list")
public class AssetEntity {
    private static transient IpChange $ipChange;

    //下载项类型
    @ColumnInfo(name = "type")
    public int type;
    // Marked NonNull because it is part of the composite primary key, and Room requires key
    // columns to be non-null.
    @NonNull
    @ColumnInfo(name = "id")
    public String id;
    //下载项url
    @ColumnInfo(name = "url")
    public String url;
    //下载项文件名
    @ColumnInfo(name = "file_name")
    public String fileName;
    //文件本地路径
    @ColumnInfo(name = "local_path")
    public String localPath;
    @ColumnInfo(name = "sign")
    public String sign;
    //下载项文件大小
    @ColumnInfo(name = "size")
    public long size;
    //版本
    @ColumnInfo(name = "version")
    public long version;
    //下载项上次更新时间
    @ColumnInfo(name = "last_modified_time")
    public long lastModifiedTime;
    @ColumnInfo(name = "status")
    public int status;
    //下载任务id
    @ColumnInfo(name = "download_task_id")
    public String downloadTaskId;
    //扩展信息
    @ColumnInfo(name = "ext_info")
    public String extInfo;
    // 上次使用时间
    @ColumnInfo(name = "last_access_time")
    public long lastAccessTime;

    @NonNull
    public AssetEntity deepClone() {
        if (AndroidInstantRuntime.support($ipChange, "14890")) {
            return (AssetEntity) $ipChange.ipc$dispatch("14890", new Object[] {this});
        }
        AssetEntity ret = new AssetEntity();
        ret.type = type;
        ret.id = id;
        ret.url = url;
        ret.fileName = fileName;
        ret.localPath = localPath;
        ret.sign = sign;
        ret.size = size;
        ret.version = version;
        ret.lastModifiedTime = lastModifiedTime;
        ret.status = status;
        ret.downloadTaskId = downloadTaskId;
        ret.extInfo = extInfo;
        ret.lastAccessTime = lastAccessTime;
        return ret;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "14894")) {
            return (boolean) $ipChange.ipc$dispatch("14894", new Object[] {this, obj});
        }
        if (this == obj) {
            return true;
        } else if (obj instanceof AssetEntity) {
            AssetEntity that = (AssetEntity) obj;
            return this.type == that.type && TextUtils.equals(this.id, that.id) && this.version == that.version;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (AndroidInstantRuntime.support($ipChange, "14908")) {
            return (int) $ipChange.ipc$dispatch("14908", new Object[] {this});
        }
        // Hashes the text formed by joining the three key fields, which keeps it consistent with
        // equals; type 1, id "a", version 2 gives "1a2". Different keys can yield the same text:
        // type 1, id "2", version 3 and type 12, id "", version 3 both give "123", so they share a
        // hash.
        return (this.type + this.id + this.version).hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "14960")) {
            return (String) $ipChange.ipc$dispatch("14960", new Object[] {this});
        }
        return "{\"type\":" + type +
                ",\"id\":\"" + id + '\"' +
                ",\"url\":\"" + url + '\"' +
                ",\"fileName\":\"" + fileName + '\"' +
                ",\"localPath\":\"" + localPath + '\"' +
                ",\"sign\":\"" + sign + '\"' +
                ",\"size\":" + size +
                ",\"version\":" + version +
                ",\"lastModifiedTime\":" + lastModifiedTime +
                ",\"status\":" + status +
                ",\"downloadTaskId\":\"" + downloadTaskId + '\"' +
                ",\"extInfo\":\"" + extInfo + '\"' +
                ",\"lastAccessTime\":" + lastAccessTime +
                '}';
    }
}
