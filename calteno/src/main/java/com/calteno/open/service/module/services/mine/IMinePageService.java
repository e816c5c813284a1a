/*
 * Defines the mine page: it supplies the page's Fragment class, recognises its instances, builds a
 * non-null start Bundle from optional extras, and switches the login method.
 */
package com.calteno.open.service.module.services.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.annotation.Nonnull;

public interface IMinePageService {
    @NonNull
    Class<? extends Fragment> getMinePageFragmentClass();

    boolean isMineFragment(@NonNull Fragment fragment);

    /** 不为null，调用者可以直接使用 */
    @Nonnull
    Bundle makeInitBundle(@Nullable Bundle extras);

    /**
     * 切换登录方式
     */
    void switchLoginMethod(@NonNull String loginMethod);
}
