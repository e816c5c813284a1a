/*
 * Static regex helpers over java.util.regex. They return a match result from a given index or for
 * the whole input, turn a match or a group into an IndexRange built from start and end, and OR
 * flag values together. Each public short name delegates to a longer-named method.
 */
package unnamed;

import java.util.regex.Matcher;

import kotlin.text.FlagEnum;
import kotlin.text.MatchResult;
import kotlin.text.MatcherMatchResult;

public final class RegexMatchUtils {
   public static final MatchResult findAt(Matcher $this$findAt, int index, CharSequence input) {
      return findAtIndex($this$findAt, index, input);
   }

   public static final MatchResult matchEntire(Matcher $this$matchEntire, CharSequence input) {
      return matchWhole($this$matchEntire, input);
   }

   public static final IndexRange toIntRange(java.util.regex.MatchResult $this$toIntRange) {
      return rangeOf($this$toIntRange);
   }

   public static final IndexRange toIntRange(java.util.regex.MatchResult $this$toIntRange, int groupIndex) {
      return rangeOfGroup($this$toIntRange, groupIndex);
   }

   public static final int combineFlags(Iterable flags) {
      return sumFlags(flags);
   }

   /**
    * Searches from index onward and returns null when nothing is found; the result wraps the
    * matcher and the input.
    */
   public static final MatchResult findAtIndex(Matcher matcher, int index, CharSequence input) {
      return !matcher.find(index) ? null : new MatcherMatchResult(matcher, input);
   }

   /**
    * Succeeds only if the entire input matches; otherwise returns null.
    */
   public static final MatchResult matchWhole(Matcher matcher, CharSequence input) {
      return !matcher.matches() ? null : new MatcherMatchResult(matcher, input);
   }

   /**
    * Passes start and end to IndexRanges.until; for a match at offsets 2 to 5, the range is built
    * from 2 and 5.
    */
   public static final IndexRange rangeOf(java.util.regex.MatchResult $this$range) {
      return IndexRanges.until($this$range.start(), $this$range.end());
   }

   public static final IndexRange rangeOfGroup(java.util.regex.MatchResult $this$range, int groupIndex) {
      return IndexRanges.until($this$range.start(groupIndex), $this$range.end(groupIndex));
   }

   /**
    * Bitwise OR of each flag's value, so duplicates add nothing and an empty iterable gives 0; for
    * example, values 2 and 8 give 10.
    */
   public static final int sumFlags(Iterable<? extends FlagEnum> flags) {
      int i = 0;

      for (FlagEnum e : flags) {
         i |= e.getValue();
      }

      return i;
   }
}
