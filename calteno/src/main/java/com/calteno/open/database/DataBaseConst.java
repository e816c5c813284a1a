/*
 * Holds table-name strings, grouped in the nested Table class and reached as
 * DataBaseConst.Table.NAME. Table is an inner class, but static final String constants need no
 * enclosing instance, so no DataBaseConst object is ever required.
 */
package com.calteno.open.database;

public class DataBaseConst {

    public class Table {
        public static final String TABLE_VIDEO_POSITION_RECORD_LIST = "video_position_record_list";

        public static final String TABLE_BROWSE_HISTORY_LIST = "browse_history_list";

        public static final String TABLE_MESSENGER_RECORD_LIST = "messenger_record_list";

        public static final String TABLE_LIKE_COMMENT = "like_comment";

        public static final String TABLE_ARTICLE_FAVORITE = "article_favorite";

        public static final String TABLE_ARTICLE_LIKE = "article_like";

        public static final String TABLE_POPLAYER_RECORD_LIST = "poplayer_record_list";

        public static final String TABLE_APP_ASSET_LIST = "app_asset_list";
    }
}
