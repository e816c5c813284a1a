/*
 * Exposes one shared instance through a nested interface constant, and the private constructor
 * keeps other code from creating more.
 */
package com.calteno.open.skinmanager.utils;

public class AppThemeLoaderHelper {
    private AppThemeLoaderHelper() {
    }

    public interface AppThemeLoaderHelperHolder {
        AppThemeLoaderHelper INSTANCE = new AppThemeLoaderHelper();
    }
}
