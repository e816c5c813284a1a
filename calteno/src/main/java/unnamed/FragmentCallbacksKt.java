/*
 * Four static methods that each take a fragment callbacks listener and a Fragment. Their bodies
 * are empty, so every call returns at once, with no effect on either argument and no check for
 * null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calteno.fragment.FragmentController;

public final class FragmentCallbacksKt {

    /**
     * The listener is the first parameter, so it reads like an extension function on
     * OnFragmentCallbacksListener. Nothing is dispatched to it here.
     */
    public static void dispatchAttached(@NonNull final FragmentController.OnFragmentCallbacksListener $this$dispatchAttached, final Fragment self) {
    }

    public static void dispatchCreated(@NonNull final FragmentController.OnFragmentCallbacksListener $this$dispatchCreated, final Fragment self) {
    }

    public static void dispatchResumed(@NonNull final FragmentController.OnFragmentCallbacksListener $this$dispatchResumed, final Fragment self) {
    }

    public static void dispatchDestroyed(@NonNull final FragmentController.OnFragmentCallbacksListener $this$dispatchDestroyed, final Fragment self) {
    }
}
