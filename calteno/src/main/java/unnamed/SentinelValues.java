/*
 * Holds two shared Symbol instances labelled NULL and DONE, exposed as plain static fields through
 * @JvmField.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class SentinelValues {
   @JvmField
   @NotNull
   public static final Symbol NULL_MARKER = new Symbol("NULL");
   @JvmField
   @NotNull
   public static final Symbol DONE_MARKER = new Symbol("DONE");
}
