/*
 * Holds two integer resource ids as constants, and the private constructor prevents instances.
 */
package unnamed;

public final class ResourceIds5 {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    private ResourceIds5() {
    }
}
