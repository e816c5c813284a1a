/*
 * Reads comment service responses held as org.json objects, where every useful field sits in a
 * top-level "data" object. The status, message and id readers each pick one field from that object
 * and fall back to false or an empty string when the response or its "data" object is absent. The
 * payload parsers take the string stored under "data" inside that object and bind it with fastjson
 * to the comment POJOs, while parseMap does the same for a raw JSON string.
 */
package com.calteno.open.feeddetailcomment.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.pojo.CommentDetail;
import com.calteno.open.feeddetailcomment.pojo.CommentHistory;
import com.calteno.open.feeddetailcomment.pojo.CommentPageInfo;
import com.calteno.open.feeddetailcomment.pojo.CommentReplyDetail;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ResHelper;

public class CommentParser {
    /**
     * Precondition: json and its "data" object must both exist, since the nested string is read
     * without a check; the result feeds every fastjson payload parser below.
     */
    public static String extractData(JSONObject json) {
        JSONObject result = json.optJSONObject("data");
        return result.optString("data");
    }

    public static String getStatusMsg(JSONObject json) {
        if (json != null) {
            JSONObject result = json.optJSONObject("data");
            if (result != null) {
                String msg = result.optString("message");
                // Example: {"data":{"message":""}} yields the localized service-failure text,
                // while a response without "data" yields an empty string.
                if (TextUtils.isEmpty(msg)) {
                    msg = ResHelper.getString3(R.string.comment_service_failed);
                }
                return msg;
            }
        }
        return "";
    }

    public static boolean parseActionSuccess(JSONObject json) {
        if (json != null) {
            JSONObject result = json.optJSONObject("data");
            if (result != null) {
                return result.optBoolean("success", false);
            }
        }
        return false;
    }

    public static CommentDetail parseComment(JSONObject json) {
        String data = extractData(json);

        return JSON.parseObject(data, new TypeReference<CommentDetail>() {
        });
    }

    public static CommentPageInfo<CommentHistory> parseCommentHistoryPageInfo(JSONObject json) {
        String data = extractData(json);

        // The anonymous TypeReference subclass keeps the generic arguments at runtime, so fastjson
        // can build both the page type and its item type.
        return JSON.parseObject(data, new
                TypeReference<CommentPageInfo<CommentHistory>>() {
                });
    }

    public static String parseCommentId(JSONObject json) {
        if (json != null) {
            JSONObject result = json.optJSONObject("data");
            if (result != null) {
                return result.optString("comment_id");
            }
        }
        return "";
    }

    public static CommentPageInfo<CommentDetail> parseCommentPageInfo(JSONObject json) {
        String data = extractData(json);

        return JSON.parseObject(data, new
                TypeReference<CommentPageInfo<CommentDetail>>() {
                });
    }

    public static CommentReplyDetail parseCommentReply(JSONObject json) {
        String data = extractData(json);
        return JSON.parseObject(data, new TypeReference<CommentReplyDetail>() {
        });
    }

    /**
     * Throws on malformed input; CommentTranslation catches this around each of its calls.
     */
    public static Map<String, String> parseMap(String jsonString) {
        return JSON.parseObject(jsonString, new TypeReference<Map<String, String>>() {
        });
    }

    public static String parseReplyId(JSONObject json) {
        if (json != null) {
            JSONObject result = json.optJSONObject("data");
            if (result != null) {
                return result.optString("reply_id");
            }
        }
        return "";
    }

    public static boolean parseStatus(JSONObject json) {
        if (json != null) {
            JSONObject result = json.optJSONObject("data");
            if (result != null) {
                // optInt returns 0 for a missing or non-numeric "status", so such a response also
                // counts as success.
                return result.optInt("status") == 0 ? true : false;
            }
        }
        return false;
    }

}
