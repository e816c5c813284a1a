/*
 * Abstract base for sources that hold a data value of type T, a distortion offset string, the
 * FishEyeMode parsed from that offset, and a map of string parameters. The offset setters keep
 * offset and textureVO in step by parsing again on every change. updateOffset also sets
 * offsetUpdated, and applyOffset does not. Here getType returns null and scaleBitmap returns its
 * input unchanged.
 */
package com.melsatra.insta360.arutils.source;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.melsatra.insta360.arutils.vo.FishEyeMode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

public abstract class Source<T> implements ISource<T>, Serializable {

    public static final String DEFAULT_OFFSET = "2_676.50_717.25_714.00_0.00_0.00_0.36_674.55_2160.15_724.35_0.00_0.00_0.00_2880_1440";
    // 网络请求客户端
    protected static OkHttpClient httpClient = new OkHttpClient();

    // 额外参数
    protected HashMap<String, String> params = new HashMap<>();
    // 畸变参数
    protected String offset;
    // 畸变参数是否通过 updateOffset 更新过
    protected boolean offsetUpdated = false;
    protected boolean offsetFound = false;

    // 统一的数据结构
    protected T data = null;
    // 由畸变参数解析出来的数据
    protected FishEyeMode textureVO = null;


    @Override
    public SOURCE_TYPE getType() {
        return null;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public FishEyeMode getTextureVO() {
        return textureVO;
    }

    @Override
    public String getOffset() {
        return offset;
    }

    /**
     * updateOffset保证了TextureVO可以始终同步Offset
     * 因此在更换畸变矩阵时应该直接改Offset再调用updateOffset
     */
    @Override
    public void updateOffset(String offset) {
        // Null or empty input leaves the offset, textureVO and the flag as they were.
        if (TextUtils.isEmpty(offset)) {
            return;
        }

        this.offset = offset;
        this.textureVO = FishEyeMode.parseOffset(offset);
        offsetUpdated = true;
    }

    /**
     * Same as updateOffset except that offsetUpdated is left untouched, so that flag records only
     * updateOffset calls.
     */
    protected void applyOffset(String offset) {
        if (TextUtils.isEmpty(offset)) {
            return;
        }

        this.offset = offset;
        this.textureVO = FishEyeMode.parseOffset(offset);
    }

    public FishEyeMode getDefaultTextureVO() {
        // Parses DEFAULT_OFFSET on every call rather than keeping the result.
        return FishEyeMode.parseOffset(DEFAULT_OFFSET);
    }

    // 是否是畸变参数
    public static boolean isOffsetData(String data) {
        // True only when the whole string is digits, underscores, dots and minus signs, as
        // DEFAULT_OFFSET is; because of the + an empty string does not match.
        return Pattern.compile("^[0-9_.-]+$").matcher(data).matches();
    }

    // 是否是base64数据
    public static boolean isBase64Data(String data) {
        // At least one character, made only of letters, digits and '='. A string of only digits
        // matches both this and isOffsetData.
        return Pattern.compile("^[0-9a-zA-Z=]+$").matcher(data).matches();
    }

    public Bitmap scaleBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public String getString(String key) {
        return params.get(key);
    }

    @Override
    public void putString(String key, String value) {
        params.put(key, value);
    }


    @Override
    public String toString() {
        return getClass().getSimpleName() + " type:" + getType() + " data:" + getData() + " texture:" + getTextureVO();
    }
}
