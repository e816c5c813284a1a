/*
 * Provides process-wide RxJava schedulers for io, computation, new-thread, single and trampoline
 * work, built like the library's defaults but as separate instances. Each default is created
 * through an RxJavaPlugins init hook that receives a supplier. The supplier reaches a holder class
 * whose static field builds the scheduler when that class is first loaded. The getters pass the
 * stored scheduler through the matching RxJavaPlugins on-hook at every call, so a hook installed
 * later can still swap the result; reading the public fields skips that step.
 */
package unnamed;


import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Supplier;

public final class RxSchedulers {

    private RxSchedulers() {
        // Throwing here also blocks instantiation through reflection.
        throw new IllegalStateException("No instances!");
    }

    @NonNull
    public static final Scheduler io = RxJavaPlugins.initIoScheduler(new IoSupplier());
    @NonNull
    public static final Scheduler computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    @NonNull
    public static final Scheduler newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    @NonNull
    public static final Scheduler trampoline = TrampolineScheduler.instance();
    @NonNull
    public static final Scheduler single = RxJavaPlugins.initSingleScheduler(new SingleSupplier());

    @NonNull
    public static Scheduler getComputation() {
        // With no hook set, the stored field is returned unchanged.
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    @NonNull
    public static Scheduler getNewThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThread);
    }

    @NonNull
    public static Scheduler getIo() {
        return RxJavaPlugins.onIoScheduler(io);
    }

    public static final class IoSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            // Returning the holder field defers building the scheduler until the supplier is
            // actually asked.
            return IoHolder.DEFAULT;
        }
    }

    public static final class ComputationSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return ComputationHolder.DEFAULT;
        }
    }

    public static final class NewThreadSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return NewThreadHolder.DEFAULT;
        }
    }

    public static final class SingleSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return SingleHolder.DEFAULT;
        }
    }

    // Holders create each default scheduler lazily on first access.
    public static final class SingleHolder {
        public static final Scheduler DEFAULT = new SingleScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler DEFAULT = new NewThreadScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler DEFAULT = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler DEFAULT = new IoScheduler();
    }
}
