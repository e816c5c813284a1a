package cn.tallafen.share;

import android.app.Activity;

import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;

/**
 * Stand-in for sign-in and share through Renren (not rebuilt), see AbsAuthorizeForX.
 */
public class AuthorizeForRenren extends AbsAuthorizeForX {

	public AuthorizeForRenren(Activity activity, ShareData shareData, ShareTrackData shareTrackData) {
		super(activity, shareData, shareTrackData);
	}
}
