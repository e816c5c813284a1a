/*
 * Keeps per-card-style playback settings parsed from the JSON video config, and the sound choice
 * the user made for each card type, then decides whether a card plays muted. The constructor loads
 * the config once and registers for "open_video_config" updates, and each update reparses the
 * config into the same map. isMuted uses the config when it hides the sound switch; otherwise it
 * uses the user's recorded choice, and it falls back to the config's default only when no choice
 * exists.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.video.ICardMuteRecordService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import unnamed.PlaybackSettings;
import unnamed.StringUtils5;
import unnamed.VideoConfig;

/**
 * 信息流视频卡片静音配置服务实现
 */
@AutoService(ICardMuteRecordService.class)
public class CardMuteRecordService implements ICardMuteRecordService {
    /**
     * Keyed by card type and filled only through updateVoiceType.
     */
    @NonNull
    public final Map<Integer/*cardType*/, Integer/*savedType*/> voiceTypes = new ConcurrentHashMap<>();
    /**
     * Keyed by card style; isMuted looks up the style, not the type.
     */
    @NonNull
    public final Map<Integer, PlaybackSettings> muteConfigs = new ConcurrentHashMap<>();


    public CardMuteRecordService() {
        loadMuteConfig();
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                reloadMuteConfig(CardMuteRecordService.this);
            }
        }, "open_video_config");
    }

    public static void reloadMuteConfig(CardMuteRecordService s) {
        s.loadMuteConfig();
    }

    /**
     * Returns 0 when no choice has been recorded for the card type, and isMuted treats 0 as never
     * clicked.
     */
    public final int getVoiceType(int cardType) {
        Integer voiceType = voiceTypes.get(cardType);
        if (voiceType != null) {
            return voiceType;

        } else {
            return 0;
        }
    }

    public final void loadMuteConfig() {
        String muteConfig = VideoConfig.getVideoCardSoundConfig();
        if (StringUtils5.isNotEmpty(muteConfig)) {
            Map<Integer, PlaybackSettings> map = JsonUtils.fromJson(muteConfig, new com.google.gson.reflect.TypeToken<Map<Integer, PlaybackSettings>>() {
                // do nothing
            }.getType());
            if (!CollectionUtils3.isMapEmpty(map)) {
                // putAll merges, so styles that drop out of a newer config keep their earlier
                // settings, and an empty parse result leaves the map unchanged.
                muteConfigs.putAll(map);
            }
        }
    }

    @Override
    public boolean isMuted(int cardType, int cardStyle) {
        // Example: if the style's config has showSoundSwitchBtn=false and mutePlay=false, the card
        // plays with sound whatever the user chose. With no config and no recorded choice it plays
        // muted. With a recorded 2 it plays with sound.
        PlaybackSettings config = muteConfigs.get(cardStyle);
        int voiceType = getVoiceType(cardType);
        if (config != null && !config.showSoundSwitchBtn) { // 不显示声音的音符图标时，走后台逻辑，前台操作不生效
            return config.mutePlay;

        } else {
            if (voiceType == 0) {// 没有点击过
                return config == null || config.mutePlay;

            } else {
                // 1 表示静音
                return voiceType == 1;
            }
        }
    }

    @Override
    public void updateVoiceType(int cardType, int voiceType) {
        voiceTypes.put(cardType, voiceType);
    }
}
