package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/** Test helper: ARouter finds its route tables by scanning the APK's dex files, which Robolectric has none of. */
public final class RouteTables {
    /** Loads the modules' route tables and ARouter's own, then starts ARouter on them. */
    @SuppressWarnings("unchecked")
    public static void load(IRouteRoot... roots) throws Exception {
        Map groups = (Map) warehouse("groupsIndex");
        for (IRouteRoot root : roots) {
            root.loadInto(groups);
        }
        new ARouter$$Root$$arouterapi().loadInto(groups);
        ARouter.init(RuntimeEnvironment.getApplication());
        // It keeps the first test's application for navigations given no context: this test's instead.
        Field context = _ARouter.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // ARouter starts once a process; its interceptor service is looked up again in the table loaded above.
        Method afterInit = _ARouter.class.getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    /** One of ARouter's route stores (Warehouse's groupsIndex, providersIndex, routes …), which it keeps to itself. */
    public static Object warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
