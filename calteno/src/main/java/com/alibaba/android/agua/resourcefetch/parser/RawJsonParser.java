/*
 * Reads a whole file as text in the platform default charset and parses it as a JSONObject,
 * ignoring the type argument.
 */
package com.alibaba.android.agua.resourcefetch.parser;

import android.text.TextUtils;

import com.alibaba.android.agua.util.FileUtils;
import com.alibaba.android.agua.util.TraceUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * @Description: 解析json的默认实现
 */
public class RawJsonParser implements IParser {


    @Override
    public JSONObject parse(String filePath, Type type) {
        try {

            if (TextUtils.isEmpty(filePath)) {
                return null;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            StringBuilder content = FileUtils
                    .readString(filePath, Charset.defaultCharset().name());
            // A null read becomes an empty string, which JSONObject rejects with a JSONException;
            // that is caught below and the result is null.
            if (content == null) {
                content = new StringBuilder();
            }

            return new JSONObject(content.toString());
        } catch (Throwable e) {
            // Every failure, parse errors included, is logged with the path and file content and
            // returns null.
            TraceUtil.errorAndMonitor("parse",
                    "path:" + filePath + " content:" + FileUtils.safeReadString(filePath), e);
        }
        return null;
    }
}
