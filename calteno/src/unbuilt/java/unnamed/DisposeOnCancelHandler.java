/*
 * Coroutine task that disposes its DisposableHandle when invoked. invoke casts its argument to
 * Throwable and calls handleError, which ignores the cause and disposes the handle, then returns
 * KotlinUnit.INSTANCE.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancelHandler extends BaseCoroutineTask {
    public final DisposableHandle handle;

    public DisposeOnCancelHandler(@NotNull DisposableHandle handle) {
        super();
        this.handle = handle;
    }

    @Override
    public void handleError(@Nullable Throwable cause) {
        handle.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // A non-null argument that is not a Throwable raises ClassCastException here.
        this.handleError((Throwable) cause);
        return KotlinUnit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "DisposeOnCancel[" + handle + "]";
    }
}
