/*
 * Reads a file and deserializes its JSON into the given type with the shared Gson instance.
 */
package com.alibaba.android.agua.resourcefetch.parser;

import android.text.TextUtils;

import com.alibaba.android.agua.util.FileUtils;
import com.alibaba.android.agua.util.IOUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;

import unnamed.JsonUtils;

/**
 * @Description: 解析json的默认实现
 */
public class DefaultParser implements IParser {

    private Gson mGson = JsonUtils.getGson();

    @Override
    public <T> T parse(String filePath, Type type) {
        FileReader fileReader = null;
        try {

            // An empty path or a missing file returns null without logging; only failures while
            // reading or parsing are logged.
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            fileReader = new FileReader(file);
            return mGson.fromJson(fileReader, type);
        } catch (Throwable e) {
            // The log includes the file's content to help diagnose malformed JSON; any Throwable
            // ends in a null result.
            TraceUtil.errorAndMonitor("parse",
                    "path:" + filePath + " content:" + FileUtils.safeReadString(filePath), e);
        } finally {
            // Runs on the early returns too, when no reader was opened.
            IOUtil.safeClose(fileReader);
        }
        return null;
    }
}
