package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/** Random numbers in a range, from the start (included) up to the end (excluded); an empty range gives the start. */
public final class RandomUtil {

    private RandomUtil() {
    }

    public static int nextInt(int start, int end) {
        return end > start ? ThreadLocalRandom.current().nextInt(start, end) : start;
    }

    /** A random number of 0 or more, for a name that differs each time. */
    public static int next() {
        return ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE);
    }

    public static long nextLong(long start, long end) {
        return end > start ? ThreadLocalRandom.current().nextLong(start, end) : start;
    }
}
