/*
 * Derives a file name from a request URL: the text after the last File.separator once the query is
 * stripped, Md5Util2.md5 of the stripped URL when it has no separator, or the current time in
 * milliseconds when the URL is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

/**
 * 用于解析url请求得到文件名字
 */
public class FileNameUtils {
    private static transient IpChange $ipChange;

    /**
     * 请求路径   ->  文件标识
     */
    public static String getFileName(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31746")) {
            return (String) change.ipc$dispatch("31746", new Object[]{url});
        }
        //url有可能为null
        if (TextUtils.isEmpty(url)) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            String noQuery = UrlUtils.stripQuery(url);
            int startIndex = noQuery.lastIndexOf(File.separator);
            if (startIndex == -1) {//没有路径分隔符时使用md5值
                return Md5Util2.md5(noQuery);
            } else {
                // A stripped URL "/a/b.png" gives "b.png"; if the stripped URL ends with the
                // separator, this returns an empty string.
                return noQuery.substring(startIndex + 1);
            }

        }
    }

}
