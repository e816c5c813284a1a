package unnamed;

import android.content.Context;

import com.calteno.open.framework.router.IActionProvider;

/**
 * The shared init of routed action providers, which their init hands on to: an action provider
 * keeps no state of its own, so there is nothing to set up.
 */
public class RouterInitHelper {
    public static void init(IActionProvider provider, Context context) {
    }
}
