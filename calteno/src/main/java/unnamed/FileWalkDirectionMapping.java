/*
 * Builds a static table, sized by the number of FileWalkDirection constants and indexed by
 * ordinal, that turns TOP_DOWN into 1 and BOTTOM_UP into 2 for switch cases.
 */
package unnamed;

import kotlin.io.FileWalkDirection;

// Maps FileWalkDirection constants to switch case indices
public final class FileWalkDirectionMapping {
    public static final int[] $SwitchMap$kotlin$io$FileWalkDirection = new int[FileWalkDirection.values().length];

    static {
        $SwitchMap$kotlin$io$FileWalkDirection[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$kotlin$io$FileWalkDirection[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
    }
}
