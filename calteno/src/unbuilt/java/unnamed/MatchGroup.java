/*
 * Immutable value pairing a matched string with its IntRange2 range, compared and hashed on both
 * fields together.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchGroup {
   @NotNull
   public final String value;
   @NotNull
   public final IntRange2 range;

   public MatchGroup(@NotNull String value, @NotNull IntRange2 range) {
      this.value = value;
      this.range = range;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same instance is equal at once; otherwise the other object must be a MatchGroup whose
      // value and range both compare equal.
      if(this != other) {
         if(other instanceof MatchGroup) {
            MatchGroup group = (MatchGroup)other;
            if(Intrinsics.areEqual(this.value, group.value) && Intrinsics.areEqual(this.range, group.range)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String value = this.value;
      // Hash is value.hashCode() * 31 + range.hashCode(), with a null field counted as 0.
      int result = ((value != null?value.hashCode():0) * 31);
      IntRange2 range = this.range;
      return result + (range != null?range.hashCode():0);
   }

   @Override
   @NotNull
   public String toString() {
      return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
   }
}
