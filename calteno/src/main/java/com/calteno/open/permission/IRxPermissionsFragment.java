/*
 * Declares the contract for requesting runtime permissions as RxJava Observables that emit a List
 * of Permission results. It also offers starting an activity for a result, a check for permanent
 * denial, and access to the host Activity.
 */
package com.calteno.open.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
public interface IRxPermissionsFragment {
    /**
     * The reason may be null; this list form and the varargs form below take the same permissions.
     */
    Observable<List<Permission>> request(@Nullable String reason, @NonNull List<String> permissions);

    Observable<List<Permission>> request(@Nullable String reason, @NonNull String... permissions);

    Observable<List<Permission>> requestSensitive(@Nullable String reason, @Nullable String title, @Nullable String description, @NonNull String 
        permission);

    void startActivityForResult(@SuppressLint("UnknownNullness") Intent intent, int requestCode);

    boolean somePermissionPermanentlyDenied(@NonNull List<String> deniedPermissions);

    Activity getHostActivity();
}
