package com.calteno.open.framework.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The program's file provider base: each provider entry of the manifest is its own subclass, and getUri gives the
 * content URI of a file under the given provider's authority.
 */
public class CFileProvider extends FileProvider {

    public static Uri getUri(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
