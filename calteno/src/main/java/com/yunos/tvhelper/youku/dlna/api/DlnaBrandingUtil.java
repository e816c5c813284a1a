/*
 * Picks a config string for a DLNA client from a JSON branding unit. Each rule in devs is tried in
 * order, and the first rule matching the client gives an index into cfgs. selectConfig returns the
 * config at that index, or the fallback when parsing fails, no rule matches, or the index is out
 * of range. parseDataObj goes one step further and parses that config into a data object.
 */
package com.yunos.tvhelper.youku.dlna.api;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.youku.multiscreen.Client;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.JsonParser2;
import unnamed.TraceLog2;

public class DlnaBrandingUtil {

	public static class DlnaBrandingUnit implements Serializable {
		public List<DlnaDevBucket> devs;
		public List<String> cfgs;
	}

	public static class DlnaDevBucket implements Serializable {
		public String manu;
		public String model;
		public String name;
		public String ver;
		public String desc;
		public String uuid;

		public List<Integer[]> bucket;	// priority => int, lowestBucket => int, highestBucket => int
	}

	public DlnaBrandingUtil() {
		TraceLog2.info(getLogTag(), "hit");
	}

	public String selectConfig(final Client client, final String jsonUnit, final String fallbackConfig) {
		DebugAsserts.assertTrue(client != null);

		int feature = -1;
		String config = null;
		final DlnaBrandingUnit unit = JsonParser2.parseSerializable(jsonUnit, DlnaBrandingUnit.class);
		if(unit == null) {
			TraceLog2.error(getLogTag(), "parse json failed");
		} else {
			final List<DlnaDevBucket> devs = unit.devs;
			if(devs == null) {
				TraceLog2.error(getLogTag(), "null branding devs");
			} else {
				if(unit.cfgs != null) {
					for(DlnaDevBucket dev : devs) {
						feature = matchBucket(client, dev);
						if(feature >= 0)
							break;
					}

					// An index of -1 or one at or beyond cfgs.size leaves config null, as does an
					// empty string, and either gives the fallback.
					if(feature >= 0 && feature < unit.cfgs.size())
						config = unit.cfgs.get(feature);
				} else
					TraceLog2.error(getLogTag(), "null branding cfgs");
			}
		}

		return CommonUtils2.isNotEmpty(config) ? config : fallbackConfig;
	}

	public <T extends IDataObj> T parseDataObj(final Client client, final String jsonUnit, final Class<T> cls,
			final T fallbackBundle) {
		// A null fallback here lets any failure be caught and replaced with fallbackBundle.
		final String newBundleJson = selectConfig(client, jsonUnit, null);
		T newBundle = null;
		boolean parseOk = CommonUtils2.isNotEmpty(newBundleJson);
		if(parseOk) {
			newBundle = JsonParser2.parseDataObj(newBundleJson, cls);
			parseOk = (newBundle != null);
		}

		return parseOk ? newBundle: fallbackBundle;
	}

	/**
	 * Returns the first bucket value that applies to the client, or -1.
	 */
	public final int matchBucket(final Client client, final DlnaDevBucket devBucket) {
		DebugAsserts.assertTrue(client != null);

		int ret = -1;
		boolean matchedBucket = false;
		if(devBucket == null)
			return ret;

		if (CommonUtils2.isNotEmpty(devBucket.uuid))
		{
			// The rule's uuid must contain the client's uuid, ignoring case; when uuid is set the
			// other fields are not checked.
			matchedBucket = devBucket.uuid.toLowerCase().contains(client.getDeviceUuid().toLowerCase());
			TraceLog2.info(getLogTag(), "dev uuid match: " + matchedBucket);
		} else {
			// Each non-empty field must match its client property as a case-insensitive regex, and
			// empty fields match anything.
			if (CommonUtils2.isNotEmpty(devBucket.manu)
					&& !regexMatch(client.getManufacturer(), devBucket.manu))
				return ret;

			if (CommonUtils2.isNotEmpty(devBucket.model)
					&& !regexMatch(client.getModel(), devBucket.model))
				return ret;

			if (CommonUtils2.isNotEmpty(devBucket.name)
					&& !regexMatch(client.getName(), devBucket.name))
				return ret;

			if (CommonUtils2.isNotEmpty(devBucket.ver)
					&& !regexMatch(client.getModelVersion(), devBucket.ver))
				return ret;

			if (CommonUtils2.isNotEmpty(devBucket.desc)
					&& !regexMatch(client.getModelDescription(), devBucket.desc))
				return ret;

			matchedBucket = true;
		}

		if(matchedBucket && devBucket.bucket != null) {
			for(final Integer[] item : devBucket.bucket) {
				if(null == item)
					continue;
				else if(1 == item.length) {
					ret = item[0];
					break;
				} else if(3 == item.length) {
					if(client.getBucket() >= item[1] && client.getBucket() <= item[2]) {
						ret = item[0];
						break;
					}
				}
			}
		}

		return ret;
	}

	public final boolean regexMatch(final String bigStr, final String patternStr) {
		DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(bigStr));
		DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(patternStr));

		boolean found = false;
		try {
			final Pattern p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
			// matches needs the whole string to match: pattern "abc" does not match "abcd".
			found = p.matcher(bigStr).matches();
		} catch (PatternSyntaxException e) {
			// An invalid pattern or any other runtime error is logged and counts as no match.
			TraceLog2.error(getLogTag(), "PatternSyntaxException: " + e.toString());
		} catch (RuntimeException e) {
			TraceLog2.error(getLogTag(), "RuntimeException: " + e.toString());
		}

		return found;
	}

	public final String getLogTag() {
		return TraceLog2.identityHex(this);
	}

}
