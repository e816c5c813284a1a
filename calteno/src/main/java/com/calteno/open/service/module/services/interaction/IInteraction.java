package com.calteno.open.service.module.services.interaction;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
/**
 * 收藏的
 * 添加和判断status, 获取列表的常用接口
 *
 * @param <T> 不限定泛型，看你心情
 */
public interface IInteraction<T extends IInteractionData> {

    /**
     * The answer is asynchronous, given as an Observable and not a direct boolean.
     */
    Observable<Boolean> isAdd(@NonNull String id);

    Observable<Boolean> add(@NonNull T data);

    /**
     * Adds by id alone, for callers that have no full data object.
     */
    Observable<Boolean> add(@NonNull String id,int source);

    /**
     *
     * @param cursor 初次拉取请设置为null，而不是setCursor(0);
     * @return 返回List<T>, 通常不要解析，而是传递给下一层级
     */
    Observable<String> getList(String cursor, int source);
}
