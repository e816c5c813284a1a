/*
 * Holds the route path strings for Flutter pages and builds the table that maps each path to its
 * FlutterPageMeta. Every constant declared here is put into the table exactly once, 68 entries in
 * all. Thirteen of them use STYLE_DIALOG and the rest use STYLE_NORMAL. Each entry's group is cut
 * from the first path segment by FlutterPageMeta.extractGroup while the entry is built.
 * flutterPageMetasRegister creates a new HashMap on each call, and the class keeps no state apart
 * from the $ipChange hook.
 */
package com.calteno.open.flutter.router;

import androidx.annotation.Keep;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

/**
 *     desc   : 框架层定义所有的flutter的路由常量
 */
@Keep
public class AllFlutterRoutePath {

    /**
     * Static hook read at the top of flutterPageMetasRegister. When AndroidInstantRuntime.support
     * accepts it, the method returns the hook's dispatch result instead of building the table.
     */
    private static transient IpChange $ipChange;
    
    /**
     * Group 'mine', taken from the text between the first two slashes; registered with
     * STYLE_NORMAL.
     */
    public final static String ABOUT_PAGE = "/mine/about";
    
    /**
     * Path '/mine/page', so its group is 'mine'; registered with STYLE_NORMAL.
     */
    public final static String PAGE = "/mine/page";
    
    public final static String FAVORITES_PAGE = "/mine/favorites";
    
    public final static String FEEDBACK_PAGE = "/mine/feedback";
    
    /**
     * Group 'wemedia', which it shares only with MYFOLLOWED_PAGE.
     */
    public final static String MORESUBSCRIPTION_PAGE = "/wemedia/moreSubscription";
    
    public final static String MYFOLLOWED_PAGE = "/wemedia/myfollowed";
    
    /**
     * Group 'mine', STYLE_NORMAL.
     */
    public final static String MY_COMMENT_PAGE = "/mine/my_comment";
    
    /**
     * The only route in group 'msg'.
     */
    public final static String MSGBOX_PAGE = "/msg/msgbox";
    
    public final static String HISTORY_PAGE = "/mine/history";
    
    public final static String REPORT_PAGE = "/mine/report";
    
    /**
     * Group 'mine', STYLE_NORMAL.
     */
    public final static String SHAKE_PAGE = "/mine/shake";
    
    /**
     * Group 'mine', although NOTIFICATION_PAGE and the other /setting routes fall in group
     * 'setting'.
     */
    public final static String SETTINGS_PAGE = "/mine/settings";
    
    /**
     * Group 'setting' (singular); registered with STYLE_NORMAL.
     */
    public final static String NOTIFICATION_PAGE = "/setting/notification";
    
    /**
     * Group 'mine', registered with STYLE_DIALOG, as are the password and login routes that follow
     * up to LOGIN_FORGET_PASSWORD_PAGE.
     */
    public final static String SLIDE_VERIFY_PAGE = "/mine/slide_verify";
    
    public final static String RETURN_USER_RESET_PASSWORD_PAGE = "/mine/return_user_reset_password";
    
    public final static String PASSWORD_REGISTER_VERIFY_PAGE = "/mine/password_register_verify";
    
    /**
     * Group 'mine', not 'login', because the first segment is 'mine'; STYLE_DIALOG.
     */
    public final static String LOGIN_MAIN_PAGE = "/mine/login_main";
    
    /**
     * The only route in group 'login'; STYLE_DIALOG like its /mine neighbours.
     */
    public final static String NEW_DEVICE_LOGIN_VERIFY_PAGE = "/login/new_device_login_verify";
    
    public final static String LOGIN_ACCOUNT_PAGE = "/mine/login_account";
    
    public final static String LOGIN_PHONE_PAGE = "/mine/login_phone";
    
    public final static String LOGIN_FORGET_PASSWORD_PAGE = "/mine/login_forget_password";
    
    /**
     * Group 'mine', STYLE_NORMAL, as are the routes that follow through CITY_PICKER_PAGE.
     */
    public final static String PERSONAL_DETAIL_PAGE = "/mine/personal_detail";
    
