/*
 * Reads comment-related switches and limits from the "common_config" group through
 * AguaManagerImpl, with one static getter per key. Each getter first asks AndroidInstantRuntime
 * whether $ipChange handles it and, if so, returns the dispatched result instead of doing the
 * lookup.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CommentConfig {

    /**
     * Shared by all getters; while support returns false for it, each getter falls through to its
     * dictionary lookup.
     */
    private static transient IpChange $ipChange;

    public static int getMaxCommentLength() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34469")) {
            return ((Integer) ipChange.ipc$dispatch("34469", new Object[0])).intValue();
        }
        // Passes 2000 along with the send_comment_max_length key and unboxes the Integer it gets
        // back.
        return AguaManagerImpl.getInstance().getDictValue("common_config", "send_comment_max_length", 2000).intValue();
    }

    public static boolean isArticleCommentCopyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34474")) {
            return ((Boolean) ipChange.ipc$dispatch("34474", new Object[0])).booleanValue();
        }
        // The boolean getters all pass Boolean.TRUE with their key, so each switch follows the
        // same lookup pattern and differs only in the key name.
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_article_comment_copy_enable", Boolean.TRUE).booleanValue();
    }

    public static boolean isArticleReplyCopyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34479")) {
            return ((Boolean) ipChange.ipc$dispatch("34479", new Object[0])).booleanValue();
        }
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_article_reply_copy_enable", Boolean.TRUE).booleanValue();
    }

    public static boolean isInputPasteEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34483")) {
            return ((Boolean) ipChange.ipc$dispatch("34483", new Object[0])).booleanValue();
        }
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_input_paste_enable", Boolean.TRUE).booleanValue();
    }

    public static boolean isLiveInputPasteEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34488")) {
            return ((Boolean) ipChange.ipc$dispatch("34488", new Object[0])).booleanValue();
        }
        // This key is separate from is_input_paste_enable, so live input paste is switched
        // independently of ordinary input paste.
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_live_input_paste_enable", Boolean.TRUE).booleanValue();
    }

    public static boolean isSyncReplayCountEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34492")) {
            return ((Boolean) ipChange.ipc$dispatch("34492", new Object[0])).booleanValue();
        }
        return AguaManagerImpl.getInstance().getDictValue("common_config", "enable_sync_replay_cnt", Boolean.TRUE).booleanValue();
    }
}
