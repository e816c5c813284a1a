/*
 * Live variant that needs no network call. requestData hands the video's detail URL straight back
 * to the listener as the play address, on the calling thread. It reports an error instead when the
 * video info or that URL is missing or empty.
 */
package cn.tallafen.vr.playdata;

import android.content.Context;
import android.text.TextUtils;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.util.LogUtil;

/**
 * VR直播
 */
public class VRLivePlay extends BasePlay {

	public VRLivePlay( Context mContext, VideoInfo videoInfo ) {
		super( mContext, videoInfo );
	}

	@Override
	public void requestData( OnPlayInteractionListener onPlayInteractionListener ) {
		super.requestData( onPlayInteractionListener );

		if ( mVideoInfo == null || TextUtils.isEmpty( mVideoInfo.getDetailUrl() ) ) {
			mOnPlayInteractionListener.onRequestError();
			return;
		}

		String url = mVideoInfo.getDetailUrl();

		LogUtil.i( TAG, "live url=" + url );

		mOnPlayInteractionListener.onRequestSuccess( mVideoInfo.getDetailUrl() );
	}

}
