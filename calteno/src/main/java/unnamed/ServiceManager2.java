/*
 * Gives the app one shared ServiceManager2 that owns a ServiceHub and a NotifyHub, with static
 * helpers for the notify service and for looking up services by class. Calls, async calls and
 * service listings are passed straight to the hub.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.core.IServiceHub;
import com.calteno.open.service.hub.notify.INotifyService;
import com.calteno.open.service.hub.protocol.IService;

import java.util.List;

/**
 * get the service manager.
 */
public class ServiceManager2 {

    public final IServiceHub serviceHub = new ServiceHub();
    
    public final INotifyService notifyService;
    
    /**
     * The holder class is loaded only on the first call here, so the instance is built lazily, and
     * the JVM's class initialisation makes that construction happen once.
     */
    public static ServiceManager2 getInstance() {
        return InstanceHolder.instance;
    }

    public static INotifyService getNotifyService() {
        return getInstance().notifyService;
    }

    @NonNull
    public static <T extends IService> T getService(@NonNull Class<? extends T> clazz) {
        return getInstance().serviceHub.getService(clazz);
    }

    public boolean hasService(String name) {
        return serviceHub.containService(name);
    }

    public <T> void call(Request2<T> param, ServiceCallback callback) {
        serviceHub.call(param, callback);
    }

    public <T> void asyncCall(Request2<T> param, ServiceCallback callback) {
        serviceHub.asyncCall(param, callback);
    }

    @NonNull
    public List<String> getServices() {
        return serviceHub.getServices();
    }

    private ServiceManager2() {
        // The hub is initialised with the application context taken from AppContextHolder2, so
        // that context must already be set before the first getInstance call.
        serviceHub.init(AppContextHolder2.getContext());
        notifyService = new NotifyHub();
    }

    public static class InstanceHolder {
        public static final ServiceManager2 instance = new ServiceManager2();
        
        private InstanceHolder() {}
    }
}
