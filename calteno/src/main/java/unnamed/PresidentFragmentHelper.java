/*
 * Static helpers that take an IPresidentFragment request to attach it, detach it, or look up its
 * Fragment.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteno.open.service.module.services.president.IPresidentFragment;

public final class PresidentFragmentHelper
{
    public static void attachPresident(IPresidentFragment request) {

    }

    public static void detachPresident(IPresidentFragment request) {

    }

    /**
     * Callers must handle a null result; the body shown here always returns null.
     */
    @Nullable
    public static Fragment findFragment(IPresidentFragment request) {
        return null;
    }
}
