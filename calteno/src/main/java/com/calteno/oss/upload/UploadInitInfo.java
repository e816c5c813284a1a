/*
 * Gson-mapped holder for an OSS endpoint, bucket, object name, callback URL and body, temporary
 * access credentials with a security token, and their expiration.
 */
package com.calteno.oss.upload;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 初始化上传信息
 *
 */
@Keep
public class UploadInitInfo {

    @SerializedName("endpoint")
    public String endpoint;

    @SerializedName("bucket")
    public String bucket;

    /**
     * The JSON key object_name is bound to objectKey, so renaming the field keeps parsing intact
     * but changing the annotation breaks it.
     */
    @SerializedName("object_name")
    public String objectKey;

    @SerializedName("callback_url")
    public String callbackUrl;

    @SerializedName("callback_body")
    public String callbackBody;

    @SerializedName("access_key_id")
    public String accessKeyId;

    @SerializedName("access_key_secret")
    public String accessKeySecret;

    @SerializedName("security_token")
    public String securityToken;

    @SerializedName("expiration")
    public String expiration;

}