    /**
     * The path string itself ends in '_page', as do the next two; the map key is the path exactly
     * as written.
     */
    public final static String REAL_PERSON_VERIFY_PAGE = "/mine/real_person_verify_page";
    
    public final static String REAL_PERSON_VERIFIED_PAGE = "/mine/real_person_verified_page";
    
    public final static String REAL_PERSON_VERIFY_ERROR_PAGE = "/mine/real_person_verify_error_page";
    
    public final static String SET_NICKNAME_PAGE = "/mine/set_nickname";
    
    public final static String ADDRESS_PICKER_PAGE = "/mine/address_picker";
    
    public final static String GENDER_PAGE = "/mine/gender";
    
    public final static String CITY_PICKER_PAGE = "/mine/city_picker";
    
    /**
     * Group 'setting', STYLE_NORMAL, as are PLAY_SETTINGS_PAGE and ACCOUNT_SECURITY_PAGE.
     */
    public final static String PRIVACY_SETTING_PAGE = "/setting/privacy_setting";
    
    public final static String PLAY_SETTINGS_PAGE = "/setting/play_settings";
    
    public final static String ACCOUNT_SECURITY_PAGE = "/setting/account_security";
    
    /**
     * Group 'setting', registered with STYLE_DIALOG.
     */
    public final static String UPDATE_PHONE_PAGE = "/setting/update_phone";
    
    /**
     * Group 'mine' even though it sits among the /setting routes; STYLE_DIALOG.
     */
    public final static String BIND_PHONE_NUM_PAGE = "/mine/bind_phone_num";
    
    /**
     * Group 'setting', STYLE_DIALOG.
     */
    public final static String UNREGISTER_ACCOUNT_PAGE = "/setting/unregister_account";
    
    /**
     * Group 'setting', STYLE_NORMAL, as is SET_DEVICE_NAME_PAGE.
     */
    public final static String TRUSTED_DEVICES_PAGE = "/setting/trusted_devices";
    
    public final static String SET_DEVICE_NAME_PAGE = "/setting/set_device_name";
    
    /**
     * Group 'mine', STYLE_DIALOG.
     */
    public final static String LOGIN_FORGET_ACCOUNT_PAGE = "/mine/login_forget_account";
    
    /**
     * Group 'mobile_produce', STYLE_NORMAL. Every route from here to MODIFY_TEXT_PAGE is in this
     * group except PLAY_PAGE, CHOOSE_PAGE and MODIFY_TITLE_PAGE.
     */
    public final static String VIDEO_EDITOR_PAGE = "/mobile_produce/video_editor_page";
    
    public final static String MATERIAL_PRODUCE_PAGE = "/mobile_produce/material_produce";
    
    public final static String MANUSCRIPT_UPLOAD_PAGE = "/mobile_produce/manuscript_upload";
    
    public final static String MATERIAL_UPLOAD_PAGE = "/mobile_produce/material_upload";
    
    public final static String REMOTE_PLAYER_PAGE = "/mobile_produce/remote_player";
    
    public final static String MANUSCRIPT_CATEGORY_PAGE = "/mobile_produce/manuscript_category";
    
    public final static String ALBUM_PREVIEW_PAGE = "/mobile_produce/album_preview_page";
    
    public final static String UC_VIDEO_EDITOR_PAGE = "/mobile_produce/uc_video_editor";
    
    public final static String VIDEO_EDITOR_MUSIC_PAGE = "/mobile_produce/video_editor_music";
    
    /**
     * Group 'audio', the only route in it.
     */
    public final static String PLAY_PAGE = "/audio/play";
    
    public final static String LOCAL_PLAYER_PAGE = "/mobile_produce/local_player";
    
    /**
     * Group 'media', the only route in it.
     */
    public final static String CHOOSE_PAGE = "/media/choose";
    
    public final static String MATERIAL_MANAGER_PAGE = "/mobile_produce/material_manager";
    
    /**
     * Group 'material', not 'mobile_produce', because the path starts with /material.
     */
    public final static String MODIFY_TITLE_PAGE = "/material/modify_title";
    
    public final static String MATERIAL_MUSIC_PAGE = "/mobile_produce/material_music";
    
