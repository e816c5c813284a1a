/*
 * Adds query parameters to a projection request URL before it is sent to a device. For every scene
 * except TRACKING it adds a device id for live programs, the dlnaopt value for the target client
 * and a sequence number tpseq, each through appendQueryParam, which overwrites an existing value
 * or appends a new pair. The sequence counter is static, so all instances share one numbering.
 */
package unnamed;

import android.net.Uri;

import com.ta.utdid2.device.UTDevice;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlnaUrlBuilder {

    /**
     * Shared by every instance; buildUrl pre-increments it, so the first sequence sent is 1, and
     * getCounter reports the last one issued, or 0 before any.
     */
    public static int counter = 0;

    public String buildUrl(DlnaPublic.DlnaProjReq req) {
        String prefix = req.mUrl.trim();
        // Tracking requests get only the trimmed URL, and the counter is not advanced for them.
        if (req.mScene != DlnaPublic.DlnaProjScene.TRACKING) {
            if (req.mProgInfo.mIsLive) {
                prefix = appendQueryParam(prefix,
                        "aliyun_uuid", UTDevice.getUtdid(LegoAppHolder.getApplication()));
            }
            prefix = appendDlnaOpt(prefix, req.mDev);
            prefix = appendSeq(prefix, ++counter);
        }

        return prefix;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * 拼接 dlnaopt 参数值
     */
    public final String appendDlnaOpt(String orgPlayUrl, Client client) {
        AssertUtil.assertTrue(StrUtil.isNotEmpty(orgPlayUrl));
        AssertUtil.assertTrue(client != null && client.checkValid());

        String modelName = DlnaApiBu.getInstance().branding().getUrlDlnaopt(client);
        // An empty dlnaopt value from the branding lookup leaves the URL unchanged.
        return StrUtil.isNotEmpty(modelName) ?
                appendQueryParam(orgPlayUrl, "dlnaopt", modelName)
                : orgPlayUrl;
    }

    /**
     * 拼接投放序号
     */
    public final String appendSeq(String orgUrl, int seq) {
        AssertUtil.assertTrue(StrUtil.isNotEmpty(orgUrl));
        AssertUtil.assertTrue(seq >= 0);

        return appendQueryParam(orgUrl, "tpseq", String.valueOf(seq));
    }

    /**
     * 拼接参数键值，如果同名参数已经存在，以新值进行替换
     *
     * @param orgUrl 参数拼接前的 Url 字符串
     * @param name   参数的 key
     * @param val    参数的 val
     * @return 新的 Url
     */
    public final String appendQueryParam(String orgUrl, String name, String val) {
        AssertUtil.assertTrue(StrUtil.isNotEmpty(orgUrl));
        AssertUtil.assertTrue(StrUtil.isNotEmpty(name));
        AssertUtil.assertTrue(StrUtil.isNotEmpty(val));

        Uri orgUri = Uri.parse(orgUrl);

        if (null == orgUri) {
            LogUtil.error(getLogTag(), "parse url failed");
            return orgUrl;
        }

        // With an existing query the value is overwritten in place or appended after &; with no
        // query the pair starts one after ?.
        if (StrUtil.isNotEmpty(orgUri.getQuery())) {
            try {
                name = URLEncoder.encode(name, "UTF-8");
                val = URLEncoder.encode(val, "UTF-8");

                // Matches the first occurrence of the encoded name after ? or & and captures its
                // non-empty value; only that captured span is replaced. Example: a URL ending in
                // ?x=1&tpseq=3, given tpseq and 4, ends in ?x=1&tpseq=4, while one ending in ?x=1
                // gains &tpseq=4.
                Pattern ptn = Pattern.compile("[?&]" + name + "=([^&]+)");
                Matcher mc = ptn.matcher(orgUrl);

                if (mc.find()) {
                    if (mc.groupCount() != 1) {
                        LogUtil.error(getLogTag(), "invalid group cnt: " + mc.groupCount());
                        return orgUrl;
                    } else {
                        StringBuilder newUrl = new StringBuilder(orgUrl);
                        newUrl.replace(mc.start(1), mc.end(1), val);
                        return newUrl.toString();
                    }
                } else {
                    return orgUrl + "&" + name + "=" + val;
                }
            } catch (UnsupportedEncodingException err) {
                LogUtil.error(getLogTag(), "name: " + name + ", val: " + val
                        + ", encode failed: " + err.toString());
                return orgUrl;
            }
        } else {
            // Example: a URL with no query, given tpseq and 1, gains ?tpseq=1.
            return orgUrl + "?" + Uri.encode(name) + "=" + Uri.encode(val);
        }
    }

    public final String getLogTag() {
        return LogUtil.identityHex(this);
    }
}
