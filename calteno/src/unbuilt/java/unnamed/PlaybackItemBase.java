/*
 * Adds no members; it combines BaseInterval's behaviour with the Aho-Corasick Intervalable
 * interface, so instances can be passed wherever that interface is expected.
 */
package unnamed;

import org.ahocorasick.interval.Intervalable;

public class PlaybackItemBase extends BaseInterval implements Intervalable {

  public PlaybackItemBase() {
  }

}
