/*
 * Stores three string settings (distribution, task id and url) in one private SharedPreferences
 * file, through SharedPreferencesProxy, under fixed keys. Each getter returns "" when its key is
 * absent, and each save removes the key for null or empty input, so saving "" and reading it back
 * gives "". The singleton is built when the class is first loaded.
 */
package com.calteno.open.seer.sp;

import android.content.Context;
import android.text.TextUtils;

import com.calteno.open.seer.adapter.SeerEnvironment;

public class SeerPreference {

    public static SeerPreference instance = new SeerPreference();

    /**
     * All reads and writes go through the proxy, so a value stored under a different type is read
     * back as "" instead of throwing.
     */
    public SharedPreferencesProxy prefs;

    private SeerPreference() {
        // The instance is built during class initialisation, so
        // SeerEnvironment.sApplicationContext must already be set.
        prefs = new SharedPreferencesProxy(SeerEnvironment.sApplicationContext.getSharedPreferences("5CD9C874ED9865E8731258B655E0244F", Context.MODE_PRIVATE));
    }

    public static SeerPreference getInstance() {
        return instance;
    }

    public String getDistribution() {
        return prefs.getString("6D67F73778176FEF8D2CFC697E03D59E", "");
    }

    public String getTaskId() {
        return prefs.getString("57746CC8160496AEFC9FB306B6BA24E3", "");
    }

    public String getUrl() {
        return prefs.getString("572D4E421E5E6B9BC11D815E8A027112", "");
    }

    public void saveDistribution(String distribution) {
        // Removing the key rather than storing "" keeps empty entries out of the file; the
        // getter's "" default covers both cases.
        if (TextUtils.isEmpty(distribution)) {
            prefs.remove("6D67F73778176FEF8D2CFC697E03D59E");
        } else {
            prefs.setString("6D67F73778176FEF8D2CFC697E03D59E", distribution);
        }
    }

    public void saveTaskId(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            prefs.remove("57746CC8160496AEFC9FB306B6BA24E3");
        } else {
            prefs.setString("57746CC8160496AEFC9FB306B6BA24E3", taskId);
        }
    }

    public void saveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            prefs.remove("572D4E421E5E6B9BC11D815E8A027112");
        } else {
            prefs.setString("572D4E421E5E6B9BC11D815E8A027112", url);
        }
    }

}
