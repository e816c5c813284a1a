/*
 * Describes a video by its file path or URL and resolves its lens parameters lazily, on first use.
 * The type is VIDEO or the one given. Constructors that take a path string but no type also probe
 * http .m3u8 URLs on a background thread and may switch the type to LIVE_STREAM afterwards.
 * getTextureVO tries an explicit offset first, then metadata read through ARMetadataRetriever,
 * then a default.
 */
package com.melsatra.insta360.arutils.source;

import android.text.TextUtils;
import android.util.Base64;

import com.melsatra.insta360.arutils.metadata.ARMetadataRetriever;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.vo.FishEyeMode;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class VideoSource extends Source<String> {

    /**
     * Volatile because the probe thread writes it after construction while other threads read it
     * through getType; until the probe finishes, getType still returns VIDEO.
     */
    protected volatile SOURCE_TYPE sourceType = SOURCE_TYPE.VIDEO;
    private String path;

    public VideoSource(File file) {
        super();
        this.path = file.getAbsolutePath();
    }

    public VideoSource(String path) {
        super();
        this.path = path;
        checkLiveStream();
    }

    public VideoSource(String path, SOURCE_TYPE type) {
        super();
        this.path = path;
        this.sourceType = type;
    }

    public VideoSource(String path, String offset) {
        super();
        this.path = path;
        this.offset = offset;
        checkLiveStream();
    }

    public VideoSource(String path, String offset, SOURCE_TYPE sourceType) {
        super();
        this.path = path;
        this.sourceType = sourceType;
        this.offset = offset;
    }

    private void checkLiveStream() {
        if (path.toLowerCase().startsWith("http://") && path.toLowerCase().endsWith(".m3u8")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isLiveM3u8Source(path)) {
                        sourceType = SOURCE_TYPE.LIVE_STREAM;
                    }
                }
            }).start();
        }
    }

    @Override
    public FishEyeMode getTextureVO() {
        // When textureVO is still null after applyOffset, it is replaced by getDefaultTextureVO
        // and offsetFound is left unchanged, so hasOffset can tell a real offset from the default.
        if (textureVO == null) {
            if (!TextUtils.isEmpty(offset))
                applyOffset(offset);
            else
                applyOffset(readOffset(path));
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
        if (textureVO == null) {
            getTextureVO();
        }
        return offsetFound;
    }

    @Override
    public SOURCE_TYPE getType() {
        return sourceType;
    }

    /** The video's address. */
    @Override
    public String getData() {
        return path;
    }

    private String readOffset(String path) {
        // The lookup passes the current getType, which is still VIDEO if the live-stream probe has
        // not finished.
        String strOffset = ARMetadataRetriever.getInstance().getOffset(path, getType());
        Insta360Log.i("video", "strOffset:" + strOffset);
        if (!TextUtils.isEmpty(strOffset)) {
            // Base64 text is decoded first, and the result must then pass isOffsetData; a string
            // that fails is logged and dropped, just as an empty one is.
            if (isBase64Data(strOffset)) strOffset = new String(Base64.decode(strOffset, Base64.DEFAULT));
            if (isOffsetData(strOffset)) return strOffset;
            else {
                Insta360Log.w("offset", "是offset数据:" + strOffset);
                return null;
            }
        }
        Insta360Log.w("offset", "offset is null!!!!:");
        return null;
    }

    public static boolean isLiveM3u8Source(String strPath) {
        // A playlist that starts with #EXTM3U and contains #EXT-X-ENDLIST is complete, so it
        // counts as on-demand; one without that tag counts as live. A failed response, a body that
        // is not a playlist, an exception or an OutOfMemoryError all give false. execute() blocks,
        // so this must not run on the Android main thread.
        Request request = new Request.Builder().url(strPath).build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                if (result.startsWith("#EXTM3U")) {
                    if (result.contains("#EXT-X-ENDLIST")) {
                        Insta360Log.i("xym", "是点播资源");
                        return false;
                    } else {
                        Insta360Log.i("xym", "是直播资源");
                        return true;
                    }
                }
            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return false;
    }

}
