/*
 * Yields chars from first toward last, moving by a signed step. The constructor decides from the
 * sign of step whether the range has any element. nextChar returns the current value and advances;
 * when it returns end it clears hasNextFlag instead of advancing.
 */
package unnamed;

import kotlin.collections.CharIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class CharRangeIterator extends CharIterator {
   public final int step;
   public final int end;
   public boolean hasNextFlag;
   public int nextValue;

   public CharRangeIterator(char first, char last, int step) {
      this.step = step;
      this.end = last;
      boolean hasElements;
      if (this.step > 0) {
         hasElements = Intrinsics.compare(first, last) <= 0;
      } else {
         hasElements = Intrinsics.compare(first, last) >= 0;
      }

      this.hasNextFlag = hasElements;
      // When the range is empty, nextValue is set to end, so nextChar() throws at once.
      this.nextValue = !this.hasNextFlag ? this.end : first;
   }

   @Override
   public boolean hasNext() {
      return this.hasNextFlag;
   }

   @Override
   public char nextChar() {
      int value = this.nextValue;
      // Reaching end returns it as the last value and ends the iteration. For example, 'a' to 'c'
      // with step 1 yields a, b, c, and the following call throws.
      if (value == this.end) {
         if (!this.hasNextFlag) {
            throw new NoSuchElementException();
         }

         this.hasNextFlag = false;
      } else {
         this.nextValue = this.step + value;
      }

      return (char)value;
   }
}
