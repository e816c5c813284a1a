/*
 * Groups static title-bar helpers that take an ITitleBarService, with configure also receiving a
 * StateHolder2 and setAlpha an alpha value.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.calteno.unified.web.style.title.ITitleBarService;

public final class TitleBarHelper {

    public static void configure(@NonNull ITitleBarService ts, StateHolder2 state) {

    }

    public static void setAlpha(@IntRange(from = 0, to = 255) ITitleBarService ss, int alpha) {

    }
}
