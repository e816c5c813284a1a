/*
 * A name and value pair that describes one format option for the player.
 */
package cn.ixtato.player.media.option;

public interface AvFormatOption {
    String getName();
    String getValue();
}
