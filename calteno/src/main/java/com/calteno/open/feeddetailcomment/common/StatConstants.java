/*
 * Holds the fixed strings sent to the tracker for comment pages: page ids, module and element
 * names, argument keys, and their coded values.
 */
package com.calteno.open.feeddetailcomment.common;

/**
 * Values repeat across meanings, for example "0" is like, add comment and success alike, so each
 * value is read together with its key.
 */
public class StatConstants {
    public static class BizPage{
        //评论页
        public static final String COMMENT_DETAIL = "comment_page_detail";
        public static final String COMMENT_LIST = "comment_page_list";
    }

    public static class Module{
        public static final String COMMENT_BOX = "comment_box";
        public static final String COMMENT_AREA = "comment_area";
    }

    public static class Element{
        public static final String SUBMIT_BTN = "submit_btn";
        public static final String DELETE_BTN = "delete_btn";
        public static final String LIKE_BTN = "like_btn";
    }

    public static class BizArgKey{

        public static final String ACTION_TYPE = "action_type";
        public static final String COMMENT_ID = "comment_id";
        public static final String REPLY_ID = "reply_id";
        public static final String LIKE_NUM = "like_num";
        public static final String RESULT = "result";


    }

    public static class BizArgValue{

        //点赞
        public static final String RESULT_LIKE = "0";
        /**
         * Paired with RESULT_LIKE under the result key.
         */
        public static final String RESULT_UN_LIKE = "1";
        //操作类型
        public static final String ACTION_ADD_COMMENT = "0";
        public static final String ACTION_ADD_REPLY = "1";
        /**
         * Same string as RESULT_LIKE; only its key tells them apart.
         */
        public static final String RESULT_SUCCESS = "0";

    }
}
