/*
 * Immutable pair of int values fixed at construction.
 */
package unnamed;

public final class Pair2 {

    public final int first;
    public final int second;

    public Pair2(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
