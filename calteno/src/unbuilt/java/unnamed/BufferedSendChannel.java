/*
 * Channel variant whose sends fall back to buffering when no receiver takes the element directly.
 * offerInternal and registerSelectSend both retry until they succeed or hit a closed channel; for
 * select, they also stop when the clause is already selected. Any other outcome throws
 * IllegalStateException. The fixed flags mark it as buffered and neither conflated nor rendezvous.
 */
package unnamed;

import kotlinx.coroutines.channels.ReceiveOrClosed;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;

public class BufferedSendChannel<E> extends ChannelBase<E> {

    @Override
    @NotNull
    public Object offerInternal(E element) {
        Object result;
        while (true) {
            result = super.offerInternal(element);
            if (result == ChannelResults.OFFER_SUCCESS) {
                return ChannelResults.OFFER_SUCCESS;
            }
            // Anything besides success or failure must be a closed marker, which is checked after
            // the loop.
            if (result != ChannelResults.OFFER_FAILED) {
                break;
            }
            // a null receiver means the element was buffered
            ReceiveOrClosed<?> receiver = sendBuffered(element);
            if (receiver == null) {
                return ChannelResults.OFFER_SUCCESS;
            }

            // Any other non-null receiver sends the loop back for another direct offer.
            if (receiver instanceof ClosedMarker) {
                return receiver;
            }
        }

        if (!(result instanceof ClosedMarker)) {
            String message = "Invalid offerInternal result " + result;
            throw new IllegalStateException(message.toString());
        } else {
            return result;
        }
    }

    @Override
    @NotNull
    public Object registerSelectSend(E element, @NotNull SelectInstance<?> select) {
        Object result;
        do {
            // When a receiver or closed marker is present, the base class registers the send.
            // Otherwise the select tries to commit a buffered send atomically, and a null result
            // counts as success.
            if (hasReceiveOrClosed()) {
                result = super.registerSelectSend(element, select);
            } else {
                result = select.performAtomicTrySelect(describeSendBuffered(element));
                if (result == null) {
                    result = ChannelResults.OFFER_SUCCESS;
                }
            }
            // An already selected clause is passed back as is, without sending.
            if (result == SelectMarkers.alreadySelected()) {
                return SelectMarkers.alreadySelected();
            }

            if (result == ChannelResults.OFFER_SUCCESS) {
                return ChannelResults.OFFER_SUCCESS;
            }
        } while (result == ChannelResults.OFFER_FAILED);

        if (!(result instanceof ClosedMarker)) {
            String message = "Invalid result " + result;
            throw new IllegalStateException(message.toString());
        }
        return result;
    }

    @Override
    public final boolean isBufferedSend() {
        return true;
    }

    @Override
    public final boolean isBufferedOffer() {
        return true;
    }

    @Override
    public final boolean isConflatedSend() {
        return false;
    }

    @Override
    public final boolean isRendezvous() {
        return false;
    }
}
