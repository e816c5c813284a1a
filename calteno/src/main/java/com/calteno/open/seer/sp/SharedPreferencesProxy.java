/*
 * Wraps a SharedPreferences and forwards each call to it. The typed getters catch
 * ClassCastException, and getAll catches NullPointerException; each reports the exception through
 * AssertUtil.fail and then returns the caller's default or an empty map. It also adds set and
 * remove helpers, each of which opens an editor, writes one key and applies the change.
 */
package com.calteno.open.seer.sp;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.calteno.open.seer.util.AssertUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesProxy implements SharedPreferences {

    public SharedPreferencesProxy(SharedPreferences delegate) {
        this.delegate = delegate;
    }

    /**
     * Public field: code that calls the delegate directly bypasses the exception handling below.
     */
    public SharedPreferences delegate;

    @Override
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public Editor edit() {
        // The editor is not wrapped, so writes made through it go straight to the delegate.
        return delegate.edit();
    }

    @Override
    public Map<String, ?> getAll() {
        try {
            // An empty map stands in for the result when the delegate throws NullPointerException,
            // so callers can iterate it without a null check.
            return delegate.getAll();
        } catch (NullPointerException e) {
            AssertUtil.fail(e);
            return Collections.emptyMap();
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        try {
            // The delegate throws ClassCastException when the key holds another type; for example,
            // a key stored as a String read with getBoolean yields defValue here.
            return delegate.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            AssertUtil.fail(e);
            return defValue;
        }
    }

    @Override
    public float getFloat(String key, float defValue) {
        try {
            return delegate.getFloat(key, defValue);
        } catch (ClassCastException e) {
            AssertUtil.fail(e);
            return defValue;
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        try {
            return delegate.getInt(key, defValue);
        } catch (ClassCastException e) {
            AssertUtil.fail(e);
            return defValue;
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        try {
            return delegate.getLong(key, defValue);
        } catch (ClassCastException e) {
            AssertUtil.fail(e);
            return defValue;
        }
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        try {
            // Same fallback as the other getters; defValue may itself be null, so callers can
            // receive null.
            return delegate.getString(key, defValue);
        } catch (ClassCastException e) {
            AssertUtil.fail(e);
            return defValue;
        }
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        try {
            return delegate.getStringSet(key, defValues);
        } catch (ClassCastException e) {
            AssertUtil.fail(e);
            return defValues;
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    public void remove(String key) {
        // Every helper opens its own editor and calls apply(), which updates the in-memory values
        // at once and writes to disk in the background. Several keys set one after another
        // therefore produce separate applies; use edit() directly to group them.
        SharedPreferences.Editor editor = edit();
        editor.remove(key);
        editor.apply();
    }

    public void setBoolean(String key, boolean value) {
        Editor editor = edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setInt(String key, int value) {
        Editor editor = edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setLong(String key, long value) {
        Editor editor = edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Storing null through putString has the same effect as remove on standard SharedPreferences,
     * so SeerPreference's remove branch and this path agree on the result.
     */
    public void setString(String key, String value) {
        Editor editor = edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
