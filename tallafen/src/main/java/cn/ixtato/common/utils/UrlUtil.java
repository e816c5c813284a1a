package cn.ixtato.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 在地址后追加参数，以及读出地址中的参数
 */
public class UrlUtil {

	/** 追加 "k=v" 形式的参数：地址已有 "?" 时用 "&"，否则用 "?" */
	public static String formatUrlString(String url, String... params) {
		StringBuilder sb = new StringBuilder(url == null ? "" : url);
		for (String p : params) {
			if (p == null || p.length() == 0) {
				continue;
			}
			sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(p);
		}
		return sb.toString();
	}

	public static String formatUrlString(String url, Map<String, String> params) {
		String[] pairs = new String[params.size()];
		int i = 0;
		for (Map.Entry<String, String> e : params.entrySet()) {
			pairs[i++] = e.getKey() + "=" + e.getValue();
		}
		return formatUrlString(url, pairs);
	}

	/** 地址中 "?" 之后的参数 */
	public static Map<String, String> getUrlParams(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		int q = url.indexOf('?');
		if (q < 0) {
			return map;
		}
		for (String pair : url.substring(q + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}
}
