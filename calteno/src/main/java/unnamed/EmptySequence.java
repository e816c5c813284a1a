/*
 * Provides one shared Kotlin sequence that yields no elements; its iterator is Kotlin's empty
 * iterator.
 */
package unnamed;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, DropTakeSequence {
   @NotNull
   public static final EmptySequence EMPTY = new EmptySequence();

   private EmptySequence() {
   }

   @Override
   @NotNull
   public Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   /**
    * Dropping or taking any count from an empty sequence is still empty, so both return the shared
    * instance whatever n is.
    */
   @Override
   @NotNull
   public EmptySequence drop(int n) {
      return EMPTY;
   }

   @Override
   @NotNull
   public EmptySequence take(int n) {
      return EMPTY;
   }
}
