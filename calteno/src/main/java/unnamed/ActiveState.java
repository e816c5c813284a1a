/*
 * Singleton marker implementing the coroutines NotCompleted interface; the private constructor
 * keeps ACTIVE as the only instance, printed as Active.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

import org.jetbrains.annotations.NotNull;

public final class ActiveState implements NotCompleted {
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }

    private ActiveState() {
    }
}
