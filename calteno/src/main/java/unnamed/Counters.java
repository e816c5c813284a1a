/*
 * Holds three public mutable int counters with no behavior of their own.
 */
package unnamed;

public class Counters {
    public int first;
    public int second;
    public int third;
}
