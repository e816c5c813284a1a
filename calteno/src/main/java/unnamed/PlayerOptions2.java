/*
 * Carries flags and an index on top of ChannelInitConfig; autoPlay, enabled and visible start
 * true, selected false.
 */
package unnamed;

public class PlayerOptions2 extends ChannelInitConfig {
    public boolean autoPlay = true;
    public boolean enabled = true;
    public int index = 0;
    public boolean selected;
    public boolean visible = true;
}
