package cn.ixtato.player.encry;

import java.util.Map;

import cn.ixtato.common.utils.UrlUtil;

/**
 * 地址中的参数
 */
public class CRequest {

	public static Map<String, String> URLRequest(String url) {
		return UrlUtil.getUrlParams(url);
	}
}
