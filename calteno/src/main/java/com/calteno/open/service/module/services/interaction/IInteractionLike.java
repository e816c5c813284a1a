package com.calteno.open.service.module.services.interaction;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import unnamed.StateHolder;

/**
 * 赞的
 * 添加和判断/改状态, 拿status, 获取列表的常用接口
 * 删除赞内容的常用接口
 * <p>
 * 说明：
 * like 是赞，dislike 就是踩，二者不能同时存在
 */
@SuppressWarnings("unused")
public interface IInteractionLike<T extends IInteractionData> extends IInteraction<T> {

    /**
     * 查询文章赞/踩状态，完成上传赞/踩操作与需要监听赞/踩文章数据。
     * @param contentId
     * @return
     */
    StateHolder getArticleLikeStatus(@NonNull String contentId);

    /**
     * 注册状态监听使用，
     * 调用 {@link #getArticleLikeStatus(String)}或者{@link #isAdd(String)}方法时
     * 如果内容点赞踩状态未返回，则进行监听，如果在列表使用建议返回后注册，使用不当容易内存泄漏
     * @param contentId
     * @param onStatusChangeListener
     */
    void addStatusChangeListener(@NonNull String contentId, @NonNull OnStatusChangeListener onStatusChangeListener);

    /**
     * Pair every addStatusChangeListener call with this one to avoid the leak noted above. Unlike
     * the add method, contentId here carries no NonNull.
     */
    void removeStatusChangeListener(String contentId, @NonNull OnStatusChangeListener onStatusChangeListener);

    /**
     * 更新文章赞/踩状态
     *
     * @param contentId
     * @param type
     * @param removeWhenEmpty
     */
    void updateArticleLikeStatus(@NonNull String contentId, @IntRange(from = 0) int type, boolean removeWhenEmpty);

    /**
     * 支持一次清除一批的点赞、点踩文章，返回是否删除点赞、点踩成功
     * @param contentIds
     */
    Observable<String> delete(@Nullable List<String> contentIds);


    /**
     * Returns the same String result type as the batch delete.
     */
    Observable<String> deleteAll();

    /**
     * 删除指定文章ID为 ops_id，类型为 type 的赞/踩文章;
     *
     * @param ops_id            文章id
     * @param like_or_dis_like 0 删除赞文章，1 删除踩文章
     */
    Observable<Boolean> delete(@Nullable String ops_id, int like_or_dis_like);

    /**
     * Listeners registered through addStatusChangeListener receive like state changes here until
     * they are removed.
     */
    interface OnStatusChangeListener {

        void onStatusChanged(boolean isHasLike, boolean removeWhenEmpty);
    }
}
