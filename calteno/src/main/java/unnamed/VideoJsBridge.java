/*
 * Exposes one action to JavaScript, under the name TOCVideoJSBridge, that opens a simple video
 * player page. execute routes playVideo to openPlayer and passes every other action to the base
 * plugin. openPlayer reports success or failure back through the plugin context.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;

/**
 *<b>：</b>JS调用端上视频播放插件
 *<br /><br />
 */
@Deprecated
public class VideoJsBridge extends BaseJsPlugin {

    public static void openPlayer(@NonNull final PluginContext context) {
        // The page URL string is parsed as JSON into the entity; a null result fails with that
        // string as the message.
        ManuscriptVideoEntity entity = JsonUtils.parse(context.getPageUrl(), ManuscriptVideoEntity.class);
        if (entity == null) {
            context.fail(Result.failure(context.getPageUrl()).toJSONObject());
            return;
        }
        // Only an http URL or an existing local path passes; the path is turned into a file URL
        // before routing.
        if (!ImageUrls.isHttpUrl(entity.url) && !FileUtils6.exists(entity.url)) {
            context.fail(Result.failure(entity.url + "文件不存在").toJSONObject());
            return;
        }

        ARouter.getInstance().build("/video/simple_player")
                .withString("url", PluginUtils2.toLocalFileUrl(entity.url))
                .withString("cover", ImageUrls.stripImagePrefix(entity.poster.url))
                .withString("title", "")
                .withLong("size", entity.length)
                .navigation();
        // Success is reported right after the navigation call returns.
        context.success(Result.success().toJSONObject());
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCVideoJSBridge";
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        if ("playVideo".equals(action)) {
            openPlayer(context);
            return true;
        } else {
            return super.execute(action, context);
        }
    }

}
