/*
 * Hands out increasing int ids, starting at 1, from one shared atomic counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自增Id生成器
 */
public final class IdGenerator {
   public final static AtomicInteger counter = new AtomicInteger(0);

   public static int nextId() {
      return counter.incrementAndGet();
   }

}
