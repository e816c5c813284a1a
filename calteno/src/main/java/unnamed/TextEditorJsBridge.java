/*
 * Serves JavaScript calls for a text editor. execute maps action names to handlers and passes any
 * other action to the base plugin. The "open" action parses the page URL string as JSON into an
 * entrance config, builds a draft from it and asks the editor service to open. "loadImage" turns a
 * path into an image URL, and "close" closes the editor pages. Each handler answers through the
 * plugin context with a Result converted to JSON.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.editor.ITextEditorService;
import com.calteno.open.service.module.services.editor.PageEntranceConfig;
import com.calteno.open.service.module.services.editor.TextEditorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TextEditorJsBridge extends BaseJsPlugin {

    @Nullable
    public final TextEditorConfig buildTextEditorConfig(ITextEditorService serviceImpl, String pageUrl) {
        // The pageUrl text is parsed as JSON, not as a URL. A null config or an empty more link
        // returns null, which openTextEditor reports as an illegal argument.
        PageEntranceConfig pageEntranceConfig = JsonUtils.fromJson(pageUrl, PageEntranceConfig.class);

        if (pageEntranceConfig == null || StringUtils5.isEmpty(pageEntranceConfig.getMoreLink())) {
            Logger4.error(TextEditorJsBridge.class.getName(),"openTextEditor...PageEntranceConfig is null");
            return null;
        }

        // When the editor asks for a preview, the preview is serialized through the service and
        // passed as "user_data" to the route built from the more link. The listener returns true
        // even when no route could be built.
        pageEntranceConfig.setPageEntranceListener((activity, previewEntity) -> {
            String previewJson = serviceImpl.toPreviewInfoJson(previewEntity);
            Postcard pageEntrancePostcard = RouterUris.buildPostcard(Uri.parse(pageEntranceConfig.getMoreLink()));
            if (pageEntrancePostcard != null) {
                pageEntrancePostcard.withString("user_data", previewJson);
                pageEntrancePostcard.navigation();
            }
            return true;
        });
        // Each config gets a fresh random id, and draft saving is turned off.
        TextEditorConfig textEditorConfig = new TextEditorConfig(UUID.randomUUID().toString());
        textEditorConfig.pageEntranceConfig = pageEntranceConfig;
        textEditorConfig.canSaveDraft = false;
        return textEditorConfig;
    }

    /**
     * Always returns a non-null bean. The title is copied even when the content is empty, but the
     * manuscript is built only when content is present. Images and videos are copied into new
     * lists only when they are non-empty.
     */
    public final DraftBean buildDraftBean(TextEditorConfig textEditorConfig) {
        DraftBean draftBean = new DraftBean();
        if (textEditorConfig == null) {
            return draftBean;
        }
        PageEntranceConfig.Draft draft = textEditorConfig.getDraft();
        if (draft == null) {
            return draftBean;
        }

        draftBean.draftTitle = draft.title;
        if (StringUtils5.isEmpty(draft.getContent())) {
            return draftBean;
        }
        ManuscriptEntity manuscriptEntity = new ManuscriptEntity();
        manuscriptEntity.content = draft.getContent();
        if (!CollectionUtils3.isCollectionEmpty(draft.getImages())) {
            manuscriptEntity.images = new ArrayList<>(draft.getImages());
        }
        if (!CollectionUtils3.isCollectionEmpty(draft.getVideos())) {
            manuscriptEntity.videos = new ArrayList<>(draft.getVideos());
        }
        draftBean.manuscriptContent = manuscriptEntity;
        return draftBean;
    }

    public final void openTextEditor(@NonNull PluginContext pluginContext) {
        // An empty page URL fails before any service lookup.
        if(StringUtils5.isEmpty(pluginContext.getPageUrl())) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        ITextEditorService textEditorService = ServiceManager.instance.getService(ITextEditorService.class);
        if (textEditorService != null) {
            TextEditorConfig textEditorConfig = buildTextEditorConfig(textEditorService, pluginContext.getPageUrl());
            if (textEditorConfig == null) {
                pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
                return;
            }
            DraftBean draftBean = buildDraftBean(textEditorConfig);

            textEditorService.openTextEditor(textEditorConfig, draftBean);
            pluginContext.success(Result.success().toJSONObject());
        } else {
            // The call is answered with a failure before the assertion runs.
            pluginContext.fail(Result.serviceNotExistFailure("ITextEditorService not exist.").toJSONObject());
            AssertUtil.failWith("ITextEditorService not exist");
        }
    }

    public final void loadImage(@NonNull PluginContext pluginContext) {
        String path = null;
        try {
            // Malformed JSON is swallowed and leaves path null. A missing "path" key gives an
            // empty string from optString. Both end in the illegal-argument failure.
            JSONObject jsonObject = new JSONObject(pluginContext.getPageUrl());
            path = jsonObject.optString("path");
        } catch (JSONException ignore) {}

        if (StringUtils5.isEmpty(path)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        // Non-http paths are converted to a local image URL, and the result is returned under
        // "src".
        if (!ImageUrls.isHttpUrl(path)) {
            path = ImageUrls.toLocalImageUrl(path);
        }

        Map<String, String> map = new HashMap<>(2);
        map.put("src", path);
        pluginContext.success(Result.success(map).toJSONObject());
    }

    public final void closeEditor(@NonNull PluginContext pluginContext) {
        ITextEditorService textEditorService = ServiceManager.instance.getService(ITextEditorService.class);
        if (textEditorService != null) {
            textEditorService.closeEditorPages();
        }
        // Reports success even when the editor service is absent.
        pluginContext.success(Result.success().toJSONObject());
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCTextEditorJSBridge";
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        // The first three actions match case-insensitively. "playLocalVideo" needs exact case and
        // is forwarded to VideoJsBridge.
        if ("open".equalsIgnoreCase(action)) {
            openTextEditor(pluginContext);
            return true;
        } else if ("loadImage".equalsIgnoreCase(action)) {
            loadImage(pluginContext);
            return true;
        } else if ("close".equalsIgnoreCase(action)) {
            closeEditor(pluginContext);
            return true;
        } else if ("playLocalVideo".equals(action)) {
            VideoJsBridge.openPlayer(pluginContext);
            return true;
        }
        return super.execute(action, pluginContext);
    }
}
