/*
 * Result of deleting a comment, read from JSON, whose integer flag is exposed through a boolean
 * accessor.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentDeleteDetail {

    @JSONField(name = "add_replies_num_on_total")
    public int addRepliesNumOnTotal;

    /**
     * True only when the flag is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean addRepliesNumOnTotal(){
        return addRepliesNumOnTotal == 1;
    }


}
