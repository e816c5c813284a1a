/*
 * Restricts a String to one of four web page scenes: draft, search, live or tiny_video. Lint
 * checks this only at compile time, since retention is SOURCE.
 */
package com.calteno.open.service.module.services.web;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * web倍页面的场景
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {WebScene.SCENE_DRAFT, WebScene.SCENE_SEARCH, WebScene.SCENE_LIVE, WebScene.SCENE_TINY_VIDEO})
public @interface WebScene {

    String SCENE_DRAFT = "draft";

    String SCENE_SEARCH = "search";

    /**
     * 直播正在使用此策略
     */
    String SCENE_LIVE = "live";

    String SCENE_TINY_VIDEO = "tiny_video";
}
