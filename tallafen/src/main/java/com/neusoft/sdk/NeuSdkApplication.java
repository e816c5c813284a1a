package com.neusoft.sdk;

import android.app.Application;
import android.content.Context;

/**
 * The application base of the NeuSdk analytics: keeps the application context for the SDK's
 * threads and receivers.
 */
public class NeuSdkApplication extends Application {

    private static Context sdkContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sdkContext = getApplicationContext();
    }

    public static Context neuSdkContext() {
        return sdkContext;
    }
}
