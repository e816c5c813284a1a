package cn.ixtato.player.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad request addresses of the config (ad_android_url): one list for live plays and one for VOD
 * plays, each an array of {"url": ...} under liveAdCallUrls and vodAdCallUrls.
 */
public class AdUrls {
	private List<Url> liveAdCallUrls;
	private List<Url> vodAdCallUrls;

	public static AdUrls getAdUrl(JSONObject json) throws JSONException {
		AdUrls adUrls = new AdUrls();
		adUrls.liveAdCallUrls = urls(json.getJSONArray("liveAdCallUrls"));
		adUrls.vodAdCallUrls = urls(json.getJSONArray("vodAdCallUrls"));
		return adUrls;
	}

	private static List<Url> urls(JSONArray array) throws JSONException {
		List<Url> list = new ArrayList<Url>();
		for (int i = 0; i < array.length(); i++) {
			Url url = new Url();
			url.url = array.getJSONObject(i).getString("url");
			list.add(url);
		}
		return list;
	}

	public List<Url> getLiveAdCallUrls() {
		return liveAdCallUrls;
	}

	public List<Url> getVodAdCallUrls() {
		return vodAdCallUrls;
	}

	public static class Url {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
