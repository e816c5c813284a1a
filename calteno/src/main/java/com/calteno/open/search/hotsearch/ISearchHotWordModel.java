/*
 * Service contract for hot search words: making one word by default or by sort type, returning the
 * fetched list and the previous word, picking a weighted random word, checking a stored time for
 * expiry, and loading words remotely or locally with a local save that reports success as a
 * boolean.
 */
package com.calteno.open.search.hotsearch;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.service.IService;
import com.calteno.open.search.convert.ConvertInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.SearchParams;

/**
 * 热搜相关数据接口类
 */
public interface ISearchHotWordModel extends IService {
    void setSearchOptions(@Nullable ConvertInterface.ISearchOptions searchOptions);

    /**
     * 生成一个指定热搜词
     */
    SearchParams generateSearchWord();

    /**
     * 生成一个默认热搜词。
     */
    SearchParams generateSearchWord(int sortType);

    /**
     * 获取已经请求好的热词列表
     */
    List<SearchParams> getHotWordList();

    /**
     * 上一个热词
     */
    SearchParams getPreWord();

    /**
     * 加权随机一个热搜词
     */
    SearchParams randomWeight(SearchParams currentWord, List<SearchParams> resultList);

    /**
     * 热搜数据是否过期
     */
    boolean isCacheInvalid(long cachedTime);

    /**
     * 远程请求热词
     */
    void queryRemote();

    /**
     * 从本地读取热词
     */
    void queryLocal();

    /**
     * 保存热搜数据至本地
     */
    boolean saveLocal(List<SearchParams> resultList);

    /**
     * Sort type constants, RANDOM 0 and ORDER 1; SOURCE retention keeps the annotation out of
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface HotWordSortType {
        /**
         * 随机排序
         */
        int RANDOM = 0;
        int ORDER = 1;
    }
}
