/*
 * Stand-in for flutter_boost's FlutterBoostFragment (com.idlefish.flutterboost, a Flutter plug-in no
 * registry serves; the program calls its builder a_2 and the builder's members by their shrunk names
 * c, d and a): a fragment that hosts one Flutter page of the shared engine, named by the url, its
 * parameters and a unique id in the arguments. No Dart code runs, so its FlutterView shows only the
 * splash the fragment provides. It lives in the app module, not stubs/, as it extends androidx's
 * Fragment.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostFragment extends Fragment implements FlutterViewContainer {
    public static final String ARG_URL = "url";
    public static final String ARG_URL_PARAM = "url_param";
    public static final String ARG_UNIQUE_ID = "unique_id";

    private boolean pausing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlutterView flutterView = new FlutterView(inflater.getContext());
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen != null) {
            flutterView.addView(splashScreen.createSplashView(inflater.getContext(), savedInstanceState));
        }
        return flutterView;
    }

    /** A view shown over the page until its first frame; none by default. */
    public SplashScreen provideSplashScreen() {
        return null;
    }

    /** Called once the page has drawn its first frame (never, with no Dart code running). */
    public void onFlutterUiDisplayed() {
    }

    /** The back key goes to the page; with no Dart code running no page takes it. */
    public void onBackPressed() {
    }

    public void onTrimMemory(int level) {
    }

    @Override
    public void onResume() {
        super.onResume();
        pausing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausing = true;
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    /** The page's route; arguments without one are a programming error. */
    @Override
    public String getUrl() {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(ARG_URL)) {
            throw new RuntimeException("The fragment url is missing");
        }
        return args.getString(ARG_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle args = getArguments();
        Map<String, Object> params = args == null ? null : (Map<String, Object>) args.getSerializable(ARG_URL_PARAM);
        return params != null ? params : new HashMap<>();
    }

    /** The stand-in engine draws into no surface, so there is nothing to detach. */
    @Override
    public void detachFromEngineIfNeeded() {
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public boolean isPausing() {
        return pausing;
    }

    /** Builds a fragment of the given class with the page's unique id and parameters, on the route "/". */
    public static class a_2 {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String uniqueId;
        private HashMap<String, Object> params;

        public a_2(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        /** The page's unique id. */
        public a_2 c(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /** The page's parameters. */
        public a_2 d(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        /** The fragment. */
        public <T extends FlutterBoostFragment> T a() {
            try {
                @SuppressWarnings("unchecked")
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_URL, "/");
                args.putString(ARG_UNIQUE_ID, uniqueId != null ? uniqueId : UUID.randomUUID().toString());
                args.putSerializable(ARG_URL_PARAM, (Serializable) params);
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not create FlutterBoostFragment " + fragmentClass.getName(), e);
            }
        }
    }
}
