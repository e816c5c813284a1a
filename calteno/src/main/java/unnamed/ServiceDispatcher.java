/*
 * Routes a named service request to an annotated method of an IService that ARouter resolves.
 * loadGroupsIndex, run through init, reads ARouter's group index by reflection and hands each
 * group's route paths to registerGroup, which fills groupNames and pathToGroup. findService turns
 * a service name into a route path, looks up its group and navigates to get the instance. dispatch
 * then scans that instance's declared methods for the annotation whose name matches the request
 * and invokes it with the callback. init should run before dispatch, since otherwise pathToGroup
 * holds no groups.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.config.Error;
import com.calteno.open.service.hub.protocol.IService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceDispatcher {

    /**
     * Class names built from each route path by PathConverter.toClassName; entries are appended,
     * so running init twice lists each name twice.
     */
    public List<String> groupNames = new ArrayList<>();

    /**
     * Route path to ARouter group name, filled by registerGroup and read by findService.
     */
    public Map<String, String> pathToGroup = new HashMap<>();

    /**
     * Failures reach cb as an error code only when cb is non-null; on a match, cb is passed on to
     * the service method.
     */
    public void dispatch(@NonNull Request2 request, ServiceCallback cb) {
        IService service = findService(request.getService());
        if (service == null) {
            if (cb != null) {
                cb.onError(Error.SERVICE_NOT_FOUND.getCode(), "service not found =" + request.getService());
            }
            return;
        }

        // Only methods declared on the concrete class are seen, not inherited ones, and the first
        // annotated method whose name matches is used.
        Method[] methods = service.getClass().getDeclaredMethods();
        if (methods != null && methods.length > 0) {
            for (Method m : methods) {
                if (m.isAnnotationPresent(com.calteno.open.service.hub.annotation.Method.class)) {
                    com.calteno.open.service.hub.annotation.Method ann =
                            m.getAnnotation(com.calteno.open.service.hub.annotation.Method.class);
                    if (TextUtils.equals(ann.name(), request.getMethod())) {
                        try {
                            m.setAccessible(true);
                            // If the first parameter accepts a Request2, for example Request2 or
                            // Object, the whole request is passed; otherwise only getParams() is.
                            // An annotated method with no parameters throws here and ends as
                            // SERVICE_ILLEGAL_REQUEST.
                            if (m.getParameterTypes()[0].isAssignableFrom(Request2.class)) {
                                m.invoke(service, request, cb);
                                return;
                            } else {
                                m.invoke(service, request.getParams(), cb);
                                return;
                            }
                        } catch (IllegalAccessException e) {
                            ExceptionLogger.log(e);
                        } catch (InvocationTargetException e) {
                            ExceptionLogger.log(e);
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }

                        //service method error
                        notifyError(cb, Error.SERVICE_ILLEGAL_REQUEST);
                        return;
                    }
                }
            }
        }

        // Reached when no declared method carries an annotation with the requested name.
        if (cb != null) {
            cb.onError(Error.METHOD_NOT_FOUND.getCode(), "method not found = " + request.getMethod());
        }
    }

    /**
     * Any exception from path conversion or navigation is logged and null is returned; the cast to
     * T is unchecked, so a mismatched T fails at the caller.
     */
    public <T extends IService> T findService(String name) {
        IService result = null;
        try {
            String path = PathConverter.toResourcePath(name);
            String group = pathToGroup.get(path);
            result = (IService) ARouter.getInstance().build(path, group).navigation();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return (T) result;
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public void init() {
        loadGroupsIndex();
    }

    // Reads ARouter's group index by reflection and records every registered route path.
    @SuppressWarnings("unchecked")
    public void loadGroupsIndex() {
        try {
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field groupsIndex = warehouse.getDeclaredField("groupsIndex");
            groupsIndex.setAccessible(true);

            Field routes = warehouse.getDeclaredField("routes");
            routes.setAccessible(true);

            // The static fields are read with a null target.
            Map<String, Class<? extends IRouteGroup>> groupMap = (Map<String, Class<? extends IRouteGroup>>) groupsIndex.get(null);

            Set<String> groupNameSet = groupMap.keySet();
            // One scratch map is reused and cleared after each group, so registerGroup receives
            // only that group's paths.
            Map<String, RouteMeta> path2meta = new HashMap<>(16);

            for (String groupName : groupNameSet) {
                // Each group class is built through its no-argument constructor.
                IRouteGroup group = groupMap.get(groupName).getConstructor().newInstance();
                group.loadInto(path2meta);

                registerGroup(groupName, path2meta.keySet());
                path2meta.clear();
            }

            if (FeatureSwitch.isEnabled()) {
                ServiceHubLogger.log(groupNames.toString());
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Does nothing when cb is null.
     */
    public final void notifyError(ServiceCallback cb, Error error) {
        if (cb == null) return;
        cb.onError(error.getCode(), error.getMessage());
    }

    public final void registerGroup(String group, Set<String> services) {
        for (String service : services) {
            String name = PathConverter.toClassName(service);
            groupNames.add(name);
            pathToGroup.put(service, group);
        }
    }

}
