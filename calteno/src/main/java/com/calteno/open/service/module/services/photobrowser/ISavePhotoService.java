/*
 * Photo saving: shows a save dialog for an image URL, and requests gallery permission with the
 * result returned as an Observable of Boolean.
 */
package com.calteno.open.service.module.services.photobrowser;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;
public interface ISavePhotoService {

    interface Callback {
        void onSuccess(String path);
        void onFailure(@Nullable Throwable error);
    }

    void showSaveDialog(@NonNull Context context, @NonNull String imageUrl);

    Observable<Boolean> requestGalleryPermission(@NonNull Activity activity);
}
