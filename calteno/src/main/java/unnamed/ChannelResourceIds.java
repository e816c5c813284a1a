/*
 * Holds one integer resource id constant in a class that cannot be instantiated.
 */
package unnamed;

public final class ChannelResourceIds {

    public static final int system_default_channel  = 2131821885;

    private ChannelResourceIds() {
    }
}
