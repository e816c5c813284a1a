/*
 * Holds the parameters of one log entry and fills itself from JSON through fastjson's
 * PropertyProcessable hooks. getType tells the parser which type to produce for a property. apply
 * receives each parsed value and stores it in the field matching that property name.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import com.alibaba.fastjson.parser.deserializer.PropertyProcessable;

import java.lang.reflect.Type;
import java.util.Map;

@Keep
public class DataPlatLogsParams implements PropertyProcessable {
    public Map<String, Object> call;

    public Map<String, Object> event_args;

    public Map<String, Object> biz_args;

    public String access;

    public String uid;

    public String cookie_uid;

    public String session_id;

    public Long record_ts;

    public String biz_page;

    public String biz_type;

    public String event_id;

    public String page_id;

    public String track_id;

    public String user_id;

    public String spm_pre;

    public String spm_pre_pre;

    @Override
    public void apply(String _property, Object _val) {
        // A property name that matches no branch is ignored.
        if ("call".equals(_property)) {
            // call, event_args and biz_args arrive as strings holding JSON and are turned into
            // maps by JsonUtil.parseMap; a value that is not a String makes the cast throw.
            call = JsonUtil.parseMap((String) _val);
        } else if ("event_args".equals(_property)) {
            event_args = JsonUtil.parseMap((String) _val);
        } else if ("biz_args".equals(_property)) {
            biz_args = JsonUtil.parseMap((String) _val);
        } else if ("access".equals(_property)) {
            access = (String) _val;
        } else if ("uid".equals(_property)) {
            uid = (String) _val;
        } else if ("cookie_uid".equals(_property)) {
            cookie_uid = (String) _val;
        } else if ("session_id".equals(_property)) {
            session_id = (String) _val;
        } else if ("record_ts".equals(_property)) {
            this.record_ts = (Long) _val;
        } else if ("biz_page".equals(_property)) {
            biz_page = (String) _val;
        } else if ("biz_type".equals(_property)) {
            biz_type = (String) _val;
        } else if ("event_id".equals(_property)) {
            event_id = (String) _val;
        } else if ("page_id".equals(_property)) {
            page_id = (String) _val;
        } else if ("track_id".equals(_property)) {
            track_id = (String) _val;
        } else if ("user_id".equals(_property)) {
            user_id = (String) _val;
        } else if ("spm_pre".equals(_property)) {
            spm_pre = (String) _val;
        } else if ("spm_pre_pre".equals(_property)) {
            spm_pre_pre = (String) _val;
        }
    }

    @Override
    public Type getType(String _property) {
        // Only record_ts gets an explicit type, so apply can cast its value to Long.
        if ("record_ts".equals(_property)) {
            return Long.class;
        }
        return null;
    }
}
