/*
 * Holds the server's answer about a user's tag choice: a status code and the tag list.
 * isAlreadySelectOrSkip is true once the user selected or skipped. shouldShowPage is true only
 * when nothing was selected yet and the list holds tags. An EXCEPTION status makes both checks
 * false.
 */
package com.calteno.open.userpretags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.CollectionUtils3;

public class PreTagResponse {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        /**
         * 没有选择
         */
        int NOT_SELECTED = 0;

        /**
         * 异常情况
         */
        int EXCEPTION = 1;

        /**
         * 已经选择了
         */
        int SELECTED = 2;

        /**
         * 该用户已经跳过过了
         */
        int SKIP = 3;
    }

    /**
     * 当前用户的标签选择情况
     */
    public int status;

    /**
     * 标签列表
     */
    public List<PreTagInfo> tags;

    public boolean isAlreadySelectOrSkip() {
        return status == Status.SELECTED || status == Status.SKIP;
    }

    public boolean shouldShowPage() {
        return status == Status.NOT_SELECTED && !CollectionUtils3.isCollectionEmpty(tags);
    }
}
