/*
 * Groups static notification methods for a speech RequestCallback, one per kind of payload. The
 * payloads are raw and recorded audio bytes, volume, and several kinds of text: recognized,
 * session, task, final, partial, error, result and status. Each method takes the callback, then
 * its payload, then an int code. The shown bodies contain no statements, so calling them leaves
 * the callback untouched.
 */
package unnamed;

import com.calteno.open.speech.base.api.request.RequestCallback;

public final class SpeechCallbackNotifier {
    public static void notifyAudioBytes(final RequestCallback requestCallback, final byte[] array, final int code) {
    }

    public static void notifyRecordedAudio(final RequestCallback requestCallback, final byte[] array, final int code) {
    }

    /**
     * Volume is the only notification that takes a float and no code.
     */
    public static void notifyVolume(final RequestCallback requestCallback, final float volume) {
    }

    public static void notifyRecognizedText(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifySessionText(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifyTaskText(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifyFinalText(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifyPartialText(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifyErrorMessage(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifyResultText(final RequestCallback requestCallback, final String str, final int code) {
    }

    public static void notifyStatusText(final RequestCallback requestCallback, final String str, final int code) {
    }
}
