/*
 * Result of deleting a reply, with the same integer flag and boolean accessor as the comment
 * delete result.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentDeleteReplyDetail {

    @JSONField(name = "add_replies_num_on_total")
    public int addRepliesNumOnTotal;

    /**
     * Shares its name with the field, which Java allows; returns true only for the value 1, so an
     * absent key (0) reads as false.
     */
    public boolean addRepliesNumOnTotal(){
        return addRepliesNumOnTotal == 1;
    }
}
