/*
 * Looks up a named capturing group through java.util.regex. This works only when the MatchResult
 * is a Matcher; any other MatchResult makes findNamedGroup throw UnsupportedOperationException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdkNamedGroupSupport extends SuppressedExceptionStrategy {
    @Override
    @Nullable
    public MatchGroup findNamedGroup(@NotNull MatchResult matchRes, @NotNull String groupName) {
        MatchResult candidate;
        Intrinsics.checkNotNullParameter(matchRes, "matchResult");
        Intrinsics.checkNotNullParameter(groupName, "name");
        if (matchRes instanceof Matcher) {
            candidate = matchRes;
        } else {
            candidate = null;
        }
        Matcher matcher = (Matcher) candidate;
        if (matcher != null) {
            // Matcher.end is exclusive, so one is subtracted to get an inclusive range. For
            // example, a group matching "ab" at index 3 gives start 3 and end 5, so the range is
            // 3..4.
            IntRange groupRange = new IntRange(matcher.start(groupName), matcher.end(groupName) - 1);
            // A group that did not take part in the match reports a start of -1, so null is
            // returned instead of a MatchGroup.
            if (groupRange.getStart().intValue() >= 0) {
                String group = matcher.group(groupName);
                Intrinsics.checkNotNullExpressionValue(group, "matcher.group(name)");
                return new MatchGroup(group, groupRange);
            }
            return null;
        }
        throw new UnsupportedOperationException("Retrieving groups by name is not supported on this platform.");
    }

    @Override
    @NotNull
    public ih5 createGroupCollection() {
        return new ThreadLocalRandomSource();
    }
}
