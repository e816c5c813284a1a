/*
 * Declares Interval as an Intervalable from org.ahocorasick, with no members of its own.
 */
package unnamed;

import org.ahocorasick.interval.Intervalable;

public class Interval implements Intervalable {
}
