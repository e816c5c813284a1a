/*
 * Reads boolean switches from the "common_config" dictionary of the AguaManagerImpl singleton, and
 * each switch defaults to true when its key is absent.
 */
package unnamed;

public class ConfigSwitches {

    public static boolean isLikeEffectDownloadEnabled() {
        return AguaManagerImpl.getInstance().getDictValue("common_config", "key_like_effect_download_enable", Boolean.TRUE).booleanValue();
    }

    public static boolean isInteractionCountShown() {
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_show_interaction_count", Boolean.TRUE).booleanValue();
    }

    /**
     * Reads the same "is_show_interaction_count" key as the general and detail methods, so the
     * list value always equals theirs.
     */
    public static boolean isInteractionCountShownInList() {
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_show_interaction_count", Boolean.TRUE).booleanValue();
    }

    public static boolean isInteractionCountShownInDetail() {
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_show_interaction_count", Boolean.TRUE).booleanValue();
    }
}
