package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers over the "flags_counter" preferences.
 */
public class FlagStore {
	@NonNull
	public static SharedPreferences prefs = SharedPrefsProvider.getPreferencesByName("flags_counter");


	public static boolean getBoolean(String flag, boolean def) {
		if (flag == null || "".equals(flag))
			return def;
		return prefs.getBoolean(flag, def);
	}
	
	public static boolean getBooleanSafe(String sKey) {
	    if (sKey == null || sKey.length() == 0) {
	      return false;
	    }
	    Boolean bool = null;
	    // A missing key and a stored non-boolean value both yield false. The non-boolean value
	    // makes getBoolean throw ClassCastException.
	    if (prefs.contains(sKey)) {
	      try {
	        bool = prefs.getBoolean(sKey, false);
	      } catch (Exception localException) {
	        bool = null;
	      }
	    }
	    if (bool == null){
	      bool = false;
	    }
	    return bool;
	}
	
	public static String getString(String flag, String def) {
		// Unlike getBoolean, a null or empty key yields an empty string, not def.
		if (flag == null || "".equals(flag))
			return "";
		return prefs.getString(flag, def);
	}

	public static void putBooleanAndPost(String key, boolean value) {
		if (key == null || "".equals(key)){
		  return;
		}
		// An unchanged value neither writes nor posts, so subscribers see only real changes. An
		// absent key always writes.
		if (prefs.contains(key) && (prefs.getBoolean(key, false) == value)){
		  return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
		EventBus.getDefault().post(new SearchEvent(key, value));
		return;
	}
	
	public static boolean putBooleanAsync(String sKey, boolean sValue) {
	    return putBoolean(sKey, sValue, false);
	}

	public static boolean putBoolean(String sKey, boolean sValue, boolean useCommit){
	    if (sKey == null || sKey.length() == 0) {
	      return false;
	    }
	    SharedPreferences.Editor localEditor = prefs.edit();
	    localEditor.putBoolean(sKey, sValue);
	    if(useCommit){
	      localEditor.commit();
	    } else {
	      localEditor.apply();
	    }
	    // Returns the value written, not whether the write succeeded.
	    return sValue;
	}
	
	public static void putStringAndPost(String key, String value) {
		  if (key == null || "".equals(key)){
		    return;
		  }
		  if (prefs.contains(key) && StringUtils5.isEqual(prefs.getString(key, ""), value)){
		    return;
		  }
		  SharedPreferences.Editor editor = prefs.edit();
		  editor.putString(key, value);
		  editor.apply();
		  EventBus.getDefault().post(new SearchEvent(key, value));
		  return;
	}

}
