/*
 * Holds one optional IModuleInjector in an eagerly created singleton and forwards Glide
 * registration to it. setModuleInjector must be called before inject, otherwise inject does
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.calteno.open.imageknife.glide.adapter.IModuleInjector;

@Deprecated
public class GlideModuleInjector {

    public static GlideModuleInjector instance = new GlideModuleInjector();
    public static GlideModuleInjector getInstance() {
        return instance;
    }

    private GlideModuleInjector() {
    }

    public IModuleInjector moduleInjector;  //注册配置
    /**
     * Static, but it writes into the singleton, so a later call replaces the earlier injector.
     */
    public static void setModuleInjector(IModuleInjector injector) {
        getInstance().moduleInjector = injector;
    }

    /**
     * 执行glide注册
     */
    public void inject(Context context, Glide glide, Registry registry) {
        if (moduleInjector != null) {
            moduleInjector.inject(context, glide, registry);
        }

    }

}