    public final static String MANUSCRIPT_SUMMARY_PAGE = "/mobile_produce/manuscript_summary";
    
    public final static String MANUSCRIPT_SITE_PAGE = "/mobile_produce/manuscript_site";
    
    public final static String MANUSCRIPT_MANAGER_PAGE = "/mobile_produce/manuscript_manager";
    
    /**
     * Three segments, but extractGroup stops at the second '/', so the group is 'mobile_produce',
     * not 'manuscript'.
     */
    public final static String MODIFY_TEXT_PAGE = "/mobile_produce/manuscript/modify_text";
    
    /**
     * Group 'page', STYLE_NORMAL, like NET_DIAGNOSIS_PAGE and RADIO_DETAIL_PAGE.
     */
    public final static String PERMISSION_MANAGE_PAGE = "/page/manage_permission";
    
    /**
     * Group 'test', shared with AGUA_DATA_PAGE; both are registered like any other route.
     */
    public final static String FLUTTER_FUN_COLLECTION_PAGE = "/test/flutter_fun_collection";
    
    /**
     * Group 'page'. The 'flutter_' prefix sits in the second segment and does not affect the
     * group.
     */
    public final static String NET_DIAGNOSIS_PAGE = "/page/flutter_net_diagnosis";
    
    public final static String RADIO_DETAIL_PAGE = "/page/radio_detail";
    
    public final static String AGUA_DATA_PAGE = "/test/agua_data_page";
    
    
    /**
     * Group 'mobile_produce', and the one route of that group registered with STYLE_DIALOG.
     */
    public final static String MATRIX_ACCOUNT_SELECT_PAGE = "/mobile_produce/matrix_account_select";

    /**
     * Group 'mobile_produce', STYLE_NORMAL, as are the other REPORTER_ routes down to the registry
     * method.
     */
    public final static String REPORTER_MANUSCRIPT_MANAGER_PAGE = "/mobile_produce/reporter_manuscript_manager";

    public final static String REPORTER_PROPERTY_LABEL_LIST_PAGE = "/mobile_produce/reporter_property_label_list_page";

    public final static String REPORTER_TOPIC_TAGS_PAGE = "/mobile_produce/reporter_topic_tags_page";

    public final static String REPORTER_VIDEO_MANUSCRIPT_SETTING_PAGE = "/mobile_produce/reporter_video_manuscript_setting_page";

