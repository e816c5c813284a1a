/*
 * Observable that, on each subscription, asks the supplier for a Throwable and delivers it to the
 * observer as an immediate error.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ErrorSupplierObservable<T> extends b95<T> {

    public final Supplier<? extends Throwable> errorSupplier;

    public ErrorSupplierObservable(Supplier<? extends Throwable> supplier) {
        this.errorSupplier = supplier;
    }

    @Override
    public void R(Observer<? super T> observer) {
        Throwable error;
        try {
            error = ExceptionHelper.c(this.errorSupplier.get(), "Supplier returned a null Throwable.");
        } catch (Throwable supplierError) {
            // If the supplier itself throws, that exception is passed to g95.b and becomes the
            // error delivered instead.
            Throwable thrown = supplierError;
            g95.b(thrown);
            error = thrown;
        }
        // Hands the observer an empty disposable, then signals the error, so it never receives any
        // items.
        EmptyDisposable.error(error, observer);
    }
}
