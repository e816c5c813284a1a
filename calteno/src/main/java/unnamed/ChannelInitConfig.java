package unnamed;

/**
 * What a channel pager hands to each page it creates. The pages only test its kind
 * (PlayerOptions2 carries the player flags); the base holds nothing itself.
 */
public class ChannelInitConfig {
}
