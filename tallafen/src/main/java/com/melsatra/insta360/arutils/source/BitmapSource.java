/*
 * Wraps an in-memory Bitmap as a Source with an optional offset string from the caller. The
 * texture description is resolved lazily: a non-empty offset is applied, and the default
 * description is used when that yields nothing. hasOffset forces this resolution before reporting
 * whether an offset was found.
 */
package com.melsatra.insta360.arutils.source;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.melsatra.insta360.arutils.vo.FishEyeMode;

public class BitmapSource extends Source<Bitmap> {
    public BitmapSource(Bitmap source, String offset) {
        super();
        this.data = source;
        this.offset = offset;
    }

    @Override
    public FishEyeMode getTextureVO() {
        if (textureVO == null) {
            if (!TextUtils.isEmpty(this.offset)) {
                applyOffset(this.offset);
            }
            if (textureVO == null) {
                textureVO = getDefaultTextureVO();
            } else {
                offsetFound = true;
            }
        }
        return textureVO;
    }


    @Override
    public boolean hasOffset() {
        if (textureVO == null) getTextureVO();
        return offsetFound;
    }

    public BitmapSource(Bitmap source) {
        super();
        this.data = source;
    }

    @Override
    public SOURCE_TYPE getType() {
        return SOURCE_TYPE.BITMAP;
    }
}
