package com.calteno.open.foundation.utils.ui;

import android.graphics.Typeface;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.Logger4;

/** Loads a font from a file path or an asset path once and keeps it; a font that fails is the default. */
public final class FontsOverride {
    private static final Map<String, Typeface> CACHE = new ConcurrentHashMap<>();

    private FontsOverride() {
    }

    public static Typeface loadTypeface(String path) {
        Typeface cached = CACHE.get(path);
        if (cached != null) {
            return cached;
        }
        try {
            Typeface typeface = path.startsWith(File.separator) ? Typeface.createFromFile(path)
                    : Typeface.createFromAsset(AppContextHolder2.getContext().getAssets(), path);
            CACHE.put(path, typeface);
            return typeface;
        } catch (RuntimeException e) {
            Logger4.error("FontsOverride", "font not loaded: " + path + " " + e);
            return Typeface.DEFAULT;
        }
    }
}
