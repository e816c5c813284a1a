/*
 * Startup task that loads the default skin and then routes the app's resource lookups through the
 * theme manager. execute calls initResources, which loads the skin and installs a ResDelegate on
 * ResourceUtils. Each delegate method passes its request to ThemeManager.instance.getResource()
 * together with the captured Application. This covers assets, raw resources, colors, drawables and
 * plain or formatted strings. Lookup callbacks are wrapped, and a null callback stays null.
 */
package unnamed;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.ui.ResDelegate;
import com.calteno.open.initbase.BaseTask;

import java.io.IOException;
import java.io.InputStream;

public class ThemeInitTask extends BaseTask {
    /**
     * Hook for this class's own methods. The anonymous delegate below has a separate hook, so the
     * two are dispatched independently.
     */
    private static transient IpChange $ipChange;

    @Override
    public void execute() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33342")) {
            ipChange.ipc$dispatch("33342", new Object[]{this});
            return;
        }
        // The application comes from the BaseTask state, not from a parameter. A failed listing of
        // the theme assets leaves the app on its own resources.
        try {
            initResources(application);
        } catch (IOException e) {
            Logger.e("ThemeInitTask", e);
        }
    }

    /**
     * Static, so it can run without a task instance. It needs a non-null Application, which every
     * delegate method captures and uses for its lookups.
     */
    public static void initResources(final Application application) throws IOException {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33331")) {
            ipChange.ipc$dispatch("33331", new Object[]{application});
            return;
        }
        // The default skin is loaded before the delegate is installed, so lookups through
        // ResourceUtils reach a theme manager that already has a skin.
        ThemeManager.instance.loadDefaultSkin(application);
        // getResource() is called on each lookup rather than kept, so every call uses whatever the
        // theme manager returns at that moment.
        ResourceUtils.setResDelegate(new ResDelegate() {
            // The delegate's own hook, also read by the callback lambdas inside it, because they
            // resolve $ipChange to this field.
            private static transient IpChange $ipChange;

            @Override
            public String locateAsset(@NonNull String assetName) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33300")) {
                    return (String) ipChange.ipc$dispatch("33300", new Object[]{this, assetName});
                }
                // Asset names resolve against the captured Application, not against a context
                // supplied by the caller.
                return ThemeManager.instance.getResource().locateAsset(application, assetName);
            }

            @Override
            public InputStream getAssetInputStream(@NonNull String assetLocation, @Nullable IResLocateCallback callback) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33213")) {
                    return (InputStream) ipChange.ipc$dispatch("33213", new Object[]{this, assetLocation, callback});
                }
                // A null callback is passed through as null. Otherwise a wrapper forwards each hit
                // to the caller's onHit, after its own hook check.
                return ThemeManager.instance.getResource().getAssetInputStream(application, assetLocation, callback == null ? null : hit -> {
                    final IpChange callbackChange = $ipChange;
                    if (AndroidInstantRuntime.support(callbackChange, "33280")) {
                        callbackChange.ipc$dispatch("33280", new Object[]{callback, hit});
                        return;
                    }
                    callback.onHit(hit);
                });
            }

            @Override
            public String locateRes(@IdRes int resId) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33312")) {
                    return (String) ipChange.ipc$dispatch("33312", new Object[]{this, resId});
                }
                return ThemeManager.instance.getResource().locateRes(application, resId);
            }

            @Override
            public InputStream getRawResInputStream(@IdRes int resId, @Nullable IResLocateCallback callback) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33244")) {
                    return (InputStream) ipChange.ipc$dispatch("33244", new Object[]{this, resId, callback});
                }
                // Same callback wrapping as for assets, applied to raw resources selected by id.
                return ThemeManager.instance.getResource().getRawResInputStream(application, resId, callback == null ? null : hit -> {
                    final IpChange callbackChange = $ipChange;
                    if (AndroidInstantRuntime.support(callbackChange, "33293")) {
                        callbackChange.ipc$dispatch("33293", new Object[]{callback, hit});
                        return;
                    }
                    callback.onHit(hit);
                });
            }

            @Override
            public int getColor(@IdRes int resId) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33229")) {
                    return (int) ipChange.ipc$dispatch("33229", new Object[]{this, resId});
                }
                // Colors and drawables also come from the theme resource, so they follow the
                // loaded skin rather than the app's packaged values.
                return ThemeManager.instance.getResource().getColor(application, resId);
            }

            @Override
            public Drawable getDrawable(@IdRes int resId) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33238")) {
                    return (Drawable) ipChange.ipc$dispatch("33238", new Object[]{this, resId});
                }
                return ThemeManager.instance.getResource().getDrawable(application, resId);
            }

            @Override
            public String getString(int resId) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33256")) {
                    return (String) ipChange.ipc$dispatch("33256", new Object[]{this, resId});
                }
                return ThemeManager.instance.getResource().getString(application, resId);
            }

            @Override
            public String getString(int resId, Object... params) {
                final IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "33265")) {
                    return (String) ipChange.ipc$dispatch("33265", new Object[]{this, resId, params});
                }
                // Format arguments are forwarded unchanged as the varargs array.
                return ThemeManager.instance.getResource().getString(application, resId, params);
            }

        });
    }

    public ThemeInitTask() {
        // Registers the task under the name "inittask_theme", with the boolean flag passed through
        // to BaseTask as given.
        super("inittask_theme", true);
    }

}
