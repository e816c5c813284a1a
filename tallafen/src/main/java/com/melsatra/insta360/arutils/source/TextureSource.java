/*
 * Wraps an integer texture handle and its width and height as a TEXTURE Source whose data is that
 * handle; lens parameters come only from the offset string already held by the Source.
 */
package com.melsatra.insta360.arutils.source;

import android.text.TextUtils;

import com.melsatra.insta360.arutils.vo.FishEyeMode;

public class TextureSource extends Source<Integer> {

    private int textureId;
    private int width, height;

    public TextureSource(int textureId, int width, int height) {
        super();
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public SOURCE_TYPE getType() {
        return SOURCE_TYPE.TEXTURE;
    }

    @Override
    public Integer getData() {
        return textureId;
    }

    @Override
    public boolean hasOffset() {
        if (textureVO == null) {
            getTextureVO();
        }
        return offsetFound;
    }

    @Override
    public FishEyeMode getTextureVO() {
        // There is no metadata read and no default fallback here, so if the offset is empty or
        // textureVO is still null after applyOffset, this returns null and a later call tries
        // again.
        if (textureVO == null) {
            if (!TextUtils.isEmpty(offset))
                applyOffset(offset);
            if (textureVO != null) {
                offsetFound = true;
            }
        }
        return textureVO;
    }
}
