package com.calteno.open.service.module.services.interaction;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
/**
 * 收藏的
 * 添加和判断status, 获取列表的常用接口
 * 删除收藏内容的常用接口
 *
 * @param <T> 不限定泛型，看你心情
 */
public interface IInteractionFav<T extends IInteractionData> extends IInteraction<T> {
    /**
     * 删除指定 id 的收藏
     *
     * <p>对应的 cid 调用 {@link #delete(List, int)}
     *
     * @param favo_id
     */
    Observable<Boolean> delete(@NonNull String favo_id);

    /**
     * 删除指定目录下的 id 的收藏
     *
     * @param favo_ids 文章 id
     * @param cid      目录 id
     */
    Observable<Boolean> delete(@NonNull List<String> favo_ids, int cid);
}
