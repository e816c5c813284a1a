/*
 * Holds string identifiers for search modules and the search button. They are public static fields
 * that are not final, so any code can reassign them.
 */
package unnamed;

/**
 * 搜索业务公共常量值定义
 */
public class SearchConstants {

    public static String defaultModule = "search_default_mdl";//默认模块
    public static String historyModule = "search_history_mdl";//搜索历史
    public static String allQueryModule = "search_all_query_mdl";
    public static String hotSubjectModule = "search_hot_subject_mdl";//话题模块
    /**
     * 搜索框联想模块
     */
    public static String suggestModule = "search_sug";//关键词联想
    /**
     * 搜索按钮key
     */
    public static String searchButtonKey = "search_btn";

}
