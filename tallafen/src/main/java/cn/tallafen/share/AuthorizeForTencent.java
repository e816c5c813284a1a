package cn.tallafen.share;

import android.app.Activity;

import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;

/**
 * Stand-in for sign-in and share through Tencent Weibo (not rebuilt), see AbsAuthorizeForX.
 */
public class AuthorizeForTencent extends AbsAuthorizeForX {

	public AuthorizeForTencent(Activity activity, ShareData shareData, ShareTrackData shareTrackData) {
		super(activity, shareData, shareTrackData);
	}
}
