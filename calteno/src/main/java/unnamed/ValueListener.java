package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * A listener for watching value updates.
 *
 * @param <S> value state
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ValueListener<S> {

    /**
     * Will be called when listener start receiving update. Generally where callback doing
     * initialization
     */
    public void onStart() {
        // empty implement
    }

    /**
     * Will be called when has an update after listener been registered successfully.
     *
     * @param state keep the latest reference
     */
    public abstract void onUpdate(@NonNull S state);

}
