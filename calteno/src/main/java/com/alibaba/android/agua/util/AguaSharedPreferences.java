/*
 * Holds one process-wide set of SharedPreferences stores, each wrapped in SharedPreferencesProxy.
 * initGlobalSP creates the global store and a default data/config pair. initSharePreferences
 * creates a per-user pair. initCommon, or the lazy check behind the common getters, creates a
 * common pair. Each file name is one of two fixed prefixes, one for data and one for config,
 * followed by the Base64 of a user id or fixed name. userInstance and userConfig fall back to the
 * default pair until a user is set. globalInstance returns null until initGlobalSP has run.
 */
package com.alibaba.android.agua.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.android.agua.export.base.AguaEnv;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder3;

public class AguaSharedPreferences {

    private static final String SP_NAME_USER_DEFAULT = "agua_default";
    private static final String SP_NAME_AGUA_20190225 = "EAC27A635CA03650AA4165CB902AFE40";
    private static final String SP_NAME_AGUA_CONFIG = "5AA4D3EEDD638634FC73A8321603BE71";
    private static final String SP_NAME_AGUA_COMMON = "agua_common";

    /**
     * Holder idiom: INSTANCE is built when Singleton is first touched, and JVM class
     * initialization makes that happen once.
     */
    public static final class Singleton {
        private static final AguaSharedPreferences INSTANCE = new AguaSharedPreferences();

        private Singleton() {
        }
    }

    private AguaSharedPreferences() {
    }

    /**
     * Stores come in pairs: one for data, under the first prefix, and one for config, under the
     * second prefix.
     */
    private SharedPreferencesProxy mDefaultProxy;
    private SharedPreferencesProxy mDefaultConfigProxy;

    private SharedPreferencesProxy mUserProxy;
    private SharedPreferencesProxy mUserConfigProxy;

    private SharedPreferencesProxy mCommonProxy;
    private SharedPreferencesProxy mCommonConfigProxy;

    private SharedPreferencesProxy mGlobalProxy;

    public static SharedPreferencesProxy globalInstance() {
        return Singleton.INSTANCE.mGlobalProxy;
    }

    public static SharedPreferencesProxy commonInstance() {
        preInitCommonCheck();
        return Singleton.INSTANCE.mCommonProxy;
    }

    public static SharedPreferencesProxy commonConfig() {
        preInitCommonCheck();
        return Singleton.INSTANCE.mCommonConfigProxy;
    }

