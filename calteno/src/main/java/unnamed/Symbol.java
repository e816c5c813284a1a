/*
 * Wraps a non-null string as a symbol whose text form is exactly that string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Symbol {

	@NotNull
	public final String symbol;

	public Symbol(@NotNull String symbol) {
		// Rejects a null argument with an exception before it is stored.
		Intrinsics.checkNotNullParameter(symbol, "symbol");
		this.symbol = symbol;
	}

	@Override
	@NotNull
	public String toString() {
		return this.symbol;
	}
}
