/*
 * Opens the voice search page through CRouter with the hint, the search scope, the tip content
 * stored under "search_audio_tips" in AguaManagerImpl and a start-for-result flag, navigating with
 * the caller's request code.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.calteno.open.framework.router.CRouter;

public class VoiceSearchRouter {
    private VoiceSearchRouter() {
    }

    public static void startSearchVoice(@NonNull Activity activity, String hint, String searchScope, int requestCode) {
        CRouter.postcardForPath("/speech/search_voice_page")
                .withString("hint", hint)
                .withString("jsonContent", AguaManagerImpl.getInstance().getValue("search_audio_tips"))
                .withString("searchScope", searchScope)
                .withBoolean("is_start_for_result", true)
                .navigation(activity, requestCode);
    }
}
