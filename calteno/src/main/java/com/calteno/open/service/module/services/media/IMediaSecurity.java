/*
 * Media access support: fetching and reading HLS decryption keys, supplying the HTTP referer, and
 * requesting authorised URLs.
 */
package com.calteno.open.service.module.services.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.AuthConfig;
import io.reactivex.rxjava3.core.Observable;
public interface IMediaSecurity {

    /**
     * Takes the same three identifying arguments as getHlsKey, plus a retry count.
     */
    void requestHlsKey(int vtm, String fileKey, String attachInfo, int retryCount);

    @Nullable
    byte[] getHlsKey(int vtm, String fileKey, String attachInfo);

    String getHttpReferer();

    @NonNull
    Observable<List<AuthConfig>> requestAuthorUrl(List<String> urls);
}
