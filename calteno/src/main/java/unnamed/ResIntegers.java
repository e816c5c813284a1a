/*
 * Gathers integer resource ids from R.integer under constants of the same names. Callers can then
 * reach animation durations, opacity levels, visibility values, list view types and similar
 * settings through one class. Each constant holds a resource id, not the number itself. The actual
 * value is read from resources at run time, for example through Resources.getInteger. The ids
 * follow whatever the resource build generates for R, so only the names here stay fixed.
 */
package unnamed;

/**
 * 整型维度
 */
public final class ResIntegers {
    /**应用中使用动画值的缺省持续时间。*/
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    /**与短持续时间一起使用，如小动画或短行程。*/
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;

    /**不透明度:100%*/
    public static final int alpha_100 = R.integer.alpha_100;
    /**不透明度:80%*/
    public static final int alpha_80 = R.integer.alpha_80;
    /**不透明度:70%*/
    public static final int alpha_70 = R.integer.alpha_70;

    /**不透明度:60%*/
    public static final int alpha_60 = R.integer.alpha_60;

    /**不透明度:50%*/
    public static final int alpha_50 = R.integer.alpha_50;
    /**不透明度:40%*/
    public static final int alpha_40 = R.integer.alpha_40;
    /**不透明度:30%*/
    public static final int alpha_30 = R.integer.alpha_30;
    /**不透明度:25%*/
    public static final int alpha_25 = R.integer.alpha_25;
    /**不透明度:20%*/
    public static final int alpha_20 = R.integer.alpha_20;
    /**不透明度:18%*/
    public static final int alpha_18 = R.integer.alpha_18;
    /**不透明度:15%*/
    public static final int alpha_15 = R.integer.alpha_15;
    /**不透明度:10%*/
    public static final int alpha_10 = R.integer.alpha_10;
    /**不透明度:8%*/
    public static final int alpha_8 = R.integer.alpha_8;
    /**不透明度:5%*/
    public static final int alpha_5 = R.integer.alpha_5;
    /**不透明度:3%*/
    public static final int alpha_3 = R.integer.alpha_3;
    /**不透明度:31%*/
    public static final int alpha_31 = R.integer.alpha_31;
    /**不透明度:0%*/
    public static final int alpha_0 = R.integer.alpha_0;
    /**不透明度:75%*/
    public static final int alpha_75 = R.integer.alpha_75;
    /**不透明度:90%*/
    public static final int alpha_90 = R.integer.alpha_90;

    /**动画默认持续时间*/
    public static final int animation_default_duration = R.integer.animation_default_duration;
    /**应用栏高度动画持续时间*/
    public static final int app_bar_elevation_anim_duration = R.integer.app_bar_elevation_anim_duration;
    /**BottomSheet 滑动持续时间*/
    public static final int bottom_sheet_slide_duration = R.integer.bottom_sheet_slide_duration;

    /**取消按钮透明度*/
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;

    /**提示框动画时间*/
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    /**设计 SnackBar 最大行数*/
    public static final int design_snackbar_text_max_lines = R.integer.design_snackbar_text_max_lines;
    /**设计选项卡指示器动画持续时间（毫秒）*/
    public static final int design_tab_indicator_anim_duration_ms = R.integer.design_tab_indicator_anim_duration_ms;
    /**隐藏密码持续时间*/
    public static final int hide_password_duration = R.integer.hide_password_duration;
    /**左侧进入动画时长*/
    public static final int left_enter_anim_duration = R.integer.left_enter_anim_duration;
    /**加载更多界面关闭延时时间*/
    public static final int load_more_finish_delay_duration = R.integer.load_more_finish_delay_duration;
    /**加载更多界面关闭回弹时间*/
    public static final int load_more_finish_rebound_duration = R.integer.load_more_finish_rebound_duration;
    /**长时 1 运动时长*/
    public static final int material_motion_duration_long_1 = R.integer.material_motion_duration_long_1;
    /**长时 2 运动时长*/
    public static final int material_motion_duration_long_2 = R.integer.material_motion_duration_long_2;
    /**中时 1 运动时长*/
    public static final int material_motion_duration_medium_1 = R.integer.material_motion_duration_medium_1;
    /**中时 2 运动时长*/
    public static final int material_motion_duration_medium_2 = R.integer.material_motion_duration_medium_2;
    /**短时 1 运动时长*/
    public static final int material_motion_duration_short_1 = R.integer.material_motion_duration_short_1;
    /**短时 2 运动时长*/
    public static final int material_motion_duration_short_2 = R.integer.material_motion_duration_short_2;
    /**材质运动路径*/
    public static final int material_motion_path = R.integer.material_motion_path;
    /** 徽章最多显示的字符数.*/
    public static final int mtrl_badge_max_character_count = R.integer.mtrl_badge_max_character_count;
    /**按钮动画延时时间（毫秒）*/
    public static final int mtrl_btn_anim_delay_ms = R.integer.mtrl_btn_anim_delay_ms;
    /**按钮动画持续时间（毫秒）*/
    public static final int mtrl_btn_anim_duration_ms = R.integer.mtrl_btn_anim_duration_ms;
    /**日历标题方向*/
    public static final int mtrl_calendar_header_orientation = R.integer.mtrl_calendar_header_orientation;
    /**日历选择文本行*/
    public static final int mtrl_calendar_selection_text_lines = R.integer.mtrl_calendar_selection_text_lines;
    /**日历年份选择器跨度*/
    public static final int mtrl_calendar_year_selector_span = R.integer.mtrl_calendar_year_selector_span;
    /**材质卡动画延时时间（毫秒）*/
    public static final int mtrl_card_anim_delay_ms = R.integer.mtrl_card_anim_delay_ms;
    /**材质卡动画持续时间（毫秒）*/
    public static final int mtrl_card_anim_duration_ms = R.integer.mtrl_card_anim_duration_ms;
    /**材质 Chip 动画持续时间（毫秒）*/
    public static final int mtrl_chip_anim_duration = R.integer.mtrl_chip_anim_duration;
    /**材质选项卡指示器动画持续时间（毫秒）*/
    public static final int mtrl_tab_indicator_anim_duration_ms = R.integer.mtrl_tab_indicator_anim_duration_ms;
    /**
     *可见性可视化属性。
     */
    public static final int mtrl_view_gone = R.integer.mtrl_view_gone;
    /**
     *可见性可视化属性。
     */
    public static final int mtrl_view_invisible = R.integer.mtrl_view_invisible;
    /**
     *可见性可视化属性。
     */
    public static final int mtrl_view_visible = R.integer.mtrl_view_visible;
    /**
     * 显示密码的持续时间。
     */
    public static final int show_password_duration = R.integer.show_password_duration;
    /**
     *状态栏通知信息最大数量。
     */
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
    /**
     * 子项 ViewTypes
     */
    public static final int type_child = R.integer.type_child;
    /**
     * 空 ViewTypes
     */
    public static final int type_empty = R.integer.type_empty;
    /**
     * 页脚 ViewTypes
     */
    public static final int type_footer = R.integer.type_footer;
    /**
     * 页眉 ViewTypes
     */
    public static final int type_header = R.integer.type_header;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private ResIntegers() {
    }
}
