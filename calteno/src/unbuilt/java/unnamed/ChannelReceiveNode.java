/*
 * Base linked-list node for channel receivers; its offer result is always
 * ChannelSymbols.OFFER_RESULT, and subclasses define resuming on close.
 */
package unnamed;

import kotlinx.coroutines.channels.ReceiveOrClosed;

import org.jetbrains.annotations.NotNull;

public abstract class ChannelReceiveNode<E> extends LinkedListNode implements ReceiveOrClosed<E> {
   @NotNull
   public Object getOfferResult() {
      return ChannelSymbols.OFFER_RESULT;
   }

   public abstract void resumeReceiveClosed(@NotNull ClosedNode<?> closed);
}
