/*
 * Source-only int constants giving each router interceptor a distinct priority value, from 0 for
 * the web container test interceptor to 9 for the homepage interceptor; a new interceptor needs an
 * unused value.
 */
package com.calteno.open.service.module.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ARouterCons$InterceptorPriority {
    // web容器测试替换拦截器
    int web_container_test = 0;
    // HTTP转router拦截器
    int http_to_router = 1;
    // 详情页插入
    int web_view_monitor = 2;
    // 从H5页面跳转到 feeds详情页
    int feeds_detail = 3;
    // 预获取功能，需要针对所有的带有预获取标记的ARouter生效
    int data_prefetch = 4;
    // 统一各个容器跳转逻辑处理
    int unified_web = 5;
    // 设置页模式路由拦截
    int settings_page = 6;
    // 广播播放路由拦截
    int radio_player = 7;
    // 总裁周路由拦截器
    int president = 8;
    // 首页路由拦截器
    int homepage_interceptor = 9;
}
