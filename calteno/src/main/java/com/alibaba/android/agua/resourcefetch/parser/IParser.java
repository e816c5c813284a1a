package com.alibaba.android.agua.resourcefetch.parser;

import java.lang.reflect.Type;

/**
 * 把资源文件解析为对象
 */
public interface IParser {
    <T> T parse(String filePath, Type type);
}
