package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.oss.OssRequestFileInfo;

import org.json.JSONObject;

/**
 * Reads one file of a Flutter upload list ({"mediaPath", "mediaType", "thumbnail", "title", and "mediaLocalId", the
 * upload id the plugins sent for a file already handed to the uploader}) into the uploader's file info; a file
 * without a path or type, or whose path holds no file, gives null and is skipped by the callers.
 */
public class UploadInfoParser {
    @Nullable
    public static OssRequestFileInfo parse(JSONObject jsonObject) {
        String path = JsonUtils2.getString(jsonObject, "mediaPath");
        String mediaType = JsonUtils2.getString(jsonObject, "mediaType");
        if (StringUtils5.isEmpty(path) || StringUtils5.isEmpty(mediaType) || !FileUtils6.exists(path)) {
            return null;
        }
        OssRequestFileInfo fileInfo = new OssRequestFileInfo();
        fileInfo.uploadType = MediaTypeHelper.toUploadType(mediaType);
        fileInfo.mediaPath = path;
        fileInfo.thumbnail = JsonUtils2.getString(jsonObject, "thumbnail");
        fileInfo.title = JsonUtils2.getString(jsonObject, "title");
        fileInfo.uploadId = JsonUtils2.getString(jsonObject, "mediaLocalId");
        return fileInfo;
    }
}
