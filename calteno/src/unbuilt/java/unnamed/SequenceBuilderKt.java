/*
 * Builds Kotlin sequences and iterators from a builder block. iterator makes one SequenceIterator
 * and sets its next step from the block. sequence wraps the block so that every iterator() call
 * goes back through iterator.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.BuilderInference;
import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public class SequenceBuilderKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> Iterator<T> iterator(@BuilderInference @NotNull final Function2<? super SequenceScope<? super T>, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SequenceIterator sequenceIterator = new SequenceIterator();
        // The same iterator is passed as both the second and the third argument of
        // IntrinsicsKt__IntrinsicsJvmKt.b, and the result becomes the iterator's next step.
        sequenceIterator.setNextStep(IntrinsicsKt__IntrinsicsJvmKt.b(block, sequenceIterator, sequenceIterator));
        return sequenceIterator;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> Sequence<T> sequence(@BuilderInference @NotNull final Function2<? super SequenceScope<? super T>, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return new Sequence<T>() {
            @Override
            @NotNull
            public Iterator<T> iterator() {
                // Each call builds a new SequenceIterator from the same block, so no two
                // iterations share an iterator and the sequence can be walked more than once.
                return SequenceBuilderKt.iterator(block);
            }
        };
    }
}
