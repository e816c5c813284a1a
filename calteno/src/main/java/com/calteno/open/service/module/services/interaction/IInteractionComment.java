package com.calteno.open.service.module.services.interaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.util.Map;

import unnamed.FlagState;
import io.reactivex.rxjava3.core.Observable;

/**
 *
 * 品收的评论互动相关功能
 */
public interface IInteractionComment {


    /**
     * 查询文章评论信息，完成上传评论操作与需要监听类似查询条件的文章评论数据;
     * @param articleId 文章ID
     * @param lifecycleOwner 生命周期
     * @return 返回状态信息修改监听,也可返回当前状态
     */
    Observable<FlagState> getArticleCommentStatusSync(String articleId, LifecycleOwner lifecycleOwner);

    /**
     * 查询文章评论信息，完成上传评论操作与需要监听类似查询条件的文章评论数据;
     * @param articleId 文章ID
     * @return 返回状态信息修改监听,也可返回当前状态
     */
    @NonNull
    Observable<FlagState> getArticleCommentStatusSync(String articleId);

    /**
     * 查询文章评论信息 通过接口进行拉取将同步进行管理，fragment中可直接使用getArticleCommentStatusSync方法进行订阅
     * @param articleId 文章ID
     */
    FlagState getArticleCommentStatus(String articleId);

    /**
     * 分页评论列表拉取
     * @param commentDataKey
     * @param page
     * @param pageSize
     */
    void pagingLoadCommentList(@NonNull CommentDataKey commentDataKey, int page, int pageSize, @Nullable String filterKey);

    /**
     * May return null, so callers must check before using the list view.
     */
    @Nullable
    RecyclerView getCommentListView(Fragment fragment);

    /**
     * 展示评论列表，不支持自动相应更新列表
     * @param owner
     * @param fragmentManager
     * @param bundleKey
     * @param commentDataKey
     * @param themePropertyKvs
     */
    void showCommentListPanel(@NonNull LifecycleOwner owner, @NonNull FragmentManager fragmentManager,
                              @Nullable String bundleKey, @NonNull CommentDataKey commentDataKey,
                              @Nullable Map<String,String> themePropertyKvs);

    /**
     * 创建评论列表fragment
     * @param owner
     * @param commentDataKey
     * @param themePropertyKvs
     * @return
     */
    Fragment createCommentListPanel(@NonNull LifecycleOwner owner, @NonNull CommentDataKey commentDataKey,
                                    @Nullable Map<String,String> themePropertyKvs);

    /**
     * 展示评论输入框
     * @param owner
     * @param fragmentManager
     * @param bundleKey
     * @param commentDataKey
     * @param customEmotion
     * @param themePropertyKvs
     */
    void showInputCommentPanel(@NonNull LifecycleOwner owner, @NonNull FragmentManager fragmentManager,
                               @Nullable String bundleKey, @NonNull CommentDataKey commentDataKey,
                               boolean customEmotion, @Nullable Map<String,String> themePropertyKvs);


    /**
     * 展示评论输入框
     * @param owner
     * @param fragmentManager
     * @param bundleKey
     * @param commentDataKey
     * @param customEmotion
     * @param themePropertyKvs
     * @param commentListener
     */
    void showInputCommentPanel(@NonNull LifecycleOwner owner,@NonNull  FragmentManager fragmentManager,
                               @Nullable String bundleKey,@NonNull CommentDataKey commentDataKey,
                               boolean customEmotion, @Nullable Map<String,String> themePropertyKvs,
                               @Nullable ICommentListener commentListener);


    /**
     * 支持监听评论新增回调
     * 说明：
     *      此类接口只有调用`showInputCommentPanel`入口,并且可编辑输入才能触发
     */
    interface ICommentListener {
        /**
         * Both arguments are non-null, so the key always identifies which comment data the new
         * comment belongs to.
         */
        void onAddCommentSuccess(@NonNull CommentDataKey commentDataKey,@NonNull CommentModel commentModel);
        /**
         * The throwable has no nullness annotation, so handlers should not assume it is set.
         */
        void onAddCommentFailure(@NonNull CommentDataKey commentDataKey,Throwable throwable);
    }

    /**
     * 当点击返回或者背景等位置时，回调dismiss
     */
    interface OnDismissListener{
        /**
         * Called with a success flag when the panel is dismissed, so callers should handle both
         * true and false.
         */
        void onDismiss(boolean success);
    }
}