    public final static String REPORTER_GRAPHIC_MANUSCRIPT_SETTING_PAGE = "/mobile_produce/reporter_graphic_manuscript_setting_page";
    /**
     * Builds a fresh map on every call, keyed by path, with a FlutterPageMeta whose path equals
     * its key. A caller can change its map without touching the maps of other callers.
     */
    public static Map<String,FlutterPageMeta> flutterPageMetasRegister(){
        IpChange change = $ipChange;
        // When the runtime hook accepts this method, its dispatch result is cast to Map and
        // returned, and none of the entries below are built.
        if (AndroidInstantRuntime.support(change, "539")) {
            return (Map) change.ipc$dispatch("539", new Object[0]);
        }
        //注册所有的flutter页面元数据
        Map<String,FlutterPageMeta> flutterPageMetas=new HashMap<>();
        // Each FlutterPageMeta constructor runs extractGroup. A new path without a leading '/'
        // would make this method throw, and one without a second '/' would get a null group.
        flutterPageMetas.put(SET_NICKNAME_PAGE,new FlutterPageMeta(SET_NICKNAME_PAGE, FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REAL_PERSON_VERIFY_PAGE,new FlutterPageMeta(REAL_PERSON_VERIFY_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(PERSONAL_DETAIL_PAGE,new FlutterPageMeta(PERSONAL_DETAIL_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REAL_PERSON_VERIFIED_PAGE,new FlutterPageMeta(REAL_PERSON_VERIFIED_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REAL_PERSON_VERIFY_ERROR_PAGE,new FlutterPageMeta(REAL_PERSON_VERIFY_ERROR_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(ADDRESS_PICKER_PAGE,new FlutterPageMeta(ADDRESS_PICKER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(GENDER_PAGE,new FlutterPageMeta(GENDER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(CITY_PICKER_PAGE,new FlutterPageMeta(CITY_PICKER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        // PAGE is '/mine/page', so this entry's group is 'mine' like the other /mine routes.
        flutterPageMetas.put(PAGE,new FlutterPageMeta(PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(PRIVACY_SETTING_PAGE,new FlutterPageMeta(PRIVACY_SETTING_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(ABOUT_PAGE,new FlutterPageMeta(ABOUT_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(SETTINGS_PAGE,new FlutterPageMeta(SETTINGS_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(NOTIFICATION_PAGE,new FlutterPageMeta(NOTIFICATION_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(PLAY_SETTINGS_PAGE,new FlutterPageMeta(PLAY_SETTINGS_PAGE,FlutterPageMeta.STYLE_NORMAL));
        // The STYLE_DIALOG entries are UPDATE_PHONE, BIND_PHONE_NUM, UNREGISTER_ACCOUNT,
        // LOGIN_FORGET_ACCOUNT through LOGIN_FORGET_PASSWORD, and MATRIX_ACCOUNT_SELECT; every
        // other entry is STYLE_NORMAL.
        flutterPageMetas.put(UPDATE_PHONE_PAGE,new FlutterPageMeta(UPDATE_PHONE_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(BIND_PHONE_NUM_PAGE,new FlutterPageMeta(BIND_PHONE_NUM_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(UNREGISTER_ACCOUNT_PAGE,new FlutterPageMeta(UNREGISTER_ACCOUNT_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(ACCOUNT_SECURITY_PAGE,new FlutterPageMeta(ACCOUNT_SECURITY_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(TRUSTED_DEVICES_PAGE,new FlutterPageMeta(TRUSTED_DEVICES_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(SET_DEVICE_NAME_PAGE,new FlutterPageMeta(SET_DEVICE_NAME_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(LOGIN_FORGET_ACCOUNT_PAGE,new FlutterPageMeta(LOGIN_FORGET_ACCOUNT_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(SLIDE_VERIFY_PAGE,new FlutterPageMeta(SLIDE_VERIFY_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(RETURN_USER_RESET_PASSWORD_PAGE,new FlutterPageMeta(RETURN_USER_RESET_PASSWORD_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(PASSWORD_REGISTER_VERIFY_PAGE,new FlutterPageMeta(PASSWORD_REGISTER_VERIFY_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(LOGIN_MAIN_PAGE,new FlutterPageMeta(LOGIN_MAIN_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(NEW_DEVICE_LOGIN_VERIFY_PAGE,new FlutterPageMeta(NEW_DEVICE_LOGIN_VERIFY_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(LOGIN_ACCOUNT_PAGE,new FlutterPageMeta(LOGIN_ACCOUNT_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(LOGIN_PHONE_PAGE,new FlutterPageMeta(LOGIN_PHONE_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(LOGIN_FORGET_PASSWORD_PAGE,new FlutterPageMeta(LOGIN_FORGET_PASSWORD_PAGE,FlutterPageMeta.STYLE_DIALOG));
        // Entries go into a HashMap, so the order of these put calls does not set any iteration
        // order. Putting the same key twice would keep only the later meta.
        flutterPageMetas.put(REPORTER_MANUSCRIPT_MANAGER_PAGE,new FlutterPageMeta(REPORTER_MANUSCRIPT_MANAGER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REPORTER_VIDEO_MANUSCRIPT_SETTING_PAGE,new FlutterPageMeta(REPORTER_VIDEO_MANUSCRIPT_SETTING_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REPORTER_PROPERTY_LABEL_LIST_PAGE,new FlutterPageMeta(REPORTER_PROPERTY_LABEL_LIST_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REPORTER_TOPIC_TAGS_PAGE,new FlutterPageMeta(REPORTER_TOPIC_TAGS_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REPORTER_GRAPHIC_MANUSCRIPT_SETTING_PAGE,new FlutterPageMeta(REPORTER_GRAPHIC_MANUSCRIPT_SETTING_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MANUSCRIPT_MANAGER_PAGE,new FlutterPageMeta(MANUSCRIPT_MANAGER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MANUSCRIPT_SITE_PAGE,new FlutterPageMeta(MANUSCRIPT_SITE_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MANUSCRIPT_SUMMARY_PAGE,new FlutterPageMeta(MANUSCRIPT_SUMMARY_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MODIFY_TEXT_PAGE,new FlutterPageMeta(MODIFY_TEXT_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MANUSCRIPT_UPLOAD_PAGE,new FlutterPageMeta(MANUSCRIPT_UPLOAD_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MANUSCRIPT_CATEGORY_PAGE,new FlutterPageMeta(MANUSCRIPT_CATEGORY_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MATERIAL_UPLOAD_PAGE,new FlutterPageMeta(MATERIAL_UPLOAD_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MATERIAL_PRODUCE_PAGE,new FlutterPageMeta(MATERIAL_PRODUCE_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(VIDEO_EDITOR_MUSIC_PAGE,new FlutterPageMeta(VIDEO_EDITOR_MUSIC_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(UC_VIDEO_EDITOR_PAGE,new FlutterPageMeta(UC_VIDEO_EDITOR_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(VIDEO_EDITOR_PAGE,new FlutterPageMeta(VIDEO_EDITOR_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(ALBUM_PREVIEW_PAGE,new FlutterPageMeta(ALBUM_PREVIEW_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REMOTE_PLAYER_PAGE,new FlutterPageMeta(REMOTE_PLAYER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        // PLAY_PAGE has group 'audio' even though it is put among the /mobile_produce entries; the
        // group comes from the path, not from where it is put.
        flutterPageMetas.put(PLAY_PAGE,new FlutterPageMeta(PLAY_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(LOCAL_PLAYER_PAGE,new FlutterPageMeta(LOCAL_PLAYER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(CHOOSE_PAGE,new FlutterPageMeta(CHOOSE_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MATERIAL_MANAGER_PAGE,new FlutterPageMeta(MATERIAL_MANAGER_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MODIFY_TITLE_PAGE,new FlutterPageMeta(MODIFY_TITLE_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MATERIAL_MUSIC_PAGE,new FlutterPageMeta(MATERIAL_MUSIC_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MATRIX_ACCOUNT_SELECT_PAGE,new FlutterPageMeta(MATRIX_ACCOUNT_SELECT_PAGE,FlutterPageMeta.STYLE_DIALOG));
        flutterPageMetas.put(RADIO_DETAIL_PAGE,new FlutterPageMeta(RADIO_DETAIL_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(SHAKE_PAGE,new FlutterPageMeta(SHAKE_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(FAVORITES_PAGE,new FlutterPageMeta(FAVORITES_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(FEEDBACK_PAGE,new FlutterPageMeta(FEEDBACK_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MORESUBSCRIPTION_PAGE,new FlutterPageMeta(MORESUBSCRIPTION_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MYFOLLOWED_PAGE,new FlutterPageMeta(MYFOLLOWED_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MY_COMMENT_PAGE,new FlutterPageMeta(MY_COMMENT_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(MSGBOX_PAGE,new FlutterPageMeta(MSGBOX_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(HISTORY_PAGE,new FlutterPageMeta(HISTORY_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(REPORT_PAGE,new FlutterPageMeta(REPORT_PAGE,FlutterPageMeta.STYLE_NORMAL));
        // Group 'test', as for FLUTTER_FUN_COLLECTION_PAGE on the next line.
        flutterPageMetas.put(AGUA_DATA_PAGE,new FlutterPageMeta(AGUA_DATA_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(FLUTTER_FUN_COLLECTION_PAGE,new FlutterPageMeta(FLUTTER_FUN_COLLECTION_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(NET_DIAGNOSIS_PAGE,new FlutterPageMeta(NET_DIAGNOSIS_PAGE,FlutterPageMeta.STYLE_NORMAL));
        flutterPageMetas.put(PERMISSION_MANAGE_PAGE,new FlutterPageMeta(PERMISSION_MANAGE_PAGE,FlutterPageMeta.STYLE_NORMAL));
        // Holds 68 entries, one per route constant above, with no shared key.
        return flutterPageMetas;
    }
}
