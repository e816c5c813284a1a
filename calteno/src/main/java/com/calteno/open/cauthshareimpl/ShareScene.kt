package com.calteno.open.cauthshareimpl

//分享场景
enum class ShareScene(val scene: String) {
    //直播页面分享按钮
    LivePageShare("live_page_share"),
    //直播页面功能按钮列表中的分享
    LivePageFunction("live_page_function"),
    //直播分享功能面板
    LivePageShareFunction("live_page_share_function"),
    //直播页视频分享
    LivePageVideo("live_page_video"),

    //文章页面分享按钮
    WebPageShare("web_page_share"),
    //文章页面功能按钮列表中的分享
    WebPageShareFunction("web_page_share_function"),
    //文章页视频分享
    WebPageVideo("web_page_video"),

    //沉浸式功能面板分享
    ImmersiveShareFunction("immersive_share_function"),
    //沉浸式视频页分享
    ImmersiveVideo("immersive_video"),

    //图片浏览分享
    PhotoBrowserShare("photo_browser_share"),
    //图片浏览器的分享
    PhotoBrowserShareFunction("photo_browser_share_function");
}
