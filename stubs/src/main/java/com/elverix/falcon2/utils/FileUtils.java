/*
 * Stand-in for the falcon effect engine's file helper (com.elverix.falcon2, a native effect engine no
 * registry serves): reads an effect's description.
 */
package com.elverix.falcon2.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file's text, or null when it cannot be read. */
    public static String readStringFromFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
