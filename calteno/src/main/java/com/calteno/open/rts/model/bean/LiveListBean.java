/*
 * Holds a list of live rooms parsed by fastjson: content keeps the items, and total keeps the
 * overall room count as a String, so callers must parse it before doing arithmetic.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveListBean {
    private ArrayList<LiveListItemBean> content;

    /**
     * total 	String 	总直播房间数
     */
    private String total;

    public List<LiveListItemBean> getContent() {
        return content;
    }

    public String getTotal() {
        return total;
    }

    public void setContent(ArrayList<LiveListItemBean> content) {
        this.content = content;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
