/*
 * Defines the export type codes and static helpers that push option strings of the form
 * Component:Key=value into an ARCompose session. The video helpers choose an mp4 container with
 * h264 and leave hardware encoding and decoding enabled. The thumbnail helpers request a single
 * mjpeg image through the image2 muxer at a fixed 5000000 bitrate. Helpers taking a width set a
 * 2:1 frame and add panoramic info, while those taking a height set only the target height.
 */
package com.melsatra.insta360.arutils.export;

import com.melsatra.arcompose.ARCompose;

import java.util.Locale;

/**
 * 导出参数配置类
 */
public class ARComposerConfig {

    //跟随offset_points生成横和竖混合视频
    public static final int TYPE_COMPOSER = 102;
    //跟随offset_point生成横竖混合缩略图
    public static final int TYPE_THUMBNAIL_STITCH = 100;
    //跟随offset_point生成横竖混合缩略图，转码为小星星渲染
    public static final int TYPE_THUMBNAIL_LITTLESTAR = 101;

    //导出为普通全景视频
    public static void setupComposingPanoramicVideoOptions(ARCompose compose, int supposedWidth, int videoBitRate) {
        compose.setOption("FFMuxer:OutputFormat=mp4");
        compose.setOption("FFMuxer:WritePanoramicInfo=1");
        compose.setOption("FFEncoder:VideoCodec=h264");
        // Width is doubled to keep a 2:1 frame, so supposedWidth 1920 gives TargetWidth=3840 and
        // TargetHeight=1920.
        compose.setOption(String.format(Locale.getDefault(), "ARCompose:TargetWidth=%d", supposedWidth * 2));
        compose.setOption(String.format(Locale.getDefault(), "ARCompose:TargetHeight=%d", supposedWidth));
        compose.setOption(String.format(Locale.getDefault(), "FFEncoder:VideoBitrate=%d", videoBitRate));

        // Writing 0 to the Disable options keeps hardware encoding and decoding on.
        compose.setOption("ARCompose:DisableHardwareEncoder=0");
        compose.setOption("ARCompose:DisableHardwareDecoder=0");
    }

    //跟随offset_point生成视频
    public static void setupProcessCommonVideoOptions(ARCompose compose, int supposedHeight, int videoBitRate) {
        compose.setOption("FFMuxer:OutputFormat=mp4");
        compose.setOption("FFEncoder:VideoCodec=h264");
        // Only the height is fixed here, with no TargetWidth option, unlike the panoramic helper.
        compose.setOption(String.format(Locale.getDefault(), "ARCompose:TargetHeight=%d", supposedHeight));
        compose.setOption(String.format(Locale.getDefault(), "FFEncoder:VideoBitrate=%d", videoBitRate));

        compose.setOption("ARCompose:DisableHardwareEncoder=0");
        compose.setOption("ARCompose:DisableHardwareDecoder=0");
    }

    //跟随offset_point生成横和竖混合缩略图
    public static void setupGenerateComposedThumbnailOptions(ARCompose compose, int supposedWidth) {
        // Uses the same 2:1 sizing as the panoramic video helper, but the output is one
        // mjpeg-coded image.
        compose.setOption("ARCompose:GenerateThumbnail=1");
        compose.setOption("FFMuxer:OutputFormat=image2");
        compose.setOption("FFMuxer:WritePanoramicInfo=1");
        compose.setOption("FFEncoder:VideoCodec=mjpeg");
        compose.setOption("FFEncoder:VideoBitrate=5000000");
        compose.setOption(String.format(Locale.getDefault(), "ARCompose:TargetWidth=%d", supposedWidth * 2));
        compose.setOption(String.format(Locale.getDefault(), "ARCompose:TargetHeight=%d", supposedWidth));
    }


    //跟随offset_point生成缩略图
    public static void setupGenerateCommonThumbnailOptions(ARCompose compose, int supposedHeight) {
        compose.setOption("ARCompose:GenerateThumbnail=1");
        compose.setOption("FFMuxer:OutputFormat=image2");
        compose.setOption("FFEncoder:VideoCodec=mjpeg");
        compose.setOption("FFEncoder:VideoBitrate=5000000");
        // ARComposer also calls this for the LittleStar type and passes 0 when no height was set.
        compose.setOption(String.format(Locale.getDefault(), "ARCompose:TargetHeight=%d", supposedHeight));
    }
}
