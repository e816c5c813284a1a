/*
 * Holds a static lookup from route paths to page names, plus the key name and default value for a
 * tab id, all set once when the class is initialised. Several routes share one page name, so the
 * map cannot be inverted to find a unique route.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PageRouteTable {
    /**
     * Public and mutable. A lookup on an unlisted route returns null, while a listed route never
     * does.
     */
    public static Map<String, String> pageRoutes;

    public static String tabIdKey;
    public static String defaultTabId;

    static {
        // A HashMap keeps no insertion order, so iterating the routes yields them in no fixed
        // sequence.
        pageRoutes = new HashMap();
        pageRoutes.put("/mine/page", "home_page");//我的
        pageRoutes.put("/mine/login_account", "passwordlogin_page");//账号登录
        // Both phone login routes resolve to the same page name.
        pageRoutes.put("/mine/login_main", "phonelogin_page");//phone登录
        pageRoutes.put("/mine/login_phone", "phonelogin_page");//phone登录
        // These routes are present with an empty page name, so they differ from unlisted routes,
        // whose get returns null.
        pageRoutes.put("/mine/slide_verify", "");//验证页面(滑动验证)
        pageRoutes.put("/mine/login_forget_account", "");//忘记账号页面
        pageRoutes.put("/mine/login_forget_password", "");//忘记密码页面
        pageRoutes.put("/mine/personal_detail", "personal_data_page");//个人资料
        pageRoutes.put("/mine/settings", "setup_page");//设置
        pageRoutes.put("/mine/about", "");//关于
        pageRoutes.put("/mine/favorites", "my_collection_page");//我的收藏
        pageRoutes.put("/mine/history", "my_history_page");//浏览历史
        // The nickname, address, city and gender routes all share the personal data page name.
        pageRoutes.put("/mine/set_nickname", "personal_data_page");//设置昵称
        pageRoutes.put("/mine/address_picker", "personal_data_page");//地址选择
        pageRoutes.put("/mine/city_picker", "personal_data_page");//城市选择
        pageRoutes.put("/mine/gender", "personal_data_page");//性别设置
        // Both account security routes map to one page name.
        pageRoutes.put("/setting/update_phone", "account_security_page");//设置手机号
        pageRoutes.put("/msg/msgbox", "my_message_page");//我的消息
        pageRoutes.put("/wemedia/myfollowed", "sub_page");//我的订阅
        pageRoutes.put("/wemedia/moreSubscription", "reco_follow_page");//订阅推荐
        pageRoutes.put("/setting/notification", "notice_setup_page");//通知设置
        pageRoutes.put("/setting/play_settings", "play_setup_page");//播放设置
        pageRoutes.put("/mine/real_person_verify_page", "realname_verify_page");//实名验证
        pageRoutes.put("/mine/shake", "shake_page");//摇一摇
        pageRoutes.put("/mine/my_comment", "my_comment_page");//我的评论
        pageRoutes.put("/setting/account_security", "account_security_page");//安全设置
        pageRoutes.put("/mine/report", "user_broke_page");//举报
        pageRoutes.put("/mobile_produce/material_produce", "material_produce_page");//素材制作
        pageRoutes.put("/media/choose", "local_media_page");//选择素材
        pageRoutes.put("/mobile_produce/manuscript_upload", "content_produce_page");//内容制作
        // Three manuscript routes share content_produce_page.
        pageRoutes.put("/mobile_produce/reporter_graphic_manuscript_setting_page", "content_produce_page");//图文稿件设置
        pageRoutes.put("/mobile_produce/reporter_video_manuscript_setting_page", "content_produce_page");//视频稿件设置
        pageRoutes.put("/mobile_produce/uc_video_editor", "video_edit_page");//视频编辑
        pageRoutes.put("/mobile_produce/material_manager", "material_manage_page");//素材管理
        pageRoutes.put("/mobile_produce/manuscript_manager", "content_manage_page");//稿件管理
        // Both manuscript manager routes share content_manage_page.
        pageRoutes.put("/mobile_produce/reporter_manuscript_manager", "content_manage_page");//稿件管理页面
        pageRoutes.put("/mobile_produce/material_upload", "material_finish_page");//素材制作完成

        //电台详情
        pageRoutes.put("/page/radio_detail", "radio_detail");

        //flutter 诊断
        pageRoutes.put("/page/flutter_net_diagnosis", "flutter_net_diagnosis");



        // Key text for a tab id, paired with defaultTabId as the value the table marks as default.
        tabIdKey = "tabid";
        defaultTabId = "10";//默认
    }

}