    public static void initGlobalSP(Context context) {
        //存储GlobalSP, 是Agua所有存储的SP缓存入口
        if (Singleton.INSTANCE.mGlobalProxy == null) {
            Singleton.INSTANCE.mGlobalProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_20190225, Context.MODE_PRIVATE));
        }

        if (Singleton.INSTANCE.mDefaultProxy == null) {
            // Base64.DEFAULT wraps lines and ends the encoded text with a newline, which becomes
            // part of the file name. Changing the flags would open a different file and leave
            // existing values behind.
            Singleton.INSTANCE.mDefaultProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_20190225 + Base64.encodeToString(SP_NAME_USER_DEFAULT.getBytes(), Base64.DEFAULT), Context.MODE_PRIVATE));
        }

        if (Singleton.INSTANCE.mDefaultConfigProxy == null) {
            Singleton.INSTANCE.mDefaultConfigProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_CONFIG + Base64.encodeToString(SP_NAME_USER_DEFAULT.getBytes(), Base64.DEFAULT), Context.MODE_PRIVATE));
        }
    }

    /**
     * Unlike the other init methods, this one overwrites the user pair on every call, so calling
     * it with another id switches both user stores to that id's files. The id is passed to
     * AssertUtil.mustNotEmpty before use.
     */
    public static void initSharePreferences(Context context, String userId) {
        AssertUtil.mustNotEmpty(userId);
        Singleton.INSTANCE.mUserProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_20190225 + Base64.encodeToString(userId.getBytes(), Base64.DEFAULT), Context.MODE_PRIVATE));
        Singleton.INSTANCE.mUserConfigProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_CONFIG + Base64.encodeToString(userId.getBytes(), Base64.DEFAULT), Context.MODE_PRIVATE));
    }

    public static void initCommon(Context context) {
        if (Singleton.INSTANCE.mCommonProxy == null) {
            Singleton.INSTANCE.mCommonProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_20190225 + Base64.encodeToString(SP_NAME_AGUA_COMMON.getBytes(), Base64.DEFAULT), Context.MODE_PRIVATE));
        }

        if (Singleton.INSTANCE.mCommonConfigProxy == null) {
            Singleton.INSTANCE.mCommonConfigProxy = new SharedPreferencesProxy(context.getSharedPreferences(SP_NAME_AGUA_CONFIG + Base64.encodeToString(SP_NAME_AGUA_COMMON.getBytes(), Base64.DEFAULT), Context.MODE_PRIVATE));
        }
    }

    /**
     * 公共配置缓存未初始化时，获取可用的context进行初始化
     */
    private static void preInitCommonCheck() {
        // Runs when either common proxy is missing. The context comes from AguaEnv first and from
        // AppContextHolder3 second. If both are null, nothing is created and the common getters
        // return null.
        if (Singleton.INSTANCE.mCommonConfigProxy == null || Singleton.INSTANCE.mCommonProxy == null) {
            Context context = AguaEnv.getInstance().getContext();
            if (context == null) {
                context = AppContextHolder3.getContext();
            }

            if (context != null) {
                initCommon(context);
            }
        }
    }

    /**
     * 获取当前用户配置项，未初始化用户时返回默认配置
     */
    public static SharedPreferencesProxy userConfig() {
        // Example: after initGlobalSP but before any initSharePreferences, this returns the
        // default config store. Before initGlobalSP it returns null.
        if (Singleton.INSTANCE.mUserConfigProxy == null)
            return Singleton.INSTANCE.mDefaultConfigProxy;
        return Singleton.INSTANCE.mUserConfigProxy;
    }

    /**
     * 获取当前用户的缓存，未初始化用户时返回默认缓存
     */
    public static SharedPreferencesProxy userInstance() {
        if (Singleton.INSTANCE.mUserProxy == null)
            return Singleton.INSTANCE.mDefaultProxy;
        return Singleton.INSTANCE.mUserProxy;
    }

    /**
     * Setters write through apply(), so the in-memory value changes at once and the disk write
     * happens asynchronously. Getters catch ClassCastException, which is raised when the key holds
     * a value of another type, pass it to AssertUtil.fail and return the caller's default.
     */
    public static class SharedPreferencesProxy implements SharedPreferences {
        private final SharedPreferences mSharedPreferences;

        public SharedPreferencesProxy(SharedPreferences _sharedPreferences) {
            mSharedPreferences = _sharedPreferences;
        }

        /**
         * Returns the wrapped store's own editor. Use it directly when several values must be
         * committed together, because each set method below opens and applies its own editor.
         */
        public Editor edit() {
            return mSharedPreferences.edit();
        }

        public boolean contains(String key) {
            return mSharedPreferences.contains(key);
        }

        public void setBoolean(String key, boolean value) {
            // A new editor per call means two consecutive setters are two separate apply()
            // operations.
            SharedPreferences.Editor editor = edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

        public void setString(String key, String value) {
            SharedPreferences.Editor editor = edit();
            editor.putString(key, value);
            editor.apply();
        }

        public void setLong(String key, long value) {
            SharedPreferences.Editor editor = edit();
            editor.putLong(key, value);
            editor.apply();
        }

        public void setInt(String key, int value) {
            SharedPreferences.Editor editor = edit();
            editor.putInt(key, value);
            editor.apply();
        }

        @Override
        public Map<String, ?> getAll() {
            // A NullPointerException from the wrapped getAll is caught and answered with an
            // immutable empty map, so callers must not add to the result.
            try {
                return mSharedPreferences.getAll();
            } catch (NullPointerException e) {
                AssertUtil.fail(e);
            }
            return Collections.emptyMap();
        }

        @Override
        public boolean getBoolean(String key, boolean def) {
            try {
                // Example: if the key holds the string "1", getBoolean throws ClassCastException
                // and this method returns def rather than converting the string.
                return mSharedPreferences.getBoolean(key, def);
            } catch (ClassCastException e) {
                AssertUtil.fail(e);
            }
            return def;
        }

        @Override
        public float getFloat(String key, float def) {
            try {
                return mSharedPreferences.getFloat(key, def);
            } catch (ClassCastException e) {
                AssertUtil.fail(e);
            }
            return def;
        }

        @Override
        public int getInt(String key, int def) {
            try {
                return mSharedPreferences.getInt(key, def);
            } catch (ClassCastException e) {
                AssertUtil.fail(e);
            }
            return def;
        }

        @Override
        public long getLong(String key, long def) {
            try {
                return mSharedPreferences.getLong(key, def);
            } catch (ClassCastException e) {
                AssertUtil.fail(e);
            }
            return def;
        }

        @Override
        public String getString(String key, String def) {
            try {
                return mSharedPreferences.getString(key, def);
            } catch (ClassCastException e) {
                AssertUtil.fail(e);
            }
            return def;
        }

        @Override
        public Set<String> getStringSet(String key, Set<String> defValues) {
            try {
                return mSharedPreferences.getStringSet(key, defValues);
            } catch (ClassCastException e) {
                AssertUtil.fail(e);
            }
            return defValues;
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            mSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
