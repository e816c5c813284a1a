/*
 * Plays short sound resources through one lazily created shared SoundPool and tears it down on
 * request. play creates the pool on first use, loads the resource and plays it from the
 * load-complete callback. release pauses, unloads, releases and clears the shared pool, so the
 * next play builds a new one.
 */
package com.alibaba.android.uc.business.bailing.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPoolManager {

    private static SoundPool mSoundPool;

    /**
     * Builds a new pool on every call; the result is not cached, unlike the shared pool used by
     * play. Both branches route sound through the music stream.
     */
    public static SoundPool getSoundPool(int maxStreams) {
        SoundPool soundPool;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // 传入音频数量
            builder.setMaxStreams(maxStreams);
            // AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // 设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());

            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }
        return soundPool;
    }

    public static void play(Context context, int resourceId) {
        if (mSoundPool == null) {
            mSoundPool = getSoundPool(1);
        }
        int soundId = mSoundPool.load(context, resourceId, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            //当音频加载成功后播放音频
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded; the sound then plays once, at full left and
                // right volume and normal rate.
                if (status == 0) {
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                }
            }
        });
    }

    public static void release(int resourceId) {
        if (mSoundPool != null) {
            mSoundPool.autoPause();
            mSoundPool.unload(resourceId);
            mSoundPool.release();
            mSoundPool = null;
        }
    }

}
