package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/** Random numbers in a range, from the start (included) up to the end (excluded); an empty range gives the start. */
public final class RandomUtil {

    private RandomUtil() {
    }

    public static int nextInt(int start, int end) {
        return end > start ? ThreadLocalRandom.current().nextInt(start, end) : start;
    }

    public static long nextLong(long start, long end) {
        return end > start ? ThreadLocalRandom.current().nextLong(start, end) : start;
    }
}
