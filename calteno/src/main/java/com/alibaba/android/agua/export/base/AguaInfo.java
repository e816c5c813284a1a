/*
 * Immutable result record holding the data payload, its format, namespace, group and sign. EMPTY
 * is a shared sentinel that isValid rejects by identity. getData(Class) parses the payload into a
 * typed object through Eason.
 */
package com.alibaba.android.agua.export.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.eason.Eason;

public class AguaInfo {
    public static final AguaInfo EMPTY = new AguaInfo(AguaFormat.NORMAL, "", "", "", "");

    private final AguaFormat mFormat;
    private final String mData;
    private final String mNamespace;
    private final String mGroup;
    private final String mSign;

    public AguaInfo(@NonNull AguaFormat format, @NonNull String data, @NonNull String namespace, @NonNull String group, @NonNull String sign) {
        this.mFormat = format;
        this.mData = data;
        this.mNamespace = namespace;
        this.mGroup = group;
        this.mSign = sign;
    }

    public String getData() {
        return mData;
    }

    public AguaFormat getFormat() {
        return mFormat;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getSign() {
        return mSign;
    }

    public boolean isValid() {
        // Identity check only: a separately constructed instance with the same empty values is not
        // rejected here.
        if (this == EMPTY) {
            return false;
        }
        // Only resource formats require non-empty data. Example: a resource format with data "" is
        // invalid, while a non-resource format with data "" is valid.
        if (AguaFormat.isResource(mFormat.formatName())) {
            return !TextUtils.isEmpty(mData);
        }
        return true;
    }

    /**
     * Parses mData as the given class through Eason.toObject, so the result depends on that
     * library's handling of empty or malformed text.
     */
    public <T> T getData(Class<T> clazz) {
        return Eason.toObject(mData, clazz);
    }

}
