/*
 * Appends one element of any type to an Appendable: a supplied transform's text wins; otherwise
 * CharSequence and Character values are appended directly, and anything else goes through
 * String.valueOf.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppendableKt {
    public static final <T> void appendElement(@NotNull Appendable $receiver, T element, @Nullable Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter($receiver, "$this$appendElement");
        if (transform != null) {
            $receiver.append(transform.invoke(element));
            return;
        }
        // A null element also takes this branch, so append is called with a null CharSequence
        // instead of going through String.valueOf.
        if (element != null ? element instanceof CharSequence : true) {
            $receiver.append((CharSequence) element);
        } else if (element instanceof Character) {
            $receiver.append(((Character) element).charValue());
        } else {
            $receiver.append(String.valueOf(element));
        }
    }
}
