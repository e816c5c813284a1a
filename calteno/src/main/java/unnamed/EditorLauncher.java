package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.editor.TextEditorConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the manuscript editor (/editor/produce) on a draft. The page config carries listeners
 * that JSON cannot hold, so it stays here under its tag, and the page gets the tag beside the
 * draft's JSON ("data").
 */
public class EditorLauncher {
    private static final EditorLauncher INSTANCE = new EditorLauncher();

    public final Map<String, TextEditorConfig> configs = new HashMap<>();

    public static EditorLauncher getInstance() {
        return INSTANCE;
    }

    public void openEditor(@NonNull TextEditorConfig config, DraftBean draftBean) {
        configs.put(config.getTag(), config);
        CRouter.postcardForPath("/editor/produce")
                .withString("data", JsonUtils.toJson(draftBean == null ? new DraftBean() : draftBean))
                .withString("tag", config.getTag())
                .navigation();
    }
}
