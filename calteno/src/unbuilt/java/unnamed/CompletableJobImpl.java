/*
 * A coroutine job that is finished by hand: complete passes qd5.a to F, and completeExceptionally
 * wraps the throwable in an rj5 before passing it to F, both returning F's result. The constructor
 * calls A with the parent first, then computes hasScopedParentChain once and caches it, so the
 * walk reads parentHandle only after A has run. u() returns that cached value and v() always
 * returns true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompletableJobImpl extends JobSupport implements CompletableJob {
   public final boolean scopedParentChain;

   public CompletableJobImpl(@Nullable Job parent) {
      super(true);
      this.A(parent);
      this.scopedParentChain = this.hasScopedParentChain();
   }

   @Override
   public boolean complete() {
      return this.F(qd5.a);
   }

   @Override
   public boolean completeExceptionally(@NotNull Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      return this.F(new rj5(exception, false, 2, null));
   }

   // Walks up the parent handles; true as soon as a parent job answers u() with true
   public final boolean hasScopedParentChain() {
      Object handle = this.parentHandle;
      if (!(handle instanceof oj5)) {
         handle = null;
      }

      oj5 parentNode = (oj5)handle;
      if (parentNode != null) {
         JobSupport parentJob = (JobSupport)parentNode.d;
         if (parentJob != null) {
            // Each pass where u() is false moves to the next ancestor through its parentHandle;
            // the walk returns false once a handle is not an oj5 or its d is null.
            while(!parentJob.u()) {
               handle = parentJob.parentHandle;
               next: {
                  hasParent: {
                     if (!(handle instanceof oj5)) {
                        handle = null;
                     }

                     oj5 node = (oj5)handle;
                     if (node != null) {
                        parentJob = (JobSupport)node.d;
                        if (parentJob != null) {
                           break hasParent;
                        }
                     }

                     handle = null;
                     break next;
                  }

                  handle = parentJob;
               }

               if (handle == null) {
                  return false;
               }
            }

            return true;
         }
      }

      return false;
   }

   @Override
   public boolean u() {
      return this.scopedParentChain;
   }

   @Override
   public boolean v() {
      return true;
   }
}
