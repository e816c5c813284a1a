/*
 * Resolves a VR live stream without any network request. After storing the listener, it reports
 * the video's detail url as the play address when one is present, and otherwise reports an error.
 * Both callbacks run synchronously inside requestData.
 */
package cn.ixtato.player.playdata;

import android.content.Context;
import android.text.TextUtils;

import cn.ixtato.player.entity.VideoInfo;

public class VRLivePlay extends BaseVRPlay {


    public VRLivePlay(Context mContext, VideoInfo videoInfo) {
        super(mContext, videoInfo);
    }

    @Override
    public void requestData(OnPlayInteractionListener onPlayInteractionListener) {
        super.requestData(onPlayInteractionListener);
        if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getDetailUrl())) {
            mOnPlayInteractionListener.onRequestSuccess(mVideoInfo.getDetailUrl());
        } else {
            mOnPlayInteractionListener.onRequestError();
        }
    }
}
