/*
 * Counts occurrences under a name, starting at 1 when created, so a new Counter already counts
 * one.
 */
package unnamed;

public class Counter {
    public String name;
    public int count;
    public Counter(String name) {
        this.name = name;
        this.count = 1;
    }

    public int getCount() {
        return count;
    }

    public void increment() {
        count++;
    }
}
