/*
 * Stand-in for flutter_boost's FlutterBoostActivity (com.idlefish.flutterboost, a Flutter plug-in no
 * registry serves; the program calls some builder members by their shrunk names c and d): a screen
 * that hosts one Flutter page of the shared engine, named by the url, its parameters and a unique id
 * in the intent. No Dart code runs, so its FlutterView stays empty.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;
import io.flutter.embedding.android.FlutterView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostActivity extends FlutterActivity implements FlutterViewContainer {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";

    private boolean pausing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FlutterView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        pausing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausing = true;
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    /** The page's route; an intent without one is a programming error. */
    @Override
    public String getUrl() {
        if (!getIntent().hasExtra(EXTRA_URL)) {
            throw new RuntimeException("The activity url is missing");
        }
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Map<String, Object> params = (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAM);
        return params != null ? params : new HashMap<>();
    }

    public String getUniqueId() {
        return getIntent().getStringExtra(EXTRA_UNIQUE_ID);
    }

    /** The stand-in engine draws into no surface, so there is nothing to detach. */
    @Override
    public void detachFromEngineIfNeeded() {
    }

    @Override
    public boolean isOpaque() {
        return !BackgroundMode.transparent.name().equals(getIntent().getStringExtra(EXTRA_BACKGROUND_MODE));
    }

    @Override
    public boolean isPausing() {
        return pausing;
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;
        private String url;
        private String uniqueId;
        private HashMap<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        /** The page's route. */
        public CachedEngineIntentBuilder d(String url) {
            this.url = url;
            return this;
        }

        /** The page's unique id; a new one is made when none is given. */
        public CachedEngineIntentBuilder c(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, params)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId != null ? uniqueId : UUID.randomUUID().toString() + "_" + url)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
