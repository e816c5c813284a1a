/*
 * Forces the app's resources to the China locale while a remote dictionary flag is on, and
 * otherwise leaves the locale untouched. init logs the starting locale and registers a callback
 * that reapplies the locale for each newly created activity. It then applies the locale once to
 * the application context. onConfigurationChanged logs and reapplies the locale after the system
 * reports a change. Every path runs through forceChineseLocale, which rereads the flag on each
 * call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;

import java.util.Locale;

public class LanguageManager {
    private static transient IpChange $ipChange;
    public static final Locale CHINA_LOCALE = Locale.CHINA;

    private LanguageManager() {
    }

    public static void applyLocale(Context context) {
        LanguageManager.forceChineseLocale(context);
    }

    public static boolean isLanguageLocked() {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this id, the call is handed to ipc$dispatch and the
        // body below is skipped; every method here opens with the same guard.
        if (AndroidInstantRuntime.support(ipChange, "34117")) {
            return (Boolean) ipChange.ipc$dispatch("34117", new Object[0]);
        }
        // Reads key app_language_lock_chs from dictionary font_config with a false default, so a
        // missing entry leaves the language unlocked.
        return AguaEntry.getInstance().getDictValue("font_config", "app_language_lock_chs", Boolean.FALSE).booleanValue();
    }

    public static void forceChineseLocale(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34122")) {
            ipChange.ipc$dispatch("34122", new Object[]{context});
            return;
        }
        if (!LanguageManager.isLanguageLocked()) {
            return;
        }
        Locale locale = CHINA_LOCALE;
        Resources resources = context.getResources();
        Configuration configuration = resources == null ? null : resources.getConfiguration();
        // Returns early when resources or configuration are absent, or when the locale already
        // equals China, so updateConfiguration runs only on a real change.
        if (configuration == null || resources == null || locale.equals(configuration.locale)) {
            return;
        }
        configuration.setLocale(locale);
        // Also sets the JVM default, so Locale.getDefault() based formatting agrees with the
        // resources.
        Locale.setDefault(locale);
        // Pushes the edited configuration back into the resources, so later resource lookups
        // resolve against the China locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Nullable
    public static Locale getLocale(@NonNull Context context) {
        Locale locale = null;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34129")) {
            return (Locale) ipChange.ipc$dispatch("34129", new Object[]{context});
        }
        Resources resources = context.getResources();
        Configuration configuration = resources == null ? null : resources.getConfiguration();
        if (configuration != null) {
            // The result stays null when resources or configuration is missing.
            locale = configuration.locale;
        }
        return locale;
    }

    public static void init(@NonNull Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34135")) {
            ipChange.ipc$dispatch("34135", new Object[]{application});
            return;
        }
        RemoteLogger.info("language", "language", "init locale:" + LanguageManager.getLocale(application));
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks(){
            private static transient IpChange $ipChange;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "34106")) {
                    ipChange.ipc$dispatch("34106", new Object[]{this, activity, bundle});
                    return;
                }
                // Applies the locale to the new activity and, separately, to the context from
                // AppContextHolder3.a(), since the two may carry separate configurations.
                LanguageManager.applyLocale(activity);
                LanguageManager.applyLocale(AppContextHolder3.a());
            }
        });
        // The callback only fires for activities created after registration, so the application
        // context is forced here as well.
        LanguageManager.forceChineseLocale(application.getApplicationContext());
    }

    public static void onConfigurationChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34141")) {
            ipChange.ipc$dispatch("34141", new Object[0]);
            return;
        }
        RemoteLogger.info("language", "language", "onConfigurationChanged locale:" + LanguageManager.getLocale(AppContextHolder3.a()));
        LanguageManager.forceChineseLocale(AppContextHolder3.a());
    }
}
