/*
 * Holds integer constants, one per footer state name. The private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

public final class SrlFooterStringIds {
    public static final int srl_footer_failed = 2131821621;
    public static final int srl_footer_finish = 2131821622;
    public static final int srl_footer_loading = 2131821623;
    public static final int srl_footer_nothing = 2131821624;
    public static final int srl_footer_pulling = 2131821625;
    public static final int srl_footer_refreshing = 2131821626;
    public static final int srl_footer_release = 2131821627;

    private SrlFooterStringIds() {
    }
}
