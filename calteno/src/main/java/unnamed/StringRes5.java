package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class StringRes5 {
    public static final int st_feeds_comments_input_ok = R.string.st_feeds_comments_input_ok;
    public static final int st_feeds_history_delete_cancel = R.string.st_feeds_history_delete_cancel;
    public static final int st_feeds_special = R.string.st_feeds_special;
    public static final int st_personal_center_historical_records_title = R.string.st_personal_center_historical_records_title;
    public static final int st_search_history_delete_all = R.string.st_search_history_delete_all;
    public static final int st_search_hot_topic_word = R.string.st_search_hot_topic_word;
    public static final int st_search_hot_word = R.string.st_search_hot_word;
}
