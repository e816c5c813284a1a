/*
 * Wraps the WebView SDK's global settings implementation so that each set call is logged with a
 * readable key name, while get, getModified and isAccessible pass straight through.
 * SettingsHelper.init reads the original implementation from the static sSdkImpl field of
 * GlobalSettings' grandparent class. It wraps that implementation in a new SdkSettingsDelegate and
 * writes the wrapper back into both sSdkImpl and sImpl by reflection. This happens only when
 * AppContextHolder3.isDebug() is true. The helper also maps integer setting indices to names
 * through SdkGlobalSettings.getSdkSettingKeys and dumps key mappings to the log.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.util.GsonUtil;
import com.uc.webview.base.SdkGlobalSettings;
import com.uc.webview.export.extension.GlobalSettings;
import com.uc.webview.export.extension.SettingKeys;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkSettingsDelegate implements SdkGlobalSettings.Interface {
    private static transient IpChange $ipChange;
    @NotNull
    public static final SettingsHelper helper = new SettingsHelper();
    public static final Class<?> superBaseClass;
    static {
        // GlobalSettings 的祖父类，持有 sSdkImpl / sImpl 静态字段
        Class<?> cls = GlobalSettings.class.getSuperclass();
        // Null when GlobalSettings has no superclass; setStaticFieldValue ignores a null class.
        superBaseClass = cls != null ? cls.getSuperclass() : null;
    }
    /**
     * The original implementation; every interface method ends in a call on it, so behaviour is
     * unchanged apart from the logging in set.
     */
    public final SdkGlobalSettings.Interface delegate;


    public SdkSettingsDelegate(@NotNull final SdkGlobalSettings.Interface sSdkImpl) {
        this.delegate = sSdkImpl;
    }

    public static final Class<?> getSuperBaseClass() {
        return superBaseClass;
    }

    @Override
    public boolean set(final int i, @Nullable final String s) {
        final IpChange $ipChange = SdkSettingsDelegate.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "24736")) {
            return (boolean) $ipChange.ipc$dispatch("24736", new Object[] { this, i, s });
        }
        // The real call runs first so that the log line can include its result.
        boolean j = this.delegate.set(i, s);
        Logger4.debug("UCSettingsDelegate", "delegate set:" + SettingsHelper.keyName(helper, i) + " ,value:" + s + " ,ret:" + j);
        return j;
    }

    @Nullable
    @Override
    public String get(final int i) {
        final IpChange $ipChange = SdkSettingsDelegate.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "24697")) {
            return (String) $ipChange.ipc$dispatch("24697", new Object[] { this, i });
        }
        return this.delegate.get(i);
    }

    @Nullable
    @Override
    public Map<Integer, String> getModified() {
        final IpChange $ipChange = SdkSettingsDelegate.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "24706")) {
            return (Map<Integer, String>) $ipChange.ipc$dispatch("24706", new Object[] { this });
        }
        return this.delegate.getModified();
    }

    @Override
    public boolean isAccessible(final int i, final String s) {
        final IpChange $ipChange = SdkSettingsDelegate.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "24712")) {
            return (boolean) $ipChange.ipc$dispatch("24712", new Object[] { this, i, s });
        }
        return this.delegate.isAccessible(i, s);
    }

    public static final class SettingsHelper {
        private static transient IpChange $ipChange;

        private SettingsHelper() {
        }

        /**
         * Static bridge used by set and by SettingsObserver to turn an index into a key name.
         */
        public static final String keyName(final SettingsHelper settingsHelper, final int i) {
            return settingsHelper.getSettingsKey(i);
        }

        public final void logSdkSettingKeys() {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24505")) {
                $ipChange.ipc$dispatch("24505", new Object[] { this });
                return;
            }
            // Logs each SDK key with its current value, read through GlobalSettings.get with an
            // empty-string default.
            final String[] getSdkSettingKeys = SdkGlobalSettings.getSdkSettingKeys();
            for (int length = getSdkSettingKeys.length, i = 0; i < length; ++i) {
                final String s = getSdkSettingKeys[i];
                StringBuilder sb = new StringBuilder();
                sb.append("settings key: ");
                sb.append(s);
                sb.append(" value:");
                sb.append(GlobalSettings.get(s, ""));
                WebViewLogger.logWarnTo("uc_core", sb.toString());
            }
        }

        public final String getSettingsKey(final int n) {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24480")) {
                return (String) $ipChange.ipc$dispatch("24480", new Object[] { this, n });
            }
            // Defaults to the decimal index, so 42 becomes "42". This default is kept when the key
            // array lookup throws, for example for an index below zero or past the end, after the
            // exception has been passed to AssertUtil.failWith.
            String string = String.valueOf(n);
            try {
                final String str = SdkGlobalSettings.getSdkSettingKeys()[n];
                string = str;
            }
            catch (Exception e) {
                final StringBuilder sb = new StringBuilder();
                sb.append("getSettingsKey:");
                sb.append(Logger4.getStackTraceString(e));
                AssertUtil.failWith(sb.toString());
            }
            return string;
        }

        public final void printAllSettingsKeys() {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24520")) {
                $ipChange.ipc$dispatch("24520", new Object[] { this });
                return;
            }
            try {
                // LinkedHashMap keeps the fields in the order getDeclaredFields returned them, so
                // the JSON follows that order.
                final Map<String, Object> map = new LinkedHashMap<String, Object>();
                final Field[] declaredFields = SettingKeys.class.getDeclaredFields();
                final Collection collection = new ArrayList();
                for (int length = declaredFields.length, i = 0; i < length; ++i) {
                    final Field field = declaredFields[i];
                    // Only String-typed fields are collected; get(null) below reads them as static
                    // fields, and a non-static one would throw and land in the catch.
                    if (field.getType() == String.class) {
                        collection.add(field);
                    }
                }
                final Iterator iterator = ((List)collection).iterator();
                while (iterator.hasNext()) {
                    final Field field2 = (Field)iterator.next();
                    final String name = field2.getName();
                    map.put(name, field2.get(null));
                }
                final String json = GsonUtil.toJson(map);
                final StringBuilder sb = new StringBuilder();
                sb.append("printAllSettingsKeyMapping:");
                sb.append(json);
                Logger4.info("UCSettingsDelegate", sb.toString());
            }
            catch (Exception e) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("printAllSettingsKeyMapping:");
                sb2.append(Logger4.getStackTraceString(e));
                AssertUtil.failWith(sb2.toString());
            }
        }

        // 去掉 final 修饰后通过反射写入静态字段
        public final void setStaticFieldValue(final Class<?> clazz, final String s, final Object o) {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24603")) {
                $ipChange.ipc$dispatch("24603", new Object[] { this, clazz, s, o });
                return;
            }
            // A null class makes this a no-op.
            if (clazz != null) {
                try {
                    final Field declaredField = clazz.getDeclaredField(s);
                    declaredField.setAccessible(true);
                    // On Android's runtime a Field keeps its modifiers in an accessFlags int.
                    // Masking with 0xFFFFFFEF clears bit 0x10, which is Modifier.FINAL, so set
                    // below can write a static final field.
                    final Field declaredField2 = Field.class.getDeclaredField("accessFlags");
                    declaredField2.setAccessible(true);
                    declaredField2.setInt(declaredField, declaredField.getModifiers() & 0xFFFFFFEF);
                    declaredField2.setInt(declaredField, declaredField.getModifiers());
                    // The receiver is null because the target field is static.
                    declaredField.set(null, o);
                }
                catch (Exception e) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("setStaticFieldValue:");
                    sb.append(Logger4.getStackTraceString(e));
                    AssertUtil.failWith(sb.toString());
                }
            }
        }

        public final boolean isSdkEnabled() {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24347")) {
                return (boolean) $ipChange.ipc$dispatch("24347", new Object[] { this });
            }
            // Wrapping is turned on only when AppContextHolder3.isDebug() returns true.
            return AppContextHolder3.isDebug();
        }
        public final SdkGlobalSettings.Interface findSdkImpl() {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24463")) {
                return (SdkGlobalSettings.Interface) $ipChange.ipc$dispatch("24463", new Object[] { this });
            }
            final Object staticFieldValue = ReflectionHelper2.getStaticFieldValue(SdkSettingsDelegate.getSuperBaseClass(), "sSdkImpl");
            // Anything that is not a settings Interface, including null, yields null, so init
            // skips wrapping.
            return (SdkGlobalSettings.Interface) ((staticFieldValue instanceof SdkGlobalSettings.Interface) ? staticFieldValue : null);
        }
        public final void registerObserver() {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24638")) {
                $ipChange.ipc$dispatch("24638", new Object[] { this });
                return;
            }
            // Registers the shared SettingsObserver so that value changes reported by the base
            // GlobalSettings get logged.
            com.uc.webview.base.GlobalSettings.addObserver(SettingsObserver.instance);
        }

        // 用本类包装 SDK 的设置实现，并替换 sSdkImpl / sImpl 静态字段
        public final void init() {
            final IpChange $ipChange = SdkSettingsDelegate.SettingsHelper.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "24576")) {
                $ipChange.ipc$dispatch("24576", new Object[] { this });
                return;
            }
            if (this.isSdkEnabled()) {
                final SdkGlobalSettings.Interface sdkImpl = this.findSdkImpl();
                if (sdkImpl != null) {
                    final SdkSettingsDelegate delegate = new SdkSettingsDelegate(sdkImpl);
                    final SettingsHelper settingsHelper = SdkSettingsDelegate.helper;
                    // Both statics receive the same wrapper; sImpl gets it inside an
                    // AtomicReference.
                    settingsHelper.setStaticFieldValue(SdkSettingsDelegate.getSuperBaseClass(), "sSdkImpl", delegate);
                    settingsHelper.setStaticFieldValue(SdkSettingsDelegate.getSuperBaseClass(), "sImpl", new AtomicReference<SdkGlobalSettings.Interface>(delegate));
                }
                // The key mapping is printed whenever the debug check passes, even if no
                // implementation was found to wrap.
                this.printAllSettingsKeys();
            }
        }
    }
}
