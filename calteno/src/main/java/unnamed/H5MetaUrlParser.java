/*
 * Pulls URLs out of an HTML document with a regex set from outside. setPatternContentMeta stores
 * the pattern, and parserMetaUrl scans the content for every match and keeps the fourth piece of
 * each match when it is split on double quotes. Without a pattern set, it returns an empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.prefetcher.config.IH5DocumentParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析url
 */
public class H5MetaUrlParser implements IH5DocumentParser {
    private static transient IpChange $ipChange;
    /**
     * Empty until setPatternContentMeta is called; the empty value turns parsing into a no-op.
     */
    public String patternRegex = "";

    @Override
    public List<String> parserMetaUrl(String responseContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8165")) {
            return (List) change.ipc$dispatch("8165", new Object[]{this, responseContent});
        }
        List<String> cdnUrls = new ArrayList<>();
        // A null or empty pattern skips compiling and returns an empty, mutable list.
        if (TextUtils.isEmpty(patternRegex)) {
            return cdnUrls;
        }

        // The pattern is compiled on each call. Any exception, such as an invalid pattern, is
        // reported and the URLs found so far are returned.
        try {
            Pattern p = Pattern.compile(patternRegex);
            Matcher m = p.matcher(responseContent);
            while (m.find()) {
                String[] s = m.group().split("\"");
                if (s.length > 3) {
                    cdnUrls.add(s[3]);
                }
            }
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return cdnUrls;
    }

    @Override
    public void setPatternContentMeta(String pattern) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8263")) {
            change.ipc$dispatch("8263", new Object[]{this, pattern});
            return;
        }
        // Replaces the pattern used by later calls to parserMetaUrl.
        patternRegex = pattern;
    }
}
