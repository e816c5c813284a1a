package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.calteno.open.video.videocache.file.FileNameGenerator;

/** The cache file of a URL is the MD5 of the URL, with the URL's extension kept. */
public class DefaultFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String name = Md5Util.md5String(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }
}
