/*
 * Provides one process-wide SharedPreferences wrapper for the preferences file named DNS_SP_CACHE,
 * held by a holder singleton. getPreferences creates the wrapper from the first context it gets
 * and returns that same instance on every later call. The wrapper forwards to the real
 * preferences, and its reads return a default or empty value instead of throwing when there is no
 * delegate or the underlying read throws, for example on a type mismatch for the stored key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class DnsCache3 {

	private DnsCache3() {}

	/**
	 * Class-holder idiom: INSTANCE is created when the holder class is first initialized, which
	 * the JVM does only once.
	 */
	public static final class DnsCacheHolder {
		public static final DnsCache3 INSTANCE = new DnsCache3();

		private DnsCacheHolder() {}

		public static DnsCache3 getInstance() {
			return INSTANCE;
		}
	}

	public SafePreferences preferences;

	/**
	 * A null context throws even after the wrapper exists; after the first call the context is not
	 * used, so the wrapper always points at the preferences of the first context passed.
	 */
	public static SafePreferences getPreferences(@Nullable Context context) {
		if (context == null) {
			throw new IllegalStateException("the context must not be null");
		}

		DnsCache3 dnsCache = DnsCacheHolder.getInstance();

		if (dnsCache.preferences == null) {
			SharedPreferences sp = context.getSharedPreferences("DNS_SP_CACHE", Context.MODE_PRIVATE);
			dnsCache.preferences = new SafePreferences(sp);
			return dnsCache.preferences;
		}

		return DnsCacheHolder.getInstance().preferences;
	}

	public static class SafePreferences implements SharedPreferences {

		public SharedPreferences delegate;

		public SafePreferences(SharedPreferences delegate) {
			this.delegate = delegate;
		}

		/**
		 * Writes through apply(), which updates the in-memory values at once and persists them to
		 * disk asynchronously.
		 */
		public void putString(String key, String val) {
			Editor editor = edit();
			editor.putString(key, val);
			editor.apply();
		}

		/**
		 * Reports false when there is no delegate, the same as for an empty store.
		 */
		@Override
		public boolean contains(String key) {
			if (delegate == null) {
				return false;
			}

			return delegate.contains(key);
		}

		@Override
		public Editor edit() {
			if (delegate == null) {
				return null;
			}

			return delegate.edit();
		}

		@Override
		public Map<String, ?> getAll() {
			if (delegate == null) {
				return Collections.emptyMap();
			}

			// Catching here keeps a failing read of the whole store from reaching callers; they
			// get an empty map instead.
			try {
				return delegate.getAll();
			}
			catch (Exception e) {
				return Collections.emptyMap();
			}
		}

		@Override
		public boolean getBoolean(String key, boolean defValue) {
			if (delegate == null) {
				return defValue;
			}

			try {
				return delegate.getBoolean(key, defValue);
			}
			catch (Exception e) {
				return defValue;
			}
		}

		@Override
		public float getFloat(String key, float defValue) {
			if (delegate == null) {
				return defValue;
			}

			try {
				return delegate.getFloat(key, defValue);
			}
			catch (Exception e) {
				return defValue;
			}
		}

		@Override
		public int getInt(String key, int defValue) {
			if (delegate == null) {
				return defValue;
			}

			try {
				return delegate.getInt(key, defValue);
			}
			catch (Exception e) {
				return defValue;
			}
		}

		@Override
		public long getLong(String key, long defValue) {
			if (delegate == null) {
				return defValue;
			}

			try {
				return delegate.getLong(key, defValue);
			}
			catch (Exception e) {
				return defValue;
			}
		}

		@Nullable
		@Override
		public String getString(String key, @Nullable String defValue) {
			if (delegate == null) {
				return "";
			}

			try {
				return delegate.getString(key, defValue);
			}
			catch (Exception e) {
				return defValue;
			}
		}

		@Nullable
		@Override
		public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
			if (delegate == null) {
				return defValues;
			}

			try {
				return delegate.getStringSet(key, defValues);
			}
			catch (Exception e) {
				return defValues;
			}
		}

		@Override
		public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
			if (delegate != null) {
				delegate.registerOnSharedPreferenceChangeListener(listener);
			}
		}

		@Override
		public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
			if (delegate != null) {
				delegate.unregisterOnSharedPreferenceChangeListener(listener);
			}
		}
	}

}
