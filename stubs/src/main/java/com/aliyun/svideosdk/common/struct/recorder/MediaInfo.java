/* Stand-in for the Aliyun short-video SDK's recording settings (the SDK is not served): the values set. */
package com.aliyun.svideosdk.common.struct.recorder;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class MediaInfo {
    public int fps;
    public int encoderFps;
    public VideoCodecs videoCodec;
    public int videoWidth;
    public int videoHeight;

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setEncoderFps(int encoderFps) {
        this.encoderFps = encoderFps;
    }

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
