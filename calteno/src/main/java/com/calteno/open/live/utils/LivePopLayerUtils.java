/*
 * Builds popup-layer configuration items for live-room pages, and resolves a page code to the
 * bizPage named in the @Page annotation of the matching live activity. buildPopLayer assembles a
 * ConfigItem2 with a URL payload and a page section keyed by code and content id. getOrCreateTrack
 * makes sure an item has a config object. getPageNameByCode goes through pageClassByCode and then
 * getBizPage.
 */
package com.calteno.open.live.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.live.LivePictureTextActivity;
import com.calteno.open.live.LivePortraitScreenActivity;
import com.calteno.open.live.LiveVideoActivity;
import com.calteno.open.seer.annotation.Page;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigItem2;
import unnamed.PopLayerConfig2;
import unnamed.ServiceManager2;

/**
 * desc: (构造直播间弹层的辅助类)
 */
public class LivePopLayerUtils {

    /**
     * Double-brace initialization fills an anonymous HashMap subclass when the class loads.
     * getPageNameByCode looks integer codes up here.
     */
    public static final Map<Integer, Class> pageClassByCode = new HashMap<Integer, Class>() {{
        // 图文直播
        put(112, LivePictureTextActivity.class);
        // 竖屏直播
        put(117, LivePortraitScreenActivity.class);
        // 横屏直播
        put(111, LiveVideoActivity.class);
    }};

    /**
     * 根据 id & url等基本信息构造一个弹层信息
     */
    @NonNull
    public static ConfigItem2 buildPopLayer(@NonNull String id, @NonNull String contentId, @NonNull String code, @NonNull String url) {

        ConfigItem2 configItem = new ConfigItem2();
        configItem.setId(id);
        // 构造payload
        PopLayerConfig2 payload = new PopLayerConfig2();
        payload.setUrl(url);
        configItem.setPayload(payload);

        configItem.setStyleType(1);

        ConfigItem2.ItemConfig itemConfig = new ConfigItem2.ItemConfig();
        itemConfig.setDisplayTimes(1);
        ConfigItem2.ItemConfig.PageConfig pageConfig;

        // 构造page_id
        String pageId = "pl_" + code;

        // The page is registered under its own id, for example "pl_117" for code "117", and also
        // under the shared full-screen player environment. Arrays.asList gives a fixed-size list.
        List<String> bizEnvs = Arrays.asList(pageId, "pl_full_screen_player_page");

        // The content id is passed as a single-entry map and turned into a params string by the
        // popup service obtained from ServiceManager2.
        String paramsJsonStr = ServiceManager2.getService(IPopupService.class)
                .getSortedPageParams(Collections.singletonMap("content_id", contentId));

        // 根据page_id/biz_env/page_param构造page
        pageConfig = new ConfigItem2.ItemConfig.PageConfig(pageId, bizEnvs, paramsJsonStr);

        itemConfig.setPage(pageConfig);
        configItem.setConfig(itemConfig);

        return configItem;
    }

    /**
     * ItemConfig存在则复用，否则新建
     */
    @NonNull
    public static ConfigItem2.ItemConfig getOrCreateTrack(@NonNull ConfigItem2 configItem){
        ConfigItem2.ItemConfig itemConfig = configItem.getConfig();
        // A new config is attached to the item before it is returned, so later setters on the
        // returned object affect the item itself.
        if(itemConfig == null){
            itemConfig = new ConfigItem2.ItemConfig();
            configItem.setConfig(itemConfig);
        }
        return itemConfig;
    }

    /**
     * 根据code获取页面
     */
    @Nullable
    public static String getPageNameByCode(int code) {
        // 获取页面名称
        return getBizPage(pageClassByCode.get(code));
    }

    /**
     * 获取页面类上@Page注解的bizPage
     */
    @Nullable
    public static String getBizPage(@Nullable Class<?> pageClass) {
        // Yields null both for a null class and for a class without @Page, so an unknown code
        // passed to getPageNameByCode also returns null.
        Page page = pageClass == null ? null : pageClass.getAnnotation(Page.class);
        return page != null ? page.bizPage() : null;
    }
}
