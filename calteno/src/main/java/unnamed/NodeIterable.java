/*
 * Abstract Iterable over N whose Immutable annotation names N as contained type.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.Immutable;

@Beta
@Immutable(containerOf = { "N" })
public abstract class NodeIterable<N> implements Iterable<N> {
}
