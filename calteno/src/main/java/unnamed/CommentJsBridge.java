/*
 * Exposes a JavaScript bridge action that opens the native comment list panel for an article. The
 * article is described by JSON taken from the page URL. The host page must be a FragmentActivity
 * that is also a LifecycleOwner. After the panel is shown, the bridge reports success to
 * JavaScript at once. The comment status is then fetched in the background and sent to the page as
 * an event.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CommentJsBridge extends BaseJsPlugin {

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        if ("showCommentDialog".equalsIgnoreCase(action)) {
            showCommentDialog(pluginContext);
            return true;
        }
        return super.execute(action, pluginContext);
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCCommentJSBridge";
    }

    /**
     * Checks run in order, and each failure is reported through context.fail before returning: the
     * comment service must exist, the host must supply both a lifecycle owner and a fragment
     * manager, the page URL must parse as JSON, and contentId must be non-empty.
     */
    public final void showCommentDialog(@NonNull final PluginContext context) {
        final IInteractionComment articleCommentService = ServiceManager.instance.getService(IInteractionComment.class);
        if (articleCommentService == null) {
            context.fail(Result.serviceNotExistFailure("评论服务IInteractionComment不存在").toJSONObject());
            return;
        }
        LifecycleOwner lifecycleOwner = null;
        if (context.getContext() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context.getContext();
        }
        FragmentManager fragmentManager = null;
        if (context.getContext() instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) context.getContext();
            fragmentManager = activity.getSupportFragmentManager();
        }

        if (lifecycleOwner == null || fragmentManager == null) {
            context.fail(Result.failure("当前页面不符合弹出评论弹窗").toJSONObject());
            return;
        }

        final String url = context.getPageUrl();
        final JSONObject param = JsonUtils2.parseJsonObject(url);
        if (param == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        final String contentId = param.optString("contentId");
        final String categoryId = param.optString("categoryId");
        if (StringUtils5.isEmpty(contentId)) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        // If sendCmtEnable is absent, writing comments stays enabled. The optional stat object is
        // converted to a map, or left null.
        final boolean enabled = param.optBoolean("sendCmtEnable", true);
        final JSONObject stat = param.optJSONObject("stat");
        final HashMap statMap = stat == null ? null : JsonUtils.toHashMap(stat.toString());
        final CommentDataKey commentDataKey = new CommentDataKey();
        commentDataKey.articleId = contentId;
        commentDataKey.itemCategoryId = categoryId;
        commentDataKey.enableWriteComment = enabled;
        // The panel tag includes the plugin context's hash code, so different plugin contexts get
        // different tags.
        articleCommentService.showCommentListPanel(
                lifecycleOwner,
                fragmentManager,
                "InputComment" + context.hashCode(),
                commentDataKey,
                statMap);
        fetchCommentStatusAndNotify(context, articleCommentService, contentId);
        // Success is reported as soon as the panel is requested; the status fetch started above
        // finishes later.
        context.success(Result.success().toJSONObject());
    }

    /**
     * 获取评论数
     * 并且在js页面触发事件
     */
    public final void fetchCommentStatusAndNotify(@NonNull final PluginContext pluginContext, @NonNull IInteractionComment articleCommentService, @NonNull final String contentId) {
        articleCommentService.getArticleCommentStatusSync(contentId)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy(pluginContext))
                .subscribe((articleCommentStatus) -> {
                    if (articleCommentStatus == null) {
                        return;
                    }
                    Map<String, Object> params = new HashMap<>(4);
                    params.put("contentId", contentId);
                    params.put("commentCount", articleCommentStatus.timestamp);

                    pluginContext.fireEvent2("onCommentInfoChangeEvent", PluginUtils2.mapToJsonString(params));
                }, e -> onArticleCommentStatusError(e));
    }

    private void onArticleCommentStatusError(Throwable e) {
        Logger4.logError(TAG, "getArticleCommentStatusSync..." + Logger4.getStackTraceString(e));
    }
}
