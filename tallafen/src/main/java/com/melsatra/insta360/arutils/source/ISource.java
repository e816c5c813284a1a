package com.melsatra.insta360.arutils.source;

import com.melsatra.insta360.arutils.vo.FishEyeMode;

/** Something the panorama renderer shows: its kind, its data, and the lens offset it was shot with. */
public interface ISource<T> {
    SOURCE_TYPE getType();

    T getData();

    FishEyeMode getTextureVO();

    boolean hasOffset();

    String getOffset();

    void updateOffset(String offset);

    String getString(String key);

    void putString(String key, String value);
}
