package com.calteno.open.framework.util;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.net.URLUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.CollectionSearch;
import unnamed.CollectionUtil;
import unnamed.StringUtil;

/**
 * Matches URLs against pattern lists, either by case-sensitive prefix or by case-insensitive host
 * keyword.
 */
public class UrlPattern {

 /**
  * This is a marker for the match type argument. It has no members and does not restrict which
  * ints are passed.
  */
 @Retention(RetentionPolicy.RUNTIME)
 public @interface Pattern {

 }

    /**
     * 检查URL经URLUtil提取后的部分是否包含任一关键字
     *
     * @param url      待匹配的URL字符串
     * @param patterns 关键字列表
     * @return 是否包含任一关键字
     */
    public static boolean matchesUrlHost(@Nullable String url, @Nullable List<String> patterns) {
        // 调用containsAnyKeyword检查URL host是否包含任一关键字
        String host = URLUtil.getHost(url);
        // If no host can be extracted, the empty string makes this return false.
        return containsAnyKeyword(host, patterns);
    }

    /**
     * 忽略大小写的字符串包含检测
     * 同时支持通配符'*'的处理
     *
     * @param str     待检测的字符串
     * @param pattern 关键字值
     * @return 是否包含关键字
     */
    public static boolean containsIgnoreCase(@Nullable String str, @Nullable String pattern) {
        // 空字符串或空模式直接返回false
        if (StringUtil.isEmpty(str) || StringUtil.isEmpty(pattern)) {
            // Every '*' is removed, not treated as a wildcard. A pattern made only of '*' becomes
            // "" and matches any non-empty string.
            return false;
        }

        // 移除'*'通配符并转为小写进行匹配
        return str.toLowerCase().contains(pattern.replace("*", "").toLowerCase());
    }

    /**
     * 检查字符串是否以任一前缀开头
     *
     * @param str      待检测的字符串
     * @param patterns 前缀模式列表
     * @return 是否以任一模式开头
     */
    public static boolean startsWithAnyPrefix(@Nullable String str, @Nullable List<String> patterns) {
        // Unlike keyword matching, prefix matching is case-sensitive and keeps '*'. Empty entries
        // in the list are skipped.
        if (StringUtil.isEmpty(str) || CollectionUtil.isCollectionEmpty(patterns)) {
            return false;
        }
        // 查找第一个能匹配的模式
        String pattern = CollectionSearch.findOrDefault(patterns,
                s -> StringUtil.isNotEmpty(s) && str.startsWith(s), null);

        return pattern != null;
    }

    /**
     * 检查字符串是否包含任一关键字
     *
     * @param str      待检测的字符串
     * @param patterns 关键字列表
     * @return 是否包含任一关键字
     */
    public static boolean containsAnyKeyword(@Nullable String str, @Nullable List<String> patterns) {
        if (StringUtil.isEmpty(str) || CollectionUtil.isCollectionEmpty(patterns)) {
            return false;
        }
        // 遍历所有模式，只要有一个包含就返回true
        for (String pattern : patterns) {
            if (containsIgnoreCase(str, pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据匹配类型判断URL是否匹配模式列表
     *
     * @param type     匹配类型：0为前缀匹配，1为host关键字匹配
     * @param url      url
     * @param patterns url模式
     * @return 是否匹配，未知类型返回false
     */
    public static boolean matchesPattern(@Pattern int type, @Nullable String url, @Nullable List<String> patterns) {
        // 根据模式类型使用不同的匹配策略
        if (type == 0) {
            // 检查url是否以任一前缀开头
            return startsWithAnyPrefix(url, patterns);
        } else if (1 == type) {
            // 检查url的host是否包含任一关键字
            return matchesUrlHost(url, patterns);
        }

        // Any type other than 0 or 1 never matches.
        return false;
    }
}
