/*
 * Stand-in for the LLVO media engine's codec probe (com.renvino.media, a native media engine no registry
 * serves): the platform's codecs for a MIME type, and whether one of them takes a format.
 */
package com.renvino.media.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

public final class CodecSupportUtils {
    private CodecSupportUtils() {
    }

    public static List<MediaCodecInfo> selectCodecs(String mime, boolean encoder) {
        List<MediaCodecInfo> codecs = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder() != encoder) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    codecs.add(info);
                    break;
                }
            }
        }
        return codecs;
    }

    public static boolean isSupportFormatCompat(String mime, MediaFormat format, boolean encoder) {
        for (MediaCodecInfo info : selectCodecs(mime, encoder)) {
            if (info.getCapabilitiesForType(mime).isFormatSupported(format)) {
                return true;
            }
        }
        return false;
    }
}
