package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.editor.PageEntranceConfig;
import com.calteno.open.service.module.services.editor.TextEditorConfig;

/**
 * Hands a finished draft on from the manuscript editor: the page config that opened the editor
 * (kept by EditorLauncher under the page's "tag") decides where it goes, e.g. the preview. A
 * closed page gives its config up.
 */
public class DraftSaveManager {
    private static final DraftSaveManager INSTANCE = new DraftSaveManager();

    public static DraftSaveManager getInstance() {
        return INSTANCE;
    }

    public void saveDraft(@NonNull Activity activity, @NonNull DraftBean draftBean) {
        TextEditorConfig config = ThumbnailDecoder.getTextEditorConfig(activity.getIntent().getExtras());
        PageEntranceConfig.IPageEntranceListener listener = config == null ? null : config.getPageEntranceListener();
        if (listener != null) {
            listener.onMoreViewClick(activity, draftBean);
        }
    }

    public void onPageClose(@NonNull Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            EditorLauncher.getInstance().configs.remove(extras.getString("tag"));
        }
    }
}
