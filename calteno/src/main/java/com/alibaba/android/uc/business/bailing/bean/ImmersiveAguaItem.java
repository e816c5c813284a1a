/*
 * Gson-mapped settings for immersive video playback, a loop mode integer and a pre-request count,
 * plus an enum pairing each end-of-video action with an integer code.
 */
package com.alibaba.android.uc.business.bailing.bean;

import com.google.gson.annotations.SerializedName;

public class ImmersiveAguaItem {
    /**
     * 视频播放结束后动作枚举
     */
    public enum LoopState {
        PLAY_NEXT(0),
        PLAY_BACK(1);

        private int mState;

        LoopState(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }
    }

    @SerializedName("loopMode")
    public int loopMode;

    @SerializedName("prerequestCount")
    public int preRequestCount;
}
