/*
 * Adds tree walking to java.io.File: walk builds a FileTreeWalk from a start file and a direction,
 * and walkBottomUp calls it with BOTTOM_UP.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

import kotlin.io.FileWalkDirection;

import org.jetbrains.annotations.NotNull;

public class FileWalkKt extends FileWalkBase {
   @NotNull
   public static final FileTreeWalk walk(@NotNull File $this$walk, @NotNull FileWalkDirection direction) {
      // Null arguments are rejected here, before any walker is built.
      Intrinsics.checkParameterIsNotNull($this$walk, "$this$walk");
      Intrinsics.checkParameterIsNotNull(direction, "direction");
      return new FileTreeWalk($this$walk, direction);
   }

   @NotNull
   public static final FileTreeWalk walkBottomUp(@NotNull File $this$walkBottomUp) {
      Intrinsics.checkParameterIsNotNull($this$walkBottomUp, "$this$walkBottomUp");
      return walk($this$walkBottomUp, FileWalkDirection.BOTTOM_UP);
   }
}
