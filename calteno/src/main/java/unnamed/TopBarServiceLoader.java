/*
 * Creates a top bar for a given style. The ITopBarService implementations found by ExtensionLoader
 * are copied into a list once, at class initialization. createTopBar asks the first service whose
 * style matches to create the view, and returns null when none matches.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.home.ITopBar;
import com.calteno.open.service.module.services.home.ITopBarService;

import java.util.ArrayList;
import java.util.List;

public class TopBarServiceLoader {
    private static transient IpChange $ipChange;

    public static List<ITopBarService> services;

    static {
        // The list is filled once, and its order decides which of two services with the same style
        // wins.
        services = new ArrayList<ITopBarService>();
        for (ITopBarService service:
                ExtensionLoader.loadServices(ITopBarService.class)) {
             services.add(service);
        }
    }

    private TopBarServiceLoader() {
    }

    @Nullable
    public static ITopBar createTopBar(@NonNull Context context, int adapterStyle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50965")) {
            return (ITopBar) ipChange.ipc$dispatch("50965", new Object[]{context, adapterStyle});
        }
        for (ITopBarService service : services) {
            if (service.getStyle() == adapterStyle) {
                return service.initView(context);
            }
        }
        return null;
    }
}
